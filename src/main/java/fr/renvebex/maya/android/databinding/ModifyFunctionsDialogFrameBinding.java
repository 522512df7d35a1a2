/*
 * Binds the modify_functions_dialog_frame layout: a back icon, a title and an explanation, a
 * search field, a RecyclerView, and cancel and validate TextViews, all under a ConstraintLayout
 * root. Inflating goes through one of two inflate overloads, which both delegate to bind. bind
 * resolves the seven required children in a fixed order. It either returns a fully populated
 * instance or throws, naming the first child it could not find.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.maya.android.R;

public final class ModifyFunctionsDialogFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backFunctionsBtn;

  @NonNull
  public final TextView dgFunctionsExplanation;

  @NonNull
  public final TextView dgFunctionsTitle;

  @NonNull
  public final TextView functionsCancelBtn;

  @NonNull
  public final RecyclerView functionsRv;

  @NonNull
  public final SearchView functionsSearch;

  @NonNull
  public final TextView functionsValidateBtn;

  /**
   * Copies the given views into the final fields with no checks. The presence guarantee comes only
   * from going through bind.
   */
  public ModifyFunctionsDialogFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backFunctionsBtn, @NonNull TextView dgFunctionsExplanation,
      @NonNull TextView dgFunctionsTitle, @NonNull TextView functionsCancelBtn,
      @NonNull RecyclerView functionsRv, @NonNull SearchView functionsSearch,
      @NonNull TextView functionsValidateBtn) {
    this.rootView = rootView;
    this.backFunctionsBtn = backFunctionsBtn;
    this.dgFunctionsExplanation = dgFunctionsExplanation;
    this.dgFunctionsTitle = dgFunctionsTitle;
    this.functionsCancelBtn = functionsCancelBtn;
    this.functionsRv = functionsRv;
    this.functionsSearch = functionsSearch;
    this.functionsValidateBtn = functionsValidateBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyFunctionsDialogFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyFunctionsDialogFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent but not attached to it, so its layout params match
    // the parent type. It is then added only when asked. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.modify_functions_dialog_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyFunctionsDialogFrameBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being resolved. When a lookup fails, the error path reads it to
    // name that view.
    int id;
    // A null from any lookup breaks to the code after this labeled block. Falling through to the
    // return inside means every child exists.
    missingId: {
      id = R.id.back_functions_btn;
      ImageView backFunctionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (backFunctionsBtn == null) {
        break missingId;
      }

      id = R.id.dg_functions_explanation;
      TextView dgFunctionsExplanation = ViewBindings.findChildViewById(rootView, id);
      if (dgFunctionsExplanation == null) {
        break missingId;
      }

      id = R.id.dg_functions_title;
      TextView dgFunctionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (dgFunctionsTitle == null) {
        break missingId;
      }

      id = R.id.functions_cancel_btn;
      TextView functionsCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (functionsCancelBtn == null) {
        break missingId;
      }

      id = R.id.functions_rv;
      // The declared type is checked by the cast on assignment. A view with this id that is not a
      // RecyclerView throws ClassCastException here.
      RecyclerView functionsRv = ViewBindings.findChildViewById(rootView, id);
      if (functionsRv == null) {
        break missingId;
      }

      id = R.id.functions_search;
      SearchView functionsSearch = ViewBindings.findChildViewById(rootView, id);
      if (functionsSearch == null) {
        break missingId;
      }

      id = R.id.functions_validate_btn;
      TextView functionsValidateBtn = ViewBindings.findChildViewById(rootView, id);
      if (functionsValidateBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws after all lookups have passed.
      return new ModifyFunctionsDialogFrameBinding((ConstraintLayout) rootView, backFunctionsBtn,
          dgFunctionsExplanation, dgFunctionsTitle, functionsCancelBtn, functionsRv,
          functionsSearch, functionsValidateBtn);
    }
    // Example: if dg_functions_title is missing, the back icon and explanation are found first,
    // then id = R.id.dg_functions_title is turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The view's resource name is appended, so the message identifies which id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

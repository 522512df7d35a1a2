/*
 * Binds the expertise_function_chooser_dialog layout, which has a ConstraintLayout root, an inner
 * ConstraintLayout, a title TextView, two Buttons and two included sub-layouts. The included parts
 * are not kept as plain views. Each is passed to its own binding's bind, so this instance exposes
 * ModifyExpertiseDialogFrameBinding and ModifyFunctionsDialogFrameBinding objects in their place.
 * Inflation, lookup and the error path follow the same pattern as the other bindings: inflate
 * produces a root, bind resolves every required child, and the first missing ID raises a
 * NullPointerException naming it.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.maya.android.R;

public final class ExpertiseFunctionChooserDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chooseLayout;

  @NonNull
  public final TextView dgChooserTitle;

  @NonNull
  public final ModifyExpertiseDialogFrameBinding expertisesFl;

  @NonNull
  public final Button expertisesModifyDgBtn;

  @NonNull
  public final Button functionModifyDgBtn;

  @NonNull
  public final ModifyFunctionsDialogFrameBinding functionsFl;

  /**
   * Takes the two child bindings already built, rather than raw views, and stores everything as
   * given.
   */
  public ExpertiseFunctionChooserDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chooseLayout, @NonNull TextView dgChooserTitle,
      @NonNull ModifyExpertiseDialogFrameBinding expertisesFl,
      @NonNull Button expertisesModifyDgBtn, @NonNull Button functionModifyDgBtn,
      @NonNull ModifyFunctionsDialogFrameBinding functionsFl) {
    this.rootView = rootView;
    this.chooseLayout = chooseLayout;
    this.dgChooserTitle = dgChooserTitle;
    this.expertisesFl = expertisesFl;
    this.expertisesModifyDgBtn = expertisesModifyDgBtn;
    this.functionModifyDgBtn = functionModifyDgBtn;
    this.functionsFl = functionsFl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertiseFunctionChooserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching turned off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertiseFunctionChooserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so bind receives its own root. Attaching happens
    // separately, which needs a non-null parent.
    View root = inflater.inflate(R.layout.expertise_function_chooser_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertiseFunctionChooserDialogBinding bind(@NonNull View rootView) {
    int id;
    // The six children are resolved in the order they are declared. id holds the ID being searched
    // at each step, so a break reports the first one that is missing.
    missingId: {
      id = R.id.choose_layout;
      ConstraintLayout chooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseLayout == null) {
        break missingId;
      }

      id = R.id.dg_chooser_title;
      TextView dgChooserTitle = ViewBindings.findChildViewById(rootView, id);
      if (dgChooserTitle == null) {
        break missingId;
      }

      id = R.id.expertises_fl;
      // This view is typed as a plain View because it is bound through its own binding class on
      // the next line.
      View expertisesFl = ViewBindings.findChildViewById(rootView, id);
      if (expertisesFl == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If the included layout is missing one
      // of its own children, that inner bind throws, and the buttons and the functions frame are
      // never searched.
      ModifyExpertiseDialogFrameBinding binding_expertisesFl = ModifyExpertiseDialogFrameBinding.bind(expertisesFl);

      id = R.id.expertises_modify_dg_btn;
      Button expertisesModifyDgBtn = ViewBindings.findChildViewById(rootView, id);
      if (expertisesModifyDgBtn == null) {
        break missingId;
      }

      id = R.id.function_modify_dg_btn;
      Button functionModifyDgBtn = ViewBindings.findChildViewById(rootView, id);
      if (functionModifyDgBtn == null) {
        break missingId;
      }

      id = R.id.functions_fl;
      // This lookup and the nested bind that follows work like the expertise frame: a missing
      // functions_fl breaks here, while a gap inside it fails in the child binding.
      View functionsFl = ViewBindings.findChildViewById(rootView, id);
      if (functionsFl == null) {
        break missingId;
      }
      ModifyFunctionsDialogFrameBinding binding_functionsFl = ModifyFunctionsDialogFrameBinding.bind(functionsFl);

      // The root is cast to ConstraintLayout, and a different root type throws a
      // ClassCastException.
      return new ExpertiseFunctionChooserDialogBinding((ConstraintLayout) rootView, chooseLayout,
          dgChooserTitle, binding_expertisesFl, expertisesModifyDgBtn, functionModifyDgBtn,
          binding_functionsFl);
    }
    // Covers only failures detected in this method; errors raised inside the nested bind calls
    // leave before reaching this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

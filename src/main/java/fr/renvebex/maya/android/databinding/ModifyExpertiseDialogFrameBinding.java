/*
 * Binds the modify_expertise_dialog_frame layout: a back icon, a title and an explanation, a
 * search field, a RecyclerView, and cancel and validate controls that are TextViews, under a
 * ConstraintLayout root. The two inflate overloads produce a root and hand it to bind. bind checks
 * the seven children one by one in a fixed order, then builds the instance. The first lookup that
 * returns null stops the process with an exception naming that view.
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

public final class ModifyExpertiseDialogFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backExpertiseBtn;

  @NonNull
  public final TextView dgExpertisesExplanation;

  @NonNull
  public final TextView dgExpertisesTitle;

  @NonNull
  public final TextView expertisesCancelBtn;

  @NonNull
  public final RecyclerView expertisesRv;

  @NonNull
  public final SearchView expertisesSearch;

  @NonNull
  public final TextView expertisesValidateBtn;

  /**
   * Assigns the seven views plus the root without checking them. Instances built here skip the
   * presence checks that bind performs.
   */
  public ModifyExpertiseDialogFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backExpertiseBtn, @NonNull TextView dgExpertisesExplanation,
      @NonNull TextView dgExpertisesTitle, @NonNull TextView expertisesCancelBtn,
      @NonNull RecyclerView expertisesRv, @NonNull SearchView expertisesSearch,
      @NonNull TextView expertisesValidateBtn) {
    this.rootView = rootView;
    this.backExpertiseBtn = backExpertiseBtn;
    this.dgExpertisesExplanation = dgExpertisesExplanation;
    this.dgExpertisesTitle = dgExpertisesTitle;
    this.expertisesCancelBtn = expertisesCancelBtn;
    this.expertisesRv = expertisesRv;
    this.expertisesSearch = expertisesSearch;
    this.expertisesValidateBtn = expertisesValidateBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyExpertiseDialogFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root detached and gives it no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyExpertiseDialogFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent, so the root's layout attributes resolve against it, but it
    // does not attach the root. Attaching happens only through addView below, so attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.modify_expertise_dialog_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyExpertiseDialogFrameBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress. After a break it names exactly the view that was
    // not found.
    int id;
    // Each null result breaks out of this labeled block, skipping the return, to the shared error
    // path.
    missingId: {
      id = R.id.back_expertise_btn;
      ImageView backExpertiseBtn = ViewBindings.findChildViewById(rootView, id);
      if (backExpertiseBtn == null) {
        break missingId;
      }

      id = R.id.dg_expertises_explanation;
      TextView dgExpertisesExplanation = ViewBindings.findChildViewById(rootView, id);
      if (dgExpertisesExplanation == null) {
        break missingId;
      }

      id = R.id.dg_expertises_title;
      TextView dgExpertisesTitle = ViewBindings.findChildViewById(rootView, id);
      if (dgExpertisesTitle == null) {
        break missingId;
      }

      id = R.id.expertises_cancel_btn;
      // The cancel control is looked up as a TextView. A view with this id of an unrelated class
      // fails on the cast at assignment rather than on the null check.
      TextView expertisesCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (expertisesCancelBtn == null) {
        break missingId;
      }

      id = R.id.expertises_rv;
      RecyclerView expertisesRv = ViewBindings.findChildViewById(rootView, id);
      if (expertisesRv == null) {
        break missingId;
      }

      id = R.id.expertises_search;
      SearchView expertisesSearch = ViewBindings.findChildViewById(rootView, id);
      if (expertisesSearch == null) {
        break missingId;
      }

      id = R.id.expertises_validate_btn;
      TextView expertisesValidateBtn = ViewBindings.findChildViewById(rootView, id);
      if (expertisesValidateBtn == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout. It runs only after all seven lookups
      // have succeeded.
      return new ModifyExpertiseDialogFrameBinding((ConstraintLayout) rootView, backExpertiseBtn,
          dgExpertisesExplanation, dgExpertisesTitle, expertisesCancelBtn, expertisesRv,
          expertisesSearch, expertisesValidateBtn);
    }
    // Example: without expertises_search, the first five lookups pass, the sixth breaks with id =
    // R.id.expertises_search, and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a layout and binding mismatch as soon as the dialog's views are bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

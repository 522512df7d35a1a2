/*
 * Binds the alert_action_validation_no_go layout: a MaterialCardView root holding five TextViews.
 * Callers either inflate the layout, which then goes through bind, or call bind on a root they
 * already have. bind searches for each required child in a fixed order and builds the instance
 * only after every search succeeds. The first view that cannot be found stops the process with a
 * NullPointerException carrying that view's resource name.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.renvebex.maya.android.R;

public final class AlertActionValidationNoGoBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView noGoRequirementCancelConfirmation;

  @NonNull
  public final TextView noGoRequirementCandidateName;

  @NonNull
  public final TextView noGoRequirementConfirmation;

  @NonNull
  public final TextView noGoRequirementId;

  @NonNull
  public final TextView noGoRequirementPresentationDate;

  /**
   * Assigns each view to its field unchanged; the constructor trusts that the views belong to this
   * layout.
   */
  public AlertActionValidationNoGoBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView noGoRequirementCancelConfirmation,
      @NonNull TextView noGoRequirementCandidateName, @NonNull TextView noGoRequirementConfirmation,
      @NonNull TextView noGoRequirementId, @NonNull TextView noGoRequirementPresentationDate) {
    this.rootView = rootView;
    this.noGoRequirementCancelConfirmation = noGoRequirementCancelConfirmation;
    this.noGoRequirementCandidateName = noGoRequirementCandidateName;
    this.noGoRequirementConfirmation = noGoRequirementConfirmation;
    this.noGoRequirementId = noGoRequirementId;
    this.noGoRequirementPresentationDate = noGoRequirementPresentationDate;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertActionValidationNoGoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertActionValidationNoGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, so the returned view is the layout root, which
    // bind relies on. When attaching is requested, the root is added afterwards with addView, and
    // that call needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_action_validation_no_go, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertActionValidationNoGoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns any failed lookup into a single jump to the error path. Because id
    // is updated before each search, it identifies exactly the view that failed. If, for example,
    // the first four views exist but the presentation-date view does not, the exception names
    // R.id.no_go_requirement_presentation_date.
    missingId: {
      id = R.id.no_go_requirement_cancel_confirmation;
      TextView noGoRequirementCancelConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (noGoRequirementCancelConfirmation == null) {
        break missingId;
      }

      id = R.id.no_go_requirement_candidate_name;
      TextView noGoRequirementCandidateName = ViewBindings.findChildViewById(rootView, id);
      if (noGoRequirementCandidateName == null) {
        break missingId;
      }

      id = R.id.no_go_requirement_confirmation;
      TextView noGoRequirementConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (noGoRequirementConfirmation == null) {
        break missingId;
      }

      id = R.id.no_go_requirement_id;
      TextView noGoRequirementId = ViewBindings.findChildViewById(rootView, id);
      if (noGoRequirementId == null) {
        break missingId;
      }

      id = R.id.no_go_requirement_presentation_date;
      TextView noGoRequirementPresentationDate = ViewBindings.findChildViewById(rootView, id);
      if (noGoRequirementPresentationDate == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. A root that is not a
      // MaterialCardView fails here with a ClassCastException.
      return new AlertActionValidationNoGoBinding((MaterialCardView) rootView,
          noGoRequirementCancelConfirmation, noGoRequirementCandidateName,
          noGoRequirementConfirmation, noGoRequirementId, noGoRequirementPresentationDate);
    }
    // getResourceName gives the package:type/entry form of the failing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

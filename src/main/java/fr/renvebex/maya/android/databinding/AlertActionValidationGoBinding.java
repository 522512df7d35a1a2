/*
 * Holds typed references to the views of the alert_action_validation_go layout: a MaterialCardView
 * root and five TextViews. The two inflate overloads build the view tree from that layout resource
 * and hand its root to bind. bind looks up each child by ID and creates the instance only when all
 * five are found; otherwise it throws a NullPointerException that names the missing resource. The
 * public final fields are set once by the constructor and never reassigned.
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

public final class AlertActionValidationGoBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView goRequirementCancelConfirmation;

  @NonNull
  public final TextView goRequirementCandidateName;

  @NonNull
  public final TextView goRequirementConfirmation;

  @NonNull
  public final TextView goRequirementId;

  @NonNull
  public final TextView goRequirementPresentationDate;

  /**
   * Stores the views exactly as given, with no lookup or check, so a caller that skips bind must
   * supply views from the matching layout itself.
   */
  public AlertActionValidationGoBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView goRequirementCancelConfirmation,
      @NonNull TextView goRequirementCandidateName, @NonNull TextView goRequirementConfirmation,
      @NonNull TextView goRequirementId, @NonNull TextView goRequirementPresentationDate) {
    this.rootView = rootView;
    this.goRequirementCancelConfirmation = goRequirementCancelConfirmation;
    this.goRequirementCandidateName = goRequirementCandidateName;
    this.goRequirementConfirmation = goRequirementConfirmation;
    this.goRequirementId = goRequirementId;
    this.goRequirementPresentationDate = goRequirementPresentationDate;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertActionValidationGoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout parameters from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertActionValidationGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for the root.
    // Attaching is done by hand below because inflating with attach set to true would return the
    // parent rather than the layout root that bind needs. When attachToParent is true, parent must
    // be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.alert_action_validation_go, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertActionValidationGoBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves id holding the first view that was
    // not found, and later lookups are skipped. For example, if the candidate-name view is absent,
    // the break leaves id at R.id.go_requirement_candidate_name, and the confirmation, id and date
    // views are never searched.
    missingId: {
      id = R.id.go_requirement_cancel_confirmation;
      TextView goRequirementCancelConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (goRequirementCancelConfirmation == null) {
        break missingId;
      }

      id = R.id.go_requirement_candidate_name;
      TextView goRequirementCandidateName = ViewBindings.findChildViewById(rootView, id);
      if (goRequirementCandidateName == null) {
        break missingId;
      }

      id = R.id.go_requirement_confirmation;
      TextView goRequirementConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (goRequirementConfirmation == null) {
        break missingId;
      }

      id = R.id.go_requirement_id;
      TextView goRequirementId = ViewBindings.findChildViewById(rootView, id);
      if (goRequirementId == null) {
        break missingId;
      }

      id = R.id.go_requirement_presentation_date;
      TextView goRequirementPresentationDate = ViewBindings.findChildViewById(rootView, id);
      if (goRequirementPresentationDate == null) {
        break missingId;
      }

      // The cast assumes the layout root is a MaterialCardView; any other root type throws a
      // ClassCastException here.
      return new AlertActionValidationGoBinding((MaterialCardView) rootView,
          goRequirementCancelConfirmation, goRequirementCandidateName, goRequirementConfirmation,
          goRequirementId, goRequirementPresentationDate);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

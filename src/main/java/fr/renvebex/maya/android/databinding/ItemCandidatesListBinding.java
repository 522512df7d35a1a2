/*
 * Binds the item_candidates_list layout: a MaterialCardView root with a candidate name, a
 * presentation date and two AppCompatButtons. inflate builds the view tree and passes it to bind,
 * which resolves the four children in declaration order and stops at the first one that is absent.
 * The constructor only assigns fields, so a binding built through bind always has every reference
 * set.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.renvebex.maya.android.R;

/**
 * Holds one card's views; each field is final and assigned once, so a binding stays tied to the
 * view tree it was built from.
 */
public final class ItemCandidatesListBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView requirementCandidateName;

  @NonNull
  public final AppCompatButton requirementDialogNegative;

  @NonNull
  public final AppCompatButton requirementDialogPositive;

  @NonNull
  public final TextView requirementPresentationDate;

  public ItemCandidatesListBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView requirementCandidateName,
      @NonNull AppCompatButton requirementDialogNegative,
      @NonNull AppCompatButton requirementDialogPositive,
      @NonNull TextView requirementPresentationDate) {
    this.rootView = rootView;
    this.requirementCandidateName = requirementCandidateName;
    this.requirementDialogNegative = requirementDialogNegative;
    this.requirementDialogPositive = requirementDialogPositive;
    this.requirementPresentationDate = requirementPresentationDate;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCandidatesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached card with no parent, suited to views that are added to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCandidatesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card itself, which bind needs as its root;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.item_candidates_list, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but no parent was passed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCandidatesListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // If the name view is missing, nothing else is looked up and its id is the one reported.
      id = R.id.requirement_candidate_name;
      TextView requirementCandidateName = ViewBindings.findChildViewById(rootView, id);
      if (requirementCandidateName == null) {
        break missingId;
      }

      id = R.id.requirement_dialog_negative;
      AppCompatButton requirementDialogNegative = ViewBindings.findChildViewById(rootView, id);
      if (requirementDialogNegative == null) {
        break missingId;
      }

      id = R.id.requirement_dialog_positive;
      AppCompatButton requirementDialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (requirementDialogPositive == null) {
        break missingId;
      }

      id = R.id.requirement_presentation_date;
      TextView requirementPresentationDate = ViewBindings.findChildViewById(rootView, id);
      if (requirementPresentationDate == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a MaterialCardView.
      return new ItemCandidatesListBinding((MaterialCardView) rootView,
          requirementCandidateName, requirementDialogNegative, requirementDialogPositive,
          requirementPresentationDate);
    }
    // Resolves the last id tried into its resource name so the error states which child the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

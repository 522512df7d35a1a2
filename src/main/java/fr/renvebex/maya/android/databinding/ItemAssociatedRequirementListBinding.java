/*
 * Wraps the item_associated_requirement_list layout, whose root is a MaterialCardView, and keeps
 * final references to five of its child views so callers can set text and click handlers without
 * searching the tree again. Both inflate overloads end in bind, which looks the children up by id
 * in a fixed order and builds the binding only when every one is found. If any lookup fails, bind
 * throws a NullPointerException naming that id instead of returning a partial binding.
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

import com.google.android.material.card.MaterialCardView;

import fr.renvebex.maya.android.R;

public final class ItemAssociatedRequirementListBinding implements ViewBinding {
  /**
   * The inflated card itself; getRoot returns it, so this is the view to hand to a list or parent
   * container.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView associatedRequirementDeadline;

  @NonNull
  public final ConstraintLayout associatedRequirementItem;

  @NonNull
  public final Button contactAssociatedRequirementGoButton;

  @NonNull
  public final TextView requirementAssociatedGoNumber;

  @NonNull
  public final TextView requirementAssociatedTitle;

  /**
   * Stores the references as given, with no checks; bind is the path that ensures none of them is
   * null.
   */
  public ItemAssociatedRequirementListBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView associatedRequirementDeadline,
      @NonNull ConstraintLayout associatedRequirementItem,
      @NonNull Button contactAssociatedRequirementGoButton,
      @NonNull TextView requirementAssociatedGoNumber, @NonNull TextView requirementAssociatedTitle) {
    this.rootView = rootView;
    this.associatedRequirementDeadline = associatedRequirementDeadline;
    this.associatedRequirementItem = associatedRequirementItem;
    this.contactAssociatedRequirementGoButton = contactAssociatedRequirementGoButton;
    this.requirementAssociatedGoNumber = requirementAssociatedGoNumber;
    this.requirementAssociatedTitle = requirementAssociatedTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssociatedRequirementListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the card's
    // own layout attributes are not applied at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssociatedRequirementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the card rather than the
    // parent; the parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.item_associated_requirement_list, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssociatedRequirementListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the failed lookup; if the deadline view is
    // found but associated_requirement_item is absent, that id reaches the throw below.
    missingId: {
      id = R.id.associated_requirement_deadline;
      TextView associatedRequirementDeadline = ViewBindings.findChildViewById(rootView, id);
      if (associatedRequirementDeadline == null) {
        break missingId;
      }

      id = R.id.associated_requirement_item;
      ConstraintLayout associatedRequirementItem = ViewBindings.findChildViewById(rootView, id);
      if (associatedRequirementItem == null) {
        break missingId;
      }

      id = R.id.contact_associated_requirement_go_button;
      Button contactAssociatedRequirementGoButton = ViewBindings.findChildViewById(rootView, id);
      if (contactAssociatedRequirementGoButton == null) {
        break missingId;
      }

      id = R.id.requirement_associated_go_number;
      TextView requirementAssociatedGoNumber = ViewBindings.findChildViewById(rootView, id);
      if (requirementAssociatedGoNumber == null) {
        break missingId;
      }

      id = R.id.requirement_associated_title;
      TextView requirementAssociatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (requirementAssociatedTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView; any other root type fails here
      // with a ClassCastException.
      return new ItemAssociatedRequirementListBinding((MaterialCardView) rootView,
          associatedRequirementDeadline, associatedRequirementItem,
          contactAssociatedRequirementGoButton,
          requirementAssociatedGoNumber, requirementAssociatedTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

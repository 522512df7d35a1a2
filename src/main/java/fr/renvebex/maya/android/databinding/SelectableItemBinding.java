/*
 * Binds the selectable_item layout: a ConstraintLayout root holding a CardView, a CheckBox, a name
 * text and a separate clickable view. Both inflate overloads end in bind, which looks up the four
 * children in a fixed order and throws, naming the first one it cannot find.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.maya.android.R;

public final class SelectableItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox buttonCheck;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View clickableView;

  @NonNull
  public final CardView selectableCardview;

  @NonNull
  public final TextView selectableName;

  /**
   * Stores the views without checks; bind is what ensures each was found.
   */
  public SelectableItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox buttonCheck,
      @NonNull View clickableView, @NonNull CardView selectableCardview,
      @NonNull TextView selectableName) {
    this.rootView = rootView;
    this.buttonCheck = buttonCheck;
    this.clickableView = clickableView;
    this.selectableCardview = selectableCardview;
    this.selectableName = selectableName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but left detached, and is added only if
    // attachToParent is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.selectable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectableItemBinding bind(@NonNull View rootView) {
    // After a failed lookup this still holds that view's id, which the error path turns into a
    // name.
    int id;
    missingId: {
      id = R.id.button_check;
      // A view with this id that is not a CheckBox fails on the cast at assignment, not on the
      // null check.
      CheckBox buttonCheck = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheck == null) {
        break missingId;
      }

      id = R.id.clickable_view;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.selectable_cardview;
      CardView selectableCardview = ViewBindings.findChildViewById(rootView, id);
      if (selectableCardview == null) {
        break missingId;
      }

      id = R.id.selectable_name;
      TextView selectableName = ViewBindings.findChildViewById(rootView, id);
      if (selectableName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SelectableItemBinding((ConstraintLayout) rootView, buttonCheck, clickableView,
          selectableCardview, selectableName);
    }
    // Example: if selectable_cardview is absent, button_check and clickable_view are found first,
    // then the break leaves id = R.id.selectable_cardview for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

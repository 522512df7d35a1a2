/*
 * Binds the item_history_event_list layout, a MaterialCardView root holding an icon container and
 * two text views. inflate creates the tree and passes it to bind, which returns a binding only
 * when all three children are found and otherwise throws with the name of the first one missing.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.renvebex.maya.android.R;

public final class ItemHistoryEventListBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final TextView messageContent;

  @NonNull
  public final TextView messageDate;

  /**
   * Stores the references as given; bind is the usual caller and reaches it only with non-null
   * views.
   */
  public ItemHistoryEventListBinding(@NonNull MaterialCardView rootView,
      @NonNull FrameLayout iconContainer, @NonNull TextView messageContent,
      @NonNull TextView messageDate) {
    this.rootView = rootView;
    this.iconContainer = iconContainer;
    this.messageContent = messageContent;
    this.messageDate = messageDate;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_event_list, parent, false);
    // parent must not be null when attachToParent is true, or addView throws NullPointerException;
    // the item is added before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryEventListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order icon_container, message_content, message_date, so with
      // message_content and message_date both absent, the exception names message_content.
      id = R.id.icon_container;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.message_content;
      TextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.message_date;
      TextView messageDate = ViewBindings.findChildViewById(rootView, id);
      if (messageDate == null) {
        break missingId;
      }

      // Fails with ClassCastException here if the root is not a MaterialCardView.
      return new ItemHistoryEventListBinding((MaterialCardView) rootView, iconContainer,
          messageContent, messageDate);
    }
    // The full resource name, for example fr.renvebex.maya.android:id/message_date, goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

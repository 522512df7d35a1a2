/*
 * Binds the item_history_reminder_list layout, a MaterialCardView root holding an icon container,
 * a reminder icon and six text views. inflate builds the tree, and bind collects the eight
 * children by id, returning a binding whose fields are all set or throwing as soon as one is
 * missing.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.renvebex.maya.android.R;

/**
 * Each reference is final and set once in the constructor; getRoot exposes the card root typed as
 * MaterialCardView.
 */
public final class ItemHistoryReminderListBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final TextView reminderComment;

  @NonNull
  public final ImageView reminderIcon;

  @NonNull
  public final TextView reminderName;

  @NonNull
  public final TextView reminderParticipant;

  @NonNull
  public final TextView reminderTargetDate;

  @NonNull
  public final TextView reminderTargetHours;

  @NonNull
  public final TextView reminderType;

  /**
   * Assigns the nine arguments as given, with no null checks at runtime.
   */
  public ItemHistoryReminderListBinding(@NonNull MaterialCardView rootView,
      @NonNull FrameLayout iconContainer, @NonNull TextView reminderComment,
      @NonNull ImageView reminderIcon, @NonNull TextView reminderName,
      @NonNull TextView reminderParticipant, @NonNull TextView reminderTargetDate,
      @NonNull TextView reminderTargetHours, @NonNull TextView reminderType) {
    this.rootView = rootView;
    this.iconContainer = iconContainer;
    this.reminderComment = reminderComment;
    this.reminderIcon = reminderIcon;
    this.reminderName = reminderName;
    this.reminderParticipant = reminderParticipant;
    this.reminderTargetDate = reminderTargetDate;
    this.reminderTargetHours = reminderTargetHours;
    this.reminderType = reminderType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryReminderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, no layout params are generated for
    // the card root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryReminderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that this call returns the inflated card rather than parent.
    View root = inflater.inflate(R.layout.item_history_reminder_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; the card is attached before bind looks up its children, so a
      // failing bind leaves it already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryReminderListBinding bind(@NonNull View rootView) {
    // id holds the most recent lookup so the code after the block can name it; the eight lookups
    // run in alphabetical order of their ids.
    int id;
    missingId: {
      id = R.id.icon_container;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.reminder_comment;
      TextView reminderComment = ViewBindings.findChildViewById(rootView, id);
      if (reminderComment == null) {
        break missingId;
      }

      id = R.id.reminder_icon;
      // reminder_icon must resolve to an ImageView; a view of another type with this id causes
      // ClassCastException at this assignment, not the missing-id exception.
      ImageView reminderIcon = ViewBindings.findChildViewById(rootView, id);
      if (reminderIcon == null) {
        break missingId;
      }

      id = R.id.reminder_name;
      TextView reminderName = ViewBindings.findChildViewById(rootView, id);
      if (reminderName == null) {
        break missingId;
      }

      id = R.id.reminder_participant;
      TextView reminderParticipant = ViewBindings.findChildViewById(rootView, id);
      if (reminderParticipant == null) {
        break missingId;
      }

      id = R.id.reminder_target_date;
      TextView reminderTargetDate = ViewBindings.findChildViewById(rootView, id);
      if (reminderTargetDate == null) {
        break missingId;
      }

      id = R.id.reminder_target_hours;
      TextView reminderTargetHours = ViewBindings.findChildViewById(rootView, id);
      if (reminderTargetHours == null) {
        break missingId;
      }

      id = R.id.reminder_type;
      TextView reminderType = ViewBindings.findChildViewById(rootView, id);
      if (reminderType == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast still fails with
      // ClassCastException for a root that is not a card.
      return new ItemHistoryReminderListBinding((MaterialCardView) rootView, iconContainer,
          reminderComment, reminderIcon, reminderName, reminderParticipant, reminderTargetDate,
          reminderTargetHours, reminderType);
    }
    // Reached only through break. The id becomes a name such as
    // fr.renvebex.maya.android:id/reminder_type for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

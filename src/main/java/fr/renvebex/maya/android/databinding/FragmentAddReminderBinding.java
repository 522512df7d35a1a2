/*
 * Gives typed, final access to the views of the add-reminder layout so callers skip repeated id
 * lookups. Control always ends in bind: the one-argument inflate delegates to the three-argument
 * one, which inflates the layout and hands the new root to bind. bind finds fifteen child views by
 * id, then calls the constructor. A binding exists only once every listed view has been found;
 * otherwise bind throws, naming the first absent id.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;

import fr.renvebex.maya.android.R;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;

public final class FragmentAddReminderBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy; every other field is a descendant found under it. It is typed
   * as NestedScrollView because bind casts the supplied root to that type.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button closeAddReminder;

  @NonNull
  public final AppCompatAutoCompleteTextView eetParticipantsReminder;

  @NonNull
  public final ExtendedEditText eetReminderComment;

  @NonNull
  public final AppCompatAutoCompleteTextView eetRequirement;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final ChipGroup reminderChipGroupAttendees;

  @NonNull
  public final ChipGroup reminderChipGroupRequirement;

  @NonNull
  public final TextInputLayout reminderTextInputRequirement;

  @NonNull
  public final Button saveReminder;

  @NonNull
  public final CardView scndCard;

  @NonNull
  public final Spinner selectReminderType;

  @NonNull
  public final CardView thirdCard;

  @NonNull
  public final TextInputLayout tilReminderParticipants;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvReminderDeadlineError;

  /**
   * Stores the references exactly as given, without checks. The null checks live in bind, so code
   * calling this constructor directly must supply real views itself.
   */
  public FragmentAddReminderBinding(@NonNull NestedScrollView rootView,
      @NonNull Button closeAddReminder, @NonNull AppCompatAutoCompleteTextView eetParticipantsReminder,
      @NonNull ExtendedEditText eetReminderComment, @NonNull AppCompatAutoCompleteTextView eetRequirement,
      @NonNull CardView firstCard, @NonNull ChipGroup reminderChipGroupAttendees,
      @NonNull ChipGroup reminderChipGroupRequirement, @NonNull TextInputLayout reminderTextInputRequirement,
      @NonNull Button saveReminder, @NonNull CardView scndCard, @NonNull Spinner selectReminderType,
      @NonNull CardView thirdCard, @NonNull TextInputLayout tilReminderParticipants,
      @NonNull TextView tvDeadline, @NonNull TextView tvReminderDeadlineError) {
    this.rootView = rootView;
    this.closeAddReminder = closeAddReminder;
    this.eetParticipantsReminder = eetParticipantsReminder;
    this.eetReminderComment = eetReminderComment;
    this.eetRequirement = eetRequirement;
    this.firstCard = firstCard;
    this.reminderChipGroupAttendees = reminderChipGroupAttendees;
    this.reminderChipGroupRequirement = reminderChipGroupRequirement;
    this.reminderTextInputRequirement = reminderTextInputRequirement;
    this.saveReminder = saveReminder;
    this.scndCard = scndCard;
    this.selectReminderType = selectReminderType;
    this.thirdCard = thirdCard;
    this.tilReminderParticipants = tilReminderParticipants;
    this.tvDeadline = tvDeadline;
    this.tvReminderDeadlineError = tvReminderDeadlineError;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is left
   * unattached.
   */
  @NonNull
  public static FragmentAddReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // attachToRoot stays false so the returned view is the layout's own root rather than the
    // parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_add_reminder, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the inflated root is appended as the parent's last child.
      // When false, placing it is left to the caller.
      parent.addView(root);
    }
    // Binding the freshly inflated root means a layout lacking any listed id fails right here,
    // through the exception at the end of bind.
    return bind(root);
  }

  @NonNull
  public static FragmentAddReminderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Each step assigns id before searching, so a break leaves id holding the identifier that
    // failed. Example: if first_card and tv_deadline are both absent, first_card is checked
    // earlier and is the one reported.
    missingId: {
      id = R.id.close_add_reminder;
      // findChildViewById searches the descendants of rootView. The typed local assumes the view
      // with this id is a Button; any other class fails the assignment with a ClassCastException.
      Button closeAddReminder = ViewBindings.findChildViewById(rootView, id);
      if (closeAddReminder == null) {
        break missingId;
      }

      id = R.id.eet_participants_reminder;
      AppCompatAutoCompleteTextView eetParticipantsReminder = ViewBindings.findChildViewById(rootView, id);
      if (eetParticipantsReminder == null) {
        break missingId;
      }

      id = R.id.eet_reminder_comment;
      ExtendedEditText eetReminderComment = ViewBindings.findChildViewById(rootView, id);
      if (eetReminderComment == null) {
        break missingId;
      }

      id = R.id.eet_requirement;
      AppCompatAutoCompleteTextView eetRequirement = ViewBindings.findChildViewById(rootView, id);
      if (eetRequirement == null) {
        break missingId;
      }

      id = R.id.first_card;
      CardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.reminder_chip_group_attendees;
      ChipGroup reminderChipGroupAttendees = ViewBindings.findChildViewById(rootView, id);
      if (reminderChipGroupAttendees == null) {
        break missingId;
      }

      id = R.id.reminder_chip_group_requirement;
      ChipGroup reminderChipGroupRequirement = ViewBindings.findChildViewById(rootView, id);
      if (reminderChipGroupRequirement == null) {
        break missingId;
      }

      id = R.id.reminder_text_input_requirement;
      TextInputLayout reminderTextInputRequirement = ViewBindings.findChildViewById(rootView, id);
      if (reminderTextInputRequirement == null) {
        break missingId;
      }

      id = R.id.save_reminder;
      Button saveReminder = ViewBindings.findChildViewById(rootView, id);
      if (saveReminder == null) {
        break missingId;
      }

      id = R.id.scnd_card;
      CardView scndCard = ViewBindings.findChildViewById(rootView, id);
      if (scndCard == null) {
        break missingId;
      }

      id = R.id.select_reminder_type;
      Spinner selectReminderType = ViewBindings.findChildViewById(rootView, id);
      if (selectReminderType == null) {
        break missingId;
      }

      id = R.id.third_card;
      CardView thirdCard = ViewBindings.findChildViewById(rootView, id);
      if (thirdCard == null) {
        break missingId;
      }

      id = R.id.til_reminder_participants;
      TextInputLayout tilReminderParticipants = ViewBindings.findChildViewById(rootView, id);
      if (tilReminderParticipants == null) {
        break missingId;
      }

      id = R.id.tv_deadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tv_reminder_deadline_error;
      TextView tvReminderDeadlineError = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderDeadlineError == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast requires the root passed to bind
      // to be a NestedScrollView, so any other root fails here even when every child exists.
      return new FragmentAddReminderBinding((NestedScrollView) rootView, closeAddReminder,
          eetParticipantsReminder, eetReminderComment, eetRequirement, firstCard,
          reminderChipGroupAttendees, reminderChipGroupRequirement, reminderTextInputRequirement,
          saveReminder, scndCard, selectReminderType, thirdCard, tilReminderParticipants,
          tvDeadline, tvReminderDeadlineError);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example ending in
    // id/save_reminder, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception needs no throws clause at call sites; a layout that no longer matches
    // these fields surfaces at the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

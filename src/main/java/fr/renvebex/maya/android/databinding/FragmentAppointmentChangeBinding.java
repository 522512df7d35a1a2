/*
 * Binds the views of the fragment_appointment_change layout to typed final fields, so callers can
 * reach each widget without looking it up. Either inflate overload turns the layout resource into
 * a view tree and passes its root to bind. bind finds each required child by its resource ID, and
 * only when all forty-one are found does it call the constructor, which stores the root and every
 * child. A missing child stops binding with a NullPointerException that names its ID. An instance
 * holds only view references and no other state, so it stays valid only as long as that view tree
 * does.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;

import fr.renvebex.maya.android.R;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

/**
 * Implementing ViewBinding lets code that works with any binding call getRoot without knowing this
 * concrete type.
 */
public final class FragmentAppointmentChangeBinding implements ViewBinding {
  /**
   * The exact view object bind received, narrowed to NestedScrollView; getRoot returns it and
   * every other field refers to a view beneath it.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ChipGroup attendeesChipGroup;

  @NonNull
  public final Button cancelAddress;

  @NonNull
  public final Button closeAddMeeting;

  @NonNull
  public final AppCompatAutoCompleteTextView consultantAutoCompleteAppointmentChange;

  @NonNull
  public final ChipGroup consultantChipGroupChange;

  @NonNull
  public final CardView descriptionCardview;

  @NonNull
  public final ExtendedEditText descriptionEet;

  @NonNull
  public final TextView displaySelectedLocation;

  @NonNull
  public final ExtendedEditText eetLieu;

  @NonNull
  public final ExtendedEditText eetProjectName;

  @NonNull
  public final ExtendedEditText eetVisioChange;

  @NonNull
  public final AppCompatAutoCompleteTextView emailAutoComplete;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final ExtendedEditText intituleTitle;

  @NonNull
  public final Switch inviteConsultantChange;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout listOfLocation;

  @NonNull
  public final CardView monitoringCardView;

  @NonNull
  public final CardView participantsCardview;

  @NonNull
  public final CardView placesCardview;

  @NonNull
  public final ConstraintLayout projectMonitoringLayout;

  /**
   * The three RadioButton fields and radioGroup are each found by their own ID, and nothing in
   * this class links the buttons to the group.
   */
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioButton radioButton4;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Button saveMeeting;

  @NonNull
  public final TextView selectContactAddress;

  @NonNull
  public final Spinner selectDeliveryMode;

  @NonNull
  public final Spinner selectMeetingTypeSpinner;

  @NonNull
  public final Spinner spinnerSynchroneAgencies;

  /**
   * Each TextFieldBoxes field and each ExtendedEditText field is a separate lookup by its own ID,
   * so these wrappers and the edit texts are reached independently.
   */
  @NonNull
  public final TextFieldBoxes textFieldBoxes;

  @NonNull
  public final TextFieldBoxes textFieldBoxes2;

  @NonNull
  public final TextInputLayout textInputLayoutChange;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextFieldBoxes ttbIntitule;

  @NonNull
  public final TextFieldBoxes ttbProjectName;

  @NonNull
  public final TextView tvAppointmentChangeAttendeesError;

  @NonNull
  public final TextView tvAppointmentChangeLocationError;

  @NonNull
  public final TextView tvAppointmentDeadlineError;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final Button validateAddress;

  public FragmentAppointmentChangeBinding(@NonNull NestedScrollView rootView,
      @NonNull ChipGroup attendeesChipGroup, @NonNull Button cancelAddress,
      @NonNull Button closeAddMeeting,
      @NonNull AppCompatAutoCompleteTextView consultantAutoCompleteAppointmentChange,
      @NonNull ChipGroup consultantChipGroupChange, @NonNull CardView descriptionCardview,
      @NonNull ExtendedEditText descriptionEet, @NonNull TextView displaySelectedLocation,
      @NonNull ExtendedEditText eetLieu, @NonNull ExtendedEditText eetProjectName,
      @NonNull ExtendedEditText eetVisioChange,
      @NonNull AppCompatAutoCompleteTextView emailAutoComplete, @NonNull CardView firstCard,
      @NonNull ExtendedEditText intituleTitle, @NonNull Switch inviteConsultantChange,
      @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout listOfLocation,
      @NonNull CardView monitoringCardView, @NonNull CardView participantsCardview,
      @NonNull CardView placesCardview, @NonNull ConstraintLayout projectMonitoringLayout,
      @NonNull RadioButton radioButton, @NonNull RadioButton radioButton3,
      @NonNull RadioButton radioButton4, @NonNull RadioGroup radioGroup,
      @NonNull Button saveMeeting, @NonNull TextView selectContactAddress,
      @NonNull Spinner selectDeliveryMode, @NonNull Spinner selectMeetingTypeSpinner,
      @NonNull Spinner spinnerSynchroneAgencies, @NonNull TextFieldBoxes textFieldBoxes,
      @NonNull TextFieldBoxes textFieldBoxes2, @NonNull TextInputLayout textInputLayoutChange,
      @NonNull TextView textView2, @NonNull TextFieldBoxes ttbIntitule,
      @NonNull TextFieldBoxes ttbProjectName, @NonNull TextView tvAppointmentChangeAttendeesError,
      @NonNull TextView tvAppointmentChangeLocationError,
      @NonNull TextView tvAppointmentDeadlineError, @NonNull TextView tvDate,
      @NonNull Button validateAddress) {
    this.rootView = rootView;
    this.attendeesChipGroup = attendeesChipGroup;
    this.cancelAddress = cancelAddress;
    this.closeAddMeeting = closeAddMeeting;
    this.consultantAutoCompleteAppointmentChange = consultantAutoCompleteAppointmentChange;
    this.consultantChipGroupChange = consultantChipGroupChange;
    this.descriptionCardview = descriptionCardview;
    this.descriptionEet = descriptionEet;
    this.displaySelectedLocation = displaySelectedLocation;
    this.eetLieu = eetLieu;
    this.eetProjectName = eetProjectName;
    this.eetVisioChange = eetVisioChange;
    this.emailAutoComplete = emailAutoComplete;
    this.firstCard = firstCard;
    this.intituleTitle = intituleTitle;
    this.inviteConsultantChange = inviteConsultantChange;
    this.linearLayout = linearLayout;
    this.listOfLocation = listOfLocation;
    this.monitoringCardView = monitoringCardView;
    this.participantsCardview = participantsCardview;
    this.placesCardview = placesCardview;
    this.projectMonitoringLayout = projectMonitoringLayout;
    this.radioButton = radioButton;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioGroup = radioGroup;
    this.saveMeeting = saveMeeting;
    this.selectContactAddress = selectContactAddress;
    this.selectDeliveryMode = selectDeliveryMode;
    this.selectMeetingTypeSpinner = selectMeetingTypeSpinner;
    this.spinnerSynchroneAgencies = spinnerSynchroneAgencies;
    this.textFieldBoxes = textFieldBoxes;
    this.textFieldBoxes2 = textFieldBoxes2;
    this.textInputLayoutChange = textInputLayoutChange;
    this.textView2 = textView2;
    this.ttbIntitule = ttbIntitule;
    this.ttbProjectName = ttbProjectName;
    this.tvAppointmentChangeAttendeesError = tvAppointmentChangeAttendeesError;
    this.tvAppointmentChangeLocationError = tvAppointmentChangeLocationError;
    this.tvAppointmentDeadlineError = tvAppointmentDeadlineError;
    this.tvDate = tvDate;
    this.validateAddress = validateAddress;
  }

  /**
   * The return type is narrowed from View to NestedScrollView, which still satisfies ViewBinding
   * and spares callers a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must attach it somewhere itself.
   */
  @NonNull
  public static FragmentAppointmentChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the inflater can build layout params for the root; attachToParent
   * is forced to false because LayoutInflater.inflate with true returns the parent instead of the
   * layout root, and bind needs the root itself.
   */
  @NonNull
  public static FragmentAppointmentChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_appointment_change, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentChangeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, for the exception message below.
    int id;
    // Each step assigns id first and then searches the descendants of rootView, not rootView
    // itself; a null result breaks out at once. Lookups run in field order, so if both eet_lieu
    // and tv_date were missing, the error would name eet_lieu. A view found under an ID but of
    // another type throws ClassCastException at the assignment instead.
    missingId: {
      id = R.id.attendees_chip_group;
      ChipGroup attendeesChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (attendeesChipGroup == null) {
        break missingId;
      }

      id = R.id.cancel_address;
      Button cancelAddress = ViewBindings.findChildViewById(rootView, id);
      if (cancelAddress == null) {
        break missingId;
      }

      id = R.id.close_add_meeting;
      Button closeAddMeeting = ViewBindings.findChildViewById(rootView, id);
      if (closeAddMeeting == null) {
        break missingId;
      }

      id = R.id.consultant_auto_complete_appointment_change;
      AppCompatAutoCompleteTextView consultantAutoCompleteAppointmentChange = ViewBindings.findChildViewById(rootView, id);
      if (consultantAutoCompleteAppointmentChange == null) {
        break missingId;
      }

      id = R.id.consultant_chip_group_change;
      ChipGroup consultantChipGroupChange = ViewBindings.findChildViewById(rootView, id);
      if (consultantChipGroupChange == null) {
        break missingId;
      }

      id = R.id.description_cardview;
      CardView descriptionCardview = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCardview == null) {
        break missingId;
      }

      id = R.id.description_eet;
      ExtendedEditText descriptionEet = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEet == null) {
        break missingId;
      }

      id = R.id.display_selected_location;
      TextView displaySelectedLocation = ViewBindings.findChildViewById(rootView, id);
      if (displaySelectedLocation == null) {
        break missingId;
      }

      id = R.id.eet_lieu;
      ExtendedEditText eetLieu = ViewBindings.findChildViewById(rootView, id);
      if (eetLieu == null) {
        break missingId;
      }

      id = R.id.eet_project_name;
      ExtendedEditText eetProjectName = ViewBindings.findChildViewById(rootView, id);
      if (eetProjectName == null) {
        break missingId;
      }

      id = R.id.eet_visio_change;
      ExtendedEditText eetVisioChange = ViewBindings.findChildViewById(rootView, id);
      if (eetVisioChange == null) {
        break missingId;
      }

      id = R.id.email_auto_complete;
      AppCompatAutoCompleteTextView emailAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (emailAutoComplete == null) {
        break missingId;
      }

      id = R.id.first_card;
      CardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.intitule_title;
      ExtendedEditText intituleTitle = ViewBindings.findChildViewById(rootView, id);
      if (intituleTitle == null) {
        break missingId;
      }

      id = R.id.invite_consultant_change;
      Switch inviteConsultantChange = ViewBindings.findChildViewById(rootView, id);
      if (inviteConsultantChange == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.list_of_location;
      ConstraintLayout listOfLocation = ViewBindings.findChildViewById(rootView, id);
      if (listOfLocation == null) {
        break missingId;
      }

      id = R.id.monitoring_card_view;
      CardView monitoringCardView = ViewBindings.findChildViewById(rootView, id);
      if (monitoringCardView == null) {
        break missingId;
      }

      id = R.id.participants_cardview;
      CardView participantsCardview = ViewBindings.findChildViewById(rootView, id);
      if (participantsCardview == null) {
        break missingId;
      }

      id = R.id.places_cardview;
      CardView placesCardview = ViewBindings.findChildViewById(rootView, id);
      if (placesCardview == null) {
        break missingId;
      }

      id = R.id.project_monitoring_layout;
      ConstraintLayout projectMonitoringLayout = ViewBindings.findChildViewById(rootView, id);
      if (projectMonitoringLayout == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.radioButton3;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.radioButton4;
      RadioButton radioButton4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton4 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.save_meeting;
      Button saveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (saveMeeting == null) {
        break missingId;
      }

      id = R.id.select_contact_address;
      TextView selectContactAddress = ViewBindings.findChildViewById(rootView, id);
      if (selectContactAddress == null) {
        break missingId;
      }

      id = R.id.select_delivery_mode;
      Spinner selectDeliveryMode = ViewBindings.findChildViewById(rootView, id);
      if (selectDeliveryMode == null) {
        break missingId;
      }

      id = R.id.select_meeting_type_spinner;
      Spinner selectMeetingTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (selectMeetingTypeSpinner == null) {
        break missingId;
      }

      id = R.id.spinner_synchrone_agencies;
      Spinner spinnerSynchroneAgencies = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSynchroneAgencies == null) {
        break missingId;
      }

      id = R.id.textFieldBoxes;
      TextFieldBoxes textFieldBoxes = ViewBindings.findChildViewById(rootView, id);
      if (textFieldBoxes == null) {
        break missingId;
      }

      id = R.id.textFieldBoxes2;
      TextFieldBoxes textFieldBoxes2 = ViewBindings.findChildViewById(rootView, id);
      if (textFieldBoxes2 == null) {
        break missingId;
      }

      id = R.id.textInputLayout_change;
      TextInputLayout textInputLayoutChange = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutChange == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.ttb_intitule;
      TextFieldBoxes ttbIntitule = ViewBindings.findChildViewById(rootView, id);
      if (ttbIntitule == null) {
        break missingId;
      }

      id = R.id.ttb_project_name;
      TextFieldBoxes ttbProjectName = ViewBindings.findChildViewById(rootView, id);
      if (ttbProjectName == null) {
        break missingId;
      }

      id = R.id.tv_appointment_change_attendees_error;
      TextView tvAppointmentChangeAttendeesError = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentChangeAttendeesError == null) {
        break missingId;
      }

      id = R.id.tv_appointment_change_location_error;
      TextView tvAppointmentChangeLocationError = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentChangeLocationError == null) {
        break missingId;
      }

      id = R.id.tv_appointment_deadline_error;
      TextView tvAppointmentDeadlineError = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentDeadlineError == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // This is the final required lookup, so passing it means no break was taken and the block
      // can build the binding.
      id = R.id.validate_address;
      Button validateAddress = ViewBindings.findChildViewById(rootView, id);
      if (validateAddress == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast assumes rootView is the
      // NestedScrollView at the top of this layout; any other root throws ClassCastException here,
      // after all the lookups have run.
      return new FragmentAppointmentChangeBinding((NestedScrollView) rootView, attendeesChipGroup,
          cancelAddress, closeAddMeeting, consultantAutoCompleteAppointmentChange,
          consultantChipGroupChange, descriptionCardview, descriptionEet, displaySelectedLocation,
          eetLieu, eetProjectName, eetVisioChange, emailAutoComplete, firstCard, intituleTitle,
          inviteConsultantChange, linearLayout, listOfLocation, monitoringCardView,
          participantsCardview, placesCardview, projectMonitoringLayout, radioButton, radioButton3,
          radioButton4, radioGroup, saveMeeting, selectContactAddress, selectDeliveryMode,
          selectMeetingTypeSpinner, spinnerSynchroneAgencies, textFieldBoxes, textFieldBoxes2,
          textInputLayoutChange, textView2, ttbIntitule, ttbProjectName,
          tvAppointmentChangeAttendeesError, tvAppointmentChangeLocationError,
          tvAppointmentDeadlineError, tvDate, validateAddress);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form, so a missing tv_date is reported with a name ending in id/tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: the caller gets either every view or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

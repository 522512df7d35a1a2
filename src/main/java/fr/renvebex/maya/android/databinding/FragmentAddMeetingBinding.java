/*
 * Gives typed, non-null access to the views of the fragment_add_meeting layout, so callers reach
 * each one through a field instead of looking it up by id. Either inflate overload builds the
 * layout and passes its root to bind. bind looks up 41 child views by id, in the same order as the
 * fields, and stops at the first one it cannot find. If all are found, it builds the binding
 * through the constructor, which stores each view in a final field. getRoot then hands back the
 * NestedScrollView at the top of that tree.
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
 * All fields are final, so a binding keeps pointing at the views it was built with; a newly
 * inflated tree needs a new binding from bind or inflate.
 */
public final class FragmentAddMeetingBinding implements ViewBinding {
  /**
   * The value getRoot returns; bind casts whatever root it receives to NestedScrollView, so the
   * layout's top element must be of that class.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ChipGroup attendeesChipGroup;

  @NonNull
  public final Button cancelAddress;

  @NonNull
  public final Button closeAddMeeting;

  /**
   * consultantAutoComplete and emailAutoComplete are separate lookups of the same class, so only
   * their ids, consultant_auto_complete and email_auto_complete, tell them apart.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView consultantAutoComplete;

  @NonNull
  public final ChipGroup consultantChipGroup;

  @NonNull
  public final CardView descriptionCardview;

  @NonNull
  public final TextView displaySelectedLocation;

  /**
   * The five ExtendedEditText fields come from ids eet_description, eet_intitule, eet_lieu,
   * eet_project_name and eet_visio; each field name is its snake_case id turned into camelCase.
   */
  @NonNull
  public final ExtendedEditText eetDescription;

  @NonNull
  public final ExtendedEditText eetIntitule;

  @NonNull
  public final ExtendedEditText eetLieu;

  @NonNull
  public final ExtendedEditText eetProjectName;

  @NonNull
  public final ExtendedEditText eetVisio;

  @NonNull
  public final AppCompatAutoCompleteTextView emailAutoComplete;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final Switch inviteConsultant;

  /**
   * The id here is linearLayout as written, already camelCase, so the field name matches it
   * unchanged; radioButton, radioGroup, textFieldBoxes, textInputLayout and textView2 follow the
   * same rule.
   */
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
   * radioButton, radioButton3 and radioButton4 are found directly under the root, not through
   * radioGroup, so bind does not check that they sit inside that group.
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
  public final Spinner selectMeetingType;

  @NonNull
  public final Spinner spinnerSynchroneAgencies;

  /**
   * textFieldBoxes, textFieldBoxes2, ttbIntitule and ttbProjectName all have the TextFieldBoxes
   * class. Swapping their ids in the layout would swap the fields without any exception, because
   * the class check on assignment still passes.
   */
  @NonNull
  public final TextFieldBoxes textFieldBoxes;

  @NonNull
  public final TextFieldBoxes textFieldBoxes2;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextFieldBoxes ttbIntitule;

  @NonNull
  public final TextFieldBoxes ttbProjectName;

  /**
   * The three tvAppointment error TextViews must exist in the layout for bind to succeed. A lookup
   * by id finds a view whatever its visibility, so a hidden view still counts as present.
   */
  @NonNull
  public final TextView tvAppointmentAttendeesError;

  @NonNull
  public final TextView tvAppointmentDeadlineError;

  @NonNull
  public final TextView tvAppointmentLocationError;

  @NonNull
  public final TextView tvDateAndHour;

  @NonNull
  public final Button validateAddress;

  /**
   * Parameters follow field declaration order, and many share a class. Several are Buttons,
   * CardViews or TextViews, so passing arguments in the wrong order compiles and silently puts
   * views in the wrong fields. Nothing here checks for null; only bind does.
   */
  public FragmentAddMeetingBinding(@NonNull NestedScrollView rootView,
      @NonNull ChipGroup attendeesChipGroup, @NonNull Button cancelAddress,
      @NonNull Button closeAddMeeting,
      @NonNull AppCompatAutoCompleteTextView consultantAutoComplete,
      @NonNull ChipGroup consultantChipGroup, @NonNull CardView descriptionCardview,
      @NonNull TextView displaySelectedLocation, @NonNull ExtendedEditText eetDescription,
      @NonNull ExtendedEditText eetIntitule, @NonNull ExtendedEditText eetLieu,
      @NonNull ExtendedEditText eetProjectName, @NonNull ExtendedEditText eetVisio,
      @NonNull AppCompatAutoCompleteTextView emailAutoComplete, @NonNull CardView firstCard,
      @NonNull Switch inviteConsultant, @NonNull LinearLayout linearLayout,
      @NonNull ConstraintLayout listOfLocation, @NonNull CardView monitoringCardView,
      @NonNull CardView participantsCardview, @NonNull CardView placesCardview,
      @NonNull ConstraintLayout projectMonitoringLayout, @NonNull RadioButton radioButton,
      @NonNull RadioButton radioButton3, @NonNull RadioButton radioButton4,
      @NonNull RadioGroup radioGroup, @NonNull Button saveMeeting,
      @NonNull TextView selectContactAddress, @NonNull Spinner selectDeliveryMode,
      @NonNull Spinner selectMeetingType, @NonNull Spinner spinnerSynchroneAgencies,
      @NonNull TextFieldBoxes textFieldBoxes, @NonNull TextFieldBoxes textFieldBoxes2,
      @NonNull TextInputLayout textInputLayout, @NonNull TextView textView2,
      @NonNull TextFieldBoxes ttbIntitule, @NonNull TextFieldBoxes ttbProjectName,
      @NonNull TextView tvAppointmentAttendeesError,
      @NonNull TextView tvAppointmentDeadlineError,
      @NonNull TextView tvAppointmentLocationError, @NonNull TextView tvDateAndHour,
      @NonNull Button validateAddress) {
    this.rootView = rootView;
    this.attendeesChipGroup = attendeesChipGroup;
    this.cancelAddress = cancelAddress;
    this.closeAddMeeting = closeAddMeeting;
    this.consultantAutoComplete = consultantAutoComplete;
    this.consultantChipGroup = consultantChipGroup;
    this.descriptionCardview = descriptionCardview;
    this.displaySelectedLocation = displaySelectedLocation;
    this.eetDescription = eetDescription;
    this.eetIntitule = eetIntitule;
    this.eetLieu = eetLieu;
    this.eetProjectName = eetProjectName;
    this.eetVisio = eetVisio;
    this.emailAutoComplete = emailAutoComplete;
    this.firstCard = firstCard;
    this.inviteConsultant = inviteConsultant;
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
    this.selectMeetingType = selectMeetingType;
    this.spinnerSynchroneAgencies = spinnerSynchroneAgencies;
    this.textFieldBoxes = textFieldBoxes;
    this.textFieldBoxes2 = textFieldBoxes2;
    this.textInputLayout = textInputLayout;
    this.textView2 = textView2;
    this.ttbIntitule = ttbIntitule;
    this.ttbProjectName = ttbProjectName;
    this.tvAppointmentAttendeesError = tvAppointmentAttendeesError;
    this.tvAppointmentDeadlineError = tvAppointmentDeadlineError;
    this.tvAppointmentLocationError = tvAppointmentLocationError;
    this.tvDateAndHour = tvDateAndHour;
    this.validateAddress = validateAddress;
  }

  /**
   * With inflate(inflater), this root has no parent until the caller adds it somewhere; with the
   * three-argument overload and attachToParent true, it is already a child of parent.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and stays detached;
    // attachToParent is false, so parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach because attaching through it would make it return parent,
    // not the inflated root. parent, when given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_add_meeting, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent here throws NullPointerException,
      // so callers that ask for attachment must pass a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere from fragment_add_meeting. The root must be a
   * NestedScrollView, and each of the 41 ids must resolve to a view of the matching class beneath
   * it.
   */
  @NonNull
  public static FragmentAddMeetingBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The lookup order sets which missing view is reported: with both attendees_chip_group and
      // save_meeting absent, only attendees_chip_group appears in the message, since the block is
      // left at the first null.
      id = R.id.attendees_chip_group;
      // findChildViewById is generic and the assignment casts its result. A view with this id but
      // a different class therefore throws ClassCastException here instead of taking the
      // missing-view path.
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

      id = R.id.consultant_auto_complete;
      AppCompatAutoCompleteTextView consultantAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (consultantAutoComplete == null) {
        break missingId;
      }

      id = R.id.consultant_chip_group;
      ChipGroup consultantChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (consultantChipGroup == null) {
        break missingId;
      }

      id = R.id.description_cardview;
      CardView descriptionCardview = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCardview == null) {
        break missingId;
      }

      id = R.id.display_selected_location;
      TextView displaySelectedLocation = ViewBindings.findChildViewById(rootView, id);
      if (displaySelectedLocation == null) {
        break missingId;
      }

      id = R.id.eet_description;
      ExtendedEditText eetDescription = ViewBindings.findChildViewById(rootView, id);
      if (eetDescription == null) {
        break missingId;
      }

      id = R.id.eet_intitule;
      ExtendedEditText eetIntitule = ViewBindings.findChildViewById(rootView, id);
      if (eetIntitule == null) {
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

      id = R.id.eet_visio;
      ExtendedEditText eetVisio = ViewBindings.findChildViewById(rootView, id);
      if (eetVisio == null) {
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

      id = R.id.invite_consultant;
      // Typed as android.widget.Switch, so the layout element with id invite_consultant must be
      // that class or a subclass of it for the cast on assignment to pass.
      Switch inviteConsultant = ViewBindings.findChildViewById(rootView, id);
      if (inviteConsultant == null) {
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
      // The three Spinner fields differ only by id: select_delivery_mode, select_meeting_type and
      // spinner_synchrone_agencies.
      Spinner selectDeliveryMode = ViewBindings.findChildViewById(rootView, id);
      if (selectDeliveryMode == null) {
        break missingId;
      }

      id = R.id.select_meeting_type;
      Spinner selectMeetingType = ViewBindings.findChildViewById(rootView, id);
      if (selectMeetingType == null) {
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

      id = R.id.textInputLayout;
      // TextInputLayout is the only field of this class, so a wrong class under the id
      // textInputLayout fails with ClassCastException rather than binding silently.
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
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

      id = R.id.tv_appointment_attendees_error;
      TextView tvAppointmentAttendeesError = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentAttendeesError == null) {
        break missingId;
      }

      id = R.id.tv_appointment_deadline_error;
      TextView tvAppointmentDeadlineError = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentDeadlineError == null) {
        break missingId;
      }

      id = R.id.tv_appointment_location_error;
      TextView tvAppointmentLocationError = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentLocationError == null) {
        break missingId;
      }

      id = R.id.tv_date_and_hour;
      TextView tvDateAndHour = ViewBindings.findChildViewById(rootView, id);
      if (tvDateAndHour == null) {
        break missingId;
      }

      id = R.id.validate_address;
      // Last lookup: getting past this check means all 41 views were found non-null, and the
      // binding below is built from them.
      Button validateAddress = ViewBindings.findChildViewById(rootView, id);
      if (validateAddress == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after every lookup has succeeded. A root of another
      // class that also lacks a child therefore reports the missing child first, and a root that
      // is not a ViewGroup at all finds no children and fails on the first id.
      return new FragmentAddMeetingBinding((NestedScrollView) rootView, attendeesChipGroup,
          cancelAddress, closeAddMeeting, consultantAutoComplete, consultantChipGroup,
          descriptionCardview, displaySelectedLocation, eetDescription, eetIntitule, eetLieu,
          eetProjectName, eetVisio, emailAutoComplete, firstCard, inviteConsultant, linearLayout,
          listOfLocation, monitoringCardView, participantsCardview, placesCardview,
          projectMonitoringLayout, radioButton, radioButton3, radioButton4, radioGroup,
          saveMeeting, selectContactAddress, selectDeliveryMode, selectMeetingType,
          spinnerSynchroneAgencies, textFieldBoxes, textFieldBoxes2, textInputLayout, textView2,
          ttbIntitule, ttbProjectName, tvAppointmentAttendeesError, tvAppointmentDeadlineError,
          tvAppointmentLocationError, tvDateAndHour, validateAddress);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a package:type/entry string; a missing save_meeting gives a message ending in
    // id/save_meeting.
    String resourceName = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

/*
 * Binds the alert_action_history_appointment layout, a ConstraintLayout root holding five
 * TextViews. inflate builds the tree and passes it to bind, which looks up each id in alphabetical
 * order. At the first absent id, bind throws a NullPointerException naming it. Otherwise bind
 * casts the root and stores all six references in final fields, exposed through the public members
 * and getRoot.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.maya.android.R;

public final class AlertActionHistoryAppointmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView alertActionAppointment;

  @NonNull
  public final TextView deletionHistoryAppointmentButton;

  @NonNull
  public final TextView deletionHistoryAppointmentReportButton;

  @NonNull
  public final TextView joinMeetingHistoryAppointmentButton;

  @NonNull
  public final TextView modificationHistoryAppointmentButton;

  /**
   * All five TextView parameters share one type, so this order and the order in bind's call must
   * match exactly; a swap compiles but points a field at the wrong view.
   */
  public AlertActionHistoryAppointmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertActionAppointment, @NonNull TextView deletionHistoryAppointmentButton,
      @NonNull TextView deletionHistoryAppointmentReportButton,
      @NonNull TextView joinMeetingHistoryAppointmentButton,
      @NonNull TextView modificationHistoryAppointmentButton) {
    this.rootView = rootView;
    this.alertActionAppointment = alertActionAppointment;
    this.deletionHistoryAppointmentButton = deletionHistoryAppointmentButton;
    this.deletionHistoryAppointmentReportButton = deletionHistoryAppointmentReportButton;
    this.joinMeetingHistoryAppointmentButton = joinMeetingHistoryAppointmentButton;
    this.modificationHistoryAppointmentButton = modificationHistoryAppointmentButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertActionHistoryAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertActionHistoryAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done afterwards with addView rather than by the inflater, so root is always the
    // layout's own ConstraintLayout; a true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.alert_action_history_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertActionHistoryAppointmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.alert_action_appointment;
      TextView alertActionAppointment = ViewBindings.findChildViewById(rootView, id);
      if (alertActionAppointment == null) {
        break missingId;
      }

      id = R.id.deletion_history_appointment_button;
      TextView deletionHistoryAppointmentButton = ViewBindings.findChildViewById(rootView, id);
      if (deletionHistoryAppointmentButton == null) {
        break missingId;
      }

      id = R.id.deletion_history_appointment_report_button;
      TextView deletionHistoryAppointmentReportButton = ViewBindings.findChildViewById(rootView, id);
      if (deletionHistoryAppointmentReportButton == null) {
        break missingId;
      }

      id = R.id.join_meeting_history_appointment_button;
      TextView joinMeetingHistoryAppointmentButton = ViewBindings.findChildViewById(rootView, id);
      if (joinMeetingHistoryAppointmentButton == null) {
        break missingId;
      }

      id = R.id.modification_history_appointment_button;
      TextView modificationHistoryAppointmentButton = ViewBindings.findChildViewById(rootView, id);
      if (modificationHistoryAppointmentButton == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new AlertActionHistoryAppointmentBinding((ConstraintLayout) rootView,
          alertActionAppointment, deletionHistoryAppointmentButton,
          deletionHistoryAppointmentReportButton, joinMeetingHistoryAppointmentButton,
          modificationHistoryAppointmentButton);
    }
    // Names the missing view, for example "fr.renvebex.maya.android:id/alert_action_appointment".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

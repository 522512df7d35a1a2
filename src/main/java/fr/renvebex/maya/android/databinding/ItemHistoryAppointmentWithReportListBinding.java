/*
 * Turns the item_history_appointment_with_report_list layout into an object whose final fields
 * point at twenty-five named views inside it, plus the ConstraintLayout root. Callers either
 * inflate the layout through one of the two inflate methods, both of which end in bind, or pass an
 * already inflated view straight to bind. bind looks up each required id in a fixed order and
 * throws as soon as one is absent, so a returned binding always has every field set. Nothing is
 * cached or shared between instances; each call to bind builds a new object from the view tree it
 * is given.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.renvebex.maya.android.R;

/**
 * References never change after construction, because every one is a public final field assigned
 * once in the constructor, so code can read the views from these fields instead of searching the
 * tree again.
 */
public final class ItemHistoryAppointmentWithReportListBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind casts the view it receives to ConstraintLayout before
   * storing it here.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView appointmentCancelled;

  @NonNull
  public final TextView appointmentReportDescription;

  @NonNull
  public final TextView appointmentReportParticipants;

  @NonNull
  public final TextView appointmentReportProjectConsultant;

  @NonNull
  public final TextView appointmentReportProjectDelivery;

  @NonNull
  public final TextView appointmentReportProjectName;

  @NonNull
  public final TextView appointmentReportTargetDateFront;

  @NonNull
  public final TextView appointmentReportTargetHoursFront;

  @NonNull
  public final TextView appointmentReportTitle;

  @NonNull
  public final TextView appointmentReportVisio;

  @NonNull
  public final TextView appointmentType;

  /**
   * Found by id among the descendants of the root, so this card is a child view separate from
   * rootView itself.
   */
  @NonNull
  public final MaterialCardView back;

  @NonNull
  public final MaterialCardView front;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final FrameLayout iconContainerBack;

  @NonNull
  public final TextView reportDescription;

  @NonNull
  public final TextView reportFile;

  @NonNull
  public final ImageView reportFileIcon;

  @NonNull
  public final TextView reportSatisfactionProject;

  @NonNull
  public final TextView reportSatisfactionProjectFigure;

  @NonNull
  public final TextView reportSatisfactionSynchrone;

  @NonNull
  public final TextView reportSatisfactionSynchroneFigure;

  @NonNull
  public final TextView reportTargetDate;

  @NonNull
  public final TextView reportTargetHours;

  @NonNull
  public final TextView reportTitle;

  public ItemHistoryAppointmentWithReportListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appointmentCancelled, @NonNull TextView appointmentReportDescription,
      @NonNull TextView appointmentReportParticipants,
      @NonNull TextView appointmentReportProjectConsultant,
      @NonNull TextView appointmentReportProjectDelivery,
      @NonNull TextView appointmentReportProjectName,
      @NonNull TextView appointmentReportTargetDateFront,
      @NonNull TextView appointmentReportTargetHoursFront,
      @NonNull TextView appointmentReportTitle, @NonNull TextView appointmentReportVisio,
      @NonNull TextView appointmentType, @NonNull MaterialCardView back,
      @NonNull MaterialCardView front, @NonNull FrameLayout iconContainer,
      @NonNull FrameLayout iconContainerBack, @NonNull TextView reportDescription,
      @NonNull TextView reportFile, @NonNull ImageView reportFileIcon,
      @NonNull TextView reportSatisfactionProject,
      @NonNull TextView reportSatisfactionProjectFigure,
      @NonNull TextView reportSatisfactionSynchrone,
      @NonNull TextView reportSatisfactionSynchroneFigure, @NonNull TextView reportTargetDate,
      @NonNull TextView reportTargetHours, @NonNull TextView reportTitle) {
    this.rootView = rootView;
    this.appointmentCancelled = appointmentCancelled;
    this.appointmentReportDescription = appointmentReportDescription;
    this.appointmentReportParticipants = appointmentReportParticipants;
    this.appointmentReportProjectConsultant = appointmentReportProjectConsultant;
    this.appointmentReportProjectDelivery = appointmentReportProjectDelivery;
    this.appointmentReportProjectName = appointmentReportProjectName;
    this.appointmentReportTargetDateFront = appointmentReportTargetDateFront;
    this.appointmentReportTargetHoursFront = appointmentReportTargetHoursFront;
    this.appointmentReportTitle = appointmentReportTitle;
    this.appointmentReportVisio = appointmentReportVisio;
    this.appointmentType = appointmentType;
    this.back = back;
    this.front = front;
    this.iconContainer = iconContainer;
    this.iconContainerBack = iconContainerBack;
    this.reportDescription = reportDescription;
    this.reportFile = reportFile;
    this.reportFileIcon = reportFileIcon;
    this.reportSatisfactionProject = reportSatisfactionProject;
    this.reportSatisfactionProjectFigure = reportSatisfactionProjectFigure;
    this.reportSatisfactionSynchrone = reportSatisfactionSynchrone;
    this.reportSatisfactionSynchroneFigure = reportSatisfactionSynchroneFigure;
    this.reportTargetDate = reportTargetDate;
    this.reportTargetHours = reportTargetHours;
    this.reportTitle = reportTitle;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers get the concrete
   * root type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; with no parent, LayoutInflater generates no
   * layout params for the root, so the layout_ attributes on the XML root are ignored.
   */
  @NonNull
  public static ItemHistoryAppointmentWithReportListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryAppointmentWithReportListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, because with true LayoutInflater would
    // return parent instead of the new item root, and bind needs the item root; parent is still
    // passed so its layout params are generated for the root.
    View root = inflater.inflate(R.layout.item_history_appointment_with_report_list, parent, false);
    // Attaching is done by hand after inflation, and parent must be non-null when attachToParent
    // is true, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been attached, so a missing id is reported when the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Binds an existing view tree without inflating anything. Each lookup stores its id first and
   * breaks out of the labelled block on null, so when control reaches the throw, id holds the
   * first missing id in lookup order; for example, with both front and report_title absent, the
   * message names front, because front is checked earlier.
   */
  @NonNull
  public static ItemHistoryAppointmentWithReportListBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value is still in scope after a break.
    int id;
    // The block either returns a finished binding or is left by break; apart from that, only an
    // exception from a lookup or from the root cast can leave it.
    missingId: {
      // Lookups run in alphabetical order of the ids, and that order decides which id is reported
      // when several are missing.
      id = R.id.appointment_cancelled;
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees, not
      // rootView itself, and returns null when nothing matches or rootView is not a ViewGroup.
      TextView appointmentCancelled = ViewBindings.findChildViewById(rootView, id);
      if (appointmentCancelled == null) {
        break missingId;
      }

      id = R.id.appointment_report_description;
      TextView appointmentReportDescription = ViewBindings.findChildViewById(rootView, id);
      if (appointmentReportDescription == null) {
        break missingId;
      }

      id = R.id.appointment_report_participants;
      TextView appointmentReportParticipants = ViewBindings.findChildViewById(rootView, id);
      if (appointmentReportParticipants == null) {
        break missingId;
      }

      id = R.id.appointment_report_project_consultant;
      TextView appointmentReportProjectConsultant = ViewBindings.findChildViewById(rootView, id);
      if (appointmentReportProjectConsultant == null) {
        break missingId;
      }

      id = R.id.appointment_report_project_delivery;
      TextView appointmentReportProjectDelivery = ViewBindings.findChildViewById(rootView, id);
      if (appointmentReportProjectDelivery == null) {
        break missingId;
      }

      id = R.id.appointment_report_project_name;
      TextView appointmentReportProjectName = ViewBindings.findChildViewById(rootView, id);
      if (appointmentReportProjectName == null) {
        break missingId;
      }

      id = R.id.appointment_report_target_date_front;
      TextView appointmentReportTargetDateFront = ViewBindings.findChildViewById(rootView, id);
      if (appointmentReportTargetDateFront == null) {
        break missingId;
      }

      id = R.id.appointment_report_target_hours_front;
      TextView appointmentReportTargetHoursFront = ViewBindings.findChildViewById(rootView, id);
      if (appointmentReportTargetHoursFront == null) {
        break missingId;
      }

      id = R.id.appointment_report_title;
      TextView appointmentReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (appointmentReportTitle == null) {
        break missingId;
      }

      id = R.id.appointment_report_visio;
      TextView appointmentReportVisio = ViewBindings.findChildViewById(rootView, id);
      if (appointmentReportVisio == null) {
        break missingId;
      }

      id = R.id.appointment_type;
      TextView appointmentType = ViewBindings.findChildViewById(rootView, id);
      if (appointmentType == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialCardView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.front;
      MaterialCardView front = ViewBindings.findChildViewById(rootView, id);
      if (front == null) {
        break missingId;
      }

      id = R.id.icon_container;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.icon_container_back;
      FrameLayout iconContainerBack = ViewBindings.findChildViewById(rootView, id);
      if (iconContainerBack == null) {
        break missingId;
      }

      id = R.id.report_description;
      TextView reportDescription = ViewBindings.findChildViewById(rootView, id);
      if (reportDescription == null) {
        break missingId;
      }

      id = R.id.report_file;
      TextView reportFile = ViewBindings.findChildViewById(rootView, id);
      if (reportFile == null) {
        break missingId;
      }

      id = R.id.report_file_icon;
      // The lookup result is typed by the variable it is assigned to, so a view with this id that
      // is not an ImageView fails here with ClassCastException rather than with the missing-id
      // exception.
      ImageView reportFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (reportFileIcon == null) {
        break missingId;
      }

      id = R.id.report_satisfaction_project;
      TextView reportSatisfactionProject = ViewBindings.findChildViewById(rootView, id);
      if (reportSatisfactionProject == null) {
        break missingId;
      }

      id = R.id.report_satisfaction_project_figure;
      TextView reportSatisfactionProjectFigure = ViewBindings.findChildViewById(rootView, id);
      if (reportSatisfactionProjectFigure == null) {
        break missingId;
      }

      id = R.id.report_satisfaction_synchrone;
      TextView reportSatisfactionSynchrone = ViewBindings.findChildViewById(rootView, id);
      if (reportSatisfactionSynchrone == null) {
        break missingId;
      }

      id = R.id.report_satisfaction_synchrone_figure;
      TextView reportSatisfactionSynchroneFigure = ViewBindings.findChildViewById(rootView, id);
      if (reportSatisfactionSynchroneFigure == null) {
        break missingId;
      }

      id = R.id.report_target_date;
      TextView reportTargetDate = ViewBindings.findChildViewById(rootView, id);
      if (reportTargetDate == null) {
        break missingId;
      }

      id = R.id.report_target_hours;
      TextView reportTargetHours = ViewBindings.findChildViewById(rootView, id);
      if (reportTargetHours == null) {
        break missingId;
      }

      id = R.id.report_title;
      TextView reportTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, which can
      // happen only after all twenty-five lookups have succeeded.
      return new ItemHistoryAppointmentWithReportListBinding((ConstraintLayout) rootView,
          appointmentCancelled, appointmentReportDescription, appointmentReportParticipants,
          appointmentReportProjectConsultant, appointmentReportProjectDelivery,
          appointmentReportProjectName, appointmentReportTargetDateFront,
          appointmentReportTargetHoursFront, appointmentReportTitle, appointmentReportVisio,
          appointmentType, back, front, iconContainer, iconContainerBack, reportDescription,
          reportFile, reportFileIcon, reportSatisfactionProject, reportSatisfactionProjectFigure,
          reportSatisfactionSynchrone, reportSatisfactionSynchroneFigure, reportTargetDate,
          reportTargetHours, reportTitle);
    }
    // Reached only through break. getResourceName gives the full name for the message, for example
    // fr.renvebex.maya.android:id/report_title.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause; the
    // message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

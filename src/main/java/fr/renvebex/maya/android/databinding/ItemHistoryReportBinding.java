/*
 * Holds direct references to the views of the item_history_report layout, whose root is a
 * MaterialCardView with twelve required children. Callers either inflate the layout, which then
 * binds it, or bind a view tree they already have. Binding looks up each child by id in a fixed
 * order and stops at the first one not found, so any binding returned by bind has every field set.
 * getRoot hands the card back for adding to a list or parent.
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

public final class ItemHistoryReportBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootCard;

  @NonNull
  public final TextView appointmentTargetDate;

  @NonNull
  public final TextView appointmentTargetHours;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final TextView reportDescription;

  @NonNull
  public final TextView reportFile;

  @NonNull
  public final ImageView reportFileIcon;

  @NonNull
  public final ImageView reportModificationButton;

  @NonNull
  public final TextView reportSatisfactionProject;

  @NonNull
  public final TextView reportSatisfactionProjectFigure;

  @NonNull
  public final TextView reportSatisfactionSynchrone;

  @NonNull
  public final TextView reportSatisfactionSynchroneFigure;

  @NonNull
  public final TextView reportTitle;

  public ItemHistoryReportBinding(@NonNull MaterialCardView rootCard,
      @NonNull TextView appointmentTargetDate, @NonNull TextView appointmentTargetHours,
      @NonNull FrameLayout iconContainer, @NonNull TextView reportDescription,
      @NonNull TextView reportFile, @NonNull ImageView reportFileIcon,
      @NonNull ImageView reportModificationButton, @NonNull TextView reportSatisfactionProject,
      @NonNull TextView reportSatisfactionProjectFigure,
      @NonNull TextView reportSatisfactionSynchrone,
      @NonNull TextView reportSatisfactionSynchroneFigure, @NonNull TextView reportTitle) {
    this.rootCard = rootCard;
    this.appointmentTargetDate = appointmentTargetDate;
    this.appointmentTargetHours = appointmentTargetHours;
    this.iconContainer = iconContainer;
    this.reportDescription = reportDescription;
    this.reportFile = reportFile;
    this.reportFileIcon = reportFileIcon;
    this.reportModificationButton = reportModificationButton;
    this.reportSatisfactionProject = reportSatisfactionProject;
    this.reportSatisfactionProjectFigure = reportSatisfactionProjectFigure;
    this.reportSatisfactionSynchrone = reportSatisfactionSynchrone;
    this.reportSatisfactionSynchroneFigure = reportSatisfactionSynchroneFigure;
    this.reportTitle = reportTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static ItemHistoryReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to build LayoutParams
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the parent build the card's LayoutParams
    // while leaving the add to the next step, so the view is added at most once.
    View root = inflater.inflate(R.layout.item_history_report, parent, false);
    // Passing true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryReportBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Example: if the layout lacks report_file, the first four lookups pass, id is left at
      // R.id.report_file, and the later views are never looked up.
      id = R.id.appointment_target_date;
      TextView appointmentTargetDate = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTargetDate == null) {
        break missingId;
      }

      id = R.id.appointment_target_hours;
      TextView appointmentTargetHours = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTargetHours == null) {
        break missingId;
      }

      id = R.id.icon_container;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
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
      ImageView reportFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (reportFileIcon == null) {
        break missingId;
      }

      id = R.id.report_modification_button;
      ImageView reportModificationButton = ViewBindings.findChildViewById(rootView, id);
      if (reportModificationButton == null) {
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

      id = R.id.report_title;
      TextView reportTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportTitle == null) {
        break missingId;
      }

      // The cast comes only after all twelve lookups succeed, so a root that is not a
      // MaterialCardView fails with ClassCastException rather than the missing-view error.
      return new ItemHistoryReportBinding((MaterialCardView) rootView, appointmentTargetDate,
          appointmentTargetHours, iconContainer, reportDescription, reportFile, reportFileIcon,
          reportModificationButton, reportSatisfactionProject, reportSatisfactionProjectFigure,
          reportSatisfactionSynchrone, reportSatisfactionSynchroneFigure, reportTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // the XML id, such as one ending in id/report_file, instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

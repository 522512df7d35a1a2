/*
 * Binds the alert_action_history_report layout, a ConstraintLayout root with two TextViews.
 * inflate creates the tree and defers to bind, which finds alert_action_report and then
 * history_report_modification_button. If either id is absent, bind throws a NullPointerException
 * naming the first one missing; otherwise it builds the holder exposed by getRoot and the public
 * fields.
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

public final class AlertActionHistoryReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView alertActionReport;

  @NonNull
  public final TextView historyReportModificationButton;

  public AlertActionHistoryReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertActionReport, @NonNull TextView historyReportModificationButton) {
    this.rootView = rootView;
    this.alertActionReport = alertActionReport;
    this.historyReportModificationButton = historyReportModificationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertActionHistoryReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertActionHistoryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps root as the inflated layout root, which
    // bind requires; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.alert_action_history_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertActionHistoryReportBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.alert_action_report;
      TextView alertActionReport = ViewBindings.findChildViewById(rootView, id);
      if (alertActionReport == null) {
        break missingId;
      }

      id = R.id.history_report_modification_button;
      TextView historyReportModificationButton = ViewBindings.findChildViewById(rootView, id);
      if (historyReportModificationButton == null) {
        break missingId;
      }

      // The root cast runs last, so a tree with both ids but a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new AlertActionHistoryReportBinding((ConstraintLayout) rootView, alertActionReport,
          historyReportModificationButton);
    }
    // For example "fr.renvebex.maya.android:id/history_report_modification_button" when only the
    // first lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

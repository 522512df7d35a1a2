/*
 * Binds the alert_action_modification_reminder layout, a ConstraintLayout root holding two
 * TextViews. inflate builds the tree and passes it to bind, which resolves the two ids. If one is
 * absent, bind throws a NullPointerException naming it; otherwise it casts the root and stores the
 * views in final fields. Its ids are the same R.id constants that the modification-or-deletion
 * binding uses, without deletion_history_button.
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

public final class AlertActionModificationReminderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView alertActionModificationOrDeletionTitle;

  @NonNull
  public final TextView modificationHistoryButton;

  public AlertActionModificationReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertActionModificationOrDeletionTitle,
      @NonNull TextView modificationHistoryButton) {
    this.rootView = rootView;
    this.alertActionModificationOrDeletionTitle = alertActionModificationOrDeletionTitle;
    this.modificationHistoryButton = modificationHistoryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertActionModificationReminderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertActionModificationReminderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the layout's own ConstraintLayout; attachToParent true
    // requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.alert_action_modification_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks only these two ids and the root type, so a tree from another layout that holds both ids
   * under a ConstraintLayout root also binds without error.
   */
  @NonNull
  public static AlertActionModificationReminderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.alert_action_modification_or_deletion_title;
      TextView alertActionModificationOrDeletionTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertActionModificationOrDeletionTitle == null) {
        break missingId;
      }

      id = R.id.modification_history_button;
      TextView modificationHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (modificationHistoryButton == null) {
        break missingId;
      }

      return new AlertActionModificationReminderBinding((ConstraintLayout) rootView,
          alertActionModificationOrDeletionTitle, modificationHistoryButton);
    }
    // For example "fr.renvebex.maya.android:id/modification_history_button" when the title was
    // found but that view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the alert_action_modification_or_deletion layout, a ConstraintLayout root with three
 * TextViews. Either inflate overload builds the tree and hands it to bind, and bind can also take
 * an inflated tree directly. bind resolves the three ids in alphabetical order and throws a
 * NullPointerException naming the first absent one. Otherwise it casts the root and constructs the
 * holder, whose final fields and getRoot expose the views.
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

public final class AlertActionModificationOrDeletionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView alertActionModificationOrDeletionTitle;

  @NonNull
  public final TextView deletionHistoryButton;

  @NonNull
  public final TextView modificationHistoryButton;

  /**
   * The three TextView parameters share a type, so their order must match the call in bind; a swap
   * compiles but mislabels the views.
   */
  public AlertActionModificationOrDeletionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertActionModificationOrDeletionTitle,
      @NonNull TextView deletionHistoryButton, @NonNull TextView modificationHistoryButton) {
    this.rootView = rootView;
    this.alertActionModificationOrDeletionTitle = alertActionModificationOrDeletionTitle;
    this.deletionHistoryButton = deletionHistoryButton;
    this.modificationHistoryButton = modificationHistoryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertActionModificationOrDeletionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertActionModificationOrDeletionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is always the layout root, because attaching is left to addView below;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.alert_action_modification_or_deletion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertActionModificationOrDeletionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.alert_action_modification_or_deletion_title;
      TextView alertActionModificationOrDeletionTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertActionModificationOrDeletionTitle == null) {
        break missingId;
      }

      id = R.id.deletion_history_button;
      TextView deletionHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (deletionHistoryButton == null) {
        break missingId;
      }

      id = R.id.modification_history_button;
      TextView modificationHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (modificationHistoryButton == null) {
        break missingId;
      }

      // The cast runs only once all three ids are found, so a wrong root type surfaces as
      // ClassCastException rather than as a missing id.
      return new AlertActionModificationOrDeletionBinding((ConstraintLayout) rootView,
          alertActionModificationOrDeletionTitle, deletionHistoryButton, modificationHistoryButton);
    }
    // For example "fr.renvebex.maya.android:id/deletion_history_button" when that button is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives a fragment typed references to every view in the change-report layout, so it never has to
 * look views up one at a time. A caller gets an instance from inflate, which inflates the layout
 * and passes its root to bind, or by calling bind directly on a view that is already inflated.
 * bind resolves each child by ID and runs the constructor only after every lookup has succeeded.
 * All fields are final and are set once, so an instance always describes the view tree as it was
 * when bound.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.maya.android.R;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Implements ViewBinding so that code which only knows that interface can still get at the root
 * through getRoot.
 */
public final class FragmentChangeReportBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageButton actionBold;

  @NonNull
  public final ImageButton actionItalic;

  @NonNull
  public final ImageButton actionUnderline;

  @NonNull
  public final TextView clientNotationChange;

  @NonNull
  public final Button closeChangeReport;

  @NonNull
  public final ImageView deleteFile;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final AppCompatSpinner projectSatisfactionChange;

  @NonNull
  public final TextView projectSatisfactionLabel;

  @NonNull
  public final RichEditor richTextEditorReport;

  @NonNull
  public final Button saveReport;

  @NonNull
  public final CardView scndCard;

  @NonNull
  public final Button selectFileButton;

  @NonNull
  public final AppCompatSpinner synchroneSatisfactionChange;

  @NonNull
  public final TextView synchroneSatisfactionLabel;

  @NonNull
  public final CardView thirdCard;

  /**
   * Stores the references without checking them; the non-null contract holds only because bind
   * calls this after all nineteen lookups have returned a view.
   */
  public FragmentChangeReportBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton actionBold, @NonNull ImageButton actionItalic,
      @NonNull ImageButton actionUnderline, @NonNull TextView clientNotationChange,
      @NonNull Button closeChangeReport, @NonNull ImageView deleteFile, @NonNull TextView error,
      @NonNull TextView fileName, @NonNull CardView firstCard,
      @NonNull AppCompatSpinner projectSatisfactionChange,
      @NonNull TextView projectSatisfactionLabel, @NonNull RichEditor richTextEditorReport,
      @NonNull Button saveReport, @NonNull CardView scndCard, @NonNull Button selectFileButton,
      @NonNull AppCompatSpinner synchroneSatisfactionChange,
      @NonNull TextView synchroneSatisfactionLabel, @NonNull CardView thirdCard) {
    this.rootView = rootView;
    this.actionBold = actionBold;
    this.actionItalic = actionItalic;
    this.actionUnderline = actionUnderline;
    this.clientNotationChange = clientNotationChange;
    this.closeChangeReport = closeChangeReport;
    this.deleteFile = deleteFile;
    this.error = error;
    this.fileName = fileName;
    this.firstCard = firstCard;
    this.projectSatisfactionChange = projectSatisfactionChange;
    this.projectSatisfactionLabel = projectSatisfactionLabel;
    this.richTextEditorReport = richTextEditorReport;
    this.saveReport = saveReport;
    this.scndCard = scndCard;
    this.selectFileButton = selectFileButton;
    this.synchroneSatisfactionChange = synchroneSatisfactionChange;
    this.synchroneSatisfactionLabel = synchroneSatisfactionLabel;
    this.thirdCard = thirdCard;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Narrows the interface's return type to NestedScrollView, so callers need no cast to use
    // scroll-specific methods.
    return rootView;
  }

  @NonNull
  public static FragmentChangeReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned tree is detached, and layout parameters from
    // the layout's root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand below, because inflating
    // with attach set to true would return the parent instead of the layout root, and bind needs
    // the root.
    View root = inflater.inflate(R.layout.fragment_change_report, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // Binding runs after attaching, so lookups see the same view instances that are now in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentChangeReportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A labeled block stands in for a goto: each break skips the return and falls through to the
    // error path, while id still holds the ID of the lookup that failed.
    missingId: {
      // The order of these checks decides which ID gets reported. For example, if both error and
      // file_name are absent, error is named, because it is checked first.
      id = R.id.action_bold;
      // findChildViewById searches below rootView, so a view with the same ID elsewhere in the
      // window is never picked up.
      ImageButton actionBold = ViewBindings.findChildViewById(rootView, id);
      if (actionBold == null) {
        break missingId;
      }

      id = R.id.action_italic;
      ImageButton actionItalic = ViewBindings.findChildViewById(rootView, id);
      if (actionItalic == null) {
        break missingId;
      }

      id = R.id.action_underline;
      ImageButton actionUnderline = ViewBindings.findChildViewById(rootView, id);
      if (actionUnderline == null) {
        break missingId;
      }

      id = R.id.client_notation_change;
      TextView clientNotationChange = ViewBindings.findChildViewById(rootView, id);
      if (clientNotationChange == null) {
        break missingId;
      }

      id = R.id.close_change_report;
      Button closeChangeReport = ViewBindings.findChildViewById(rootView, id);
      if (closeChangeReport == null) {
        break missingId;
      }

      id = R.id.delete_file;
      ImageView deleteFile = ViewBindings.findChildViewById(rootView, id);
      if (deleteFile == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.first_card;
      CardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.project_satisfaction_change;
      AppCompatSpinner projectSatisfactionChange = ViewBindings.findChildViewById(rootView, id);
      if (projectSatisfactionChange == null) {
        break missingId;
      }

      id = R.id.project_satisfaction_label;
      TextView projectSatisfactionLabel = ViewBindings.findChildViewById(rootView, id);
      if (projectSatisfactionLabel == null) {
        break missingId;
      }

      id = R.id.rich_text_editor_report;
      RichEditor richTextEditorReport = ViewBindings.findChildViewById(rootView, id);
      if (richTextEditorReport == null) {
        break missingId;
      }

      id = R.id.save_report;
      Button saveReport = ViewBindings.findChildViewById(rootView, id);
      if (saveReport == null) {
        break missingId;
      }

      id = R.id.scnd_card;
      CardView scndCard = ViewBindings.findChildViewById(rootView, id);
      if (scndCard == null) {
        break missingId;
      }

      id = R.id.select_file_button;
      Button selectFileButton = ViewBindings.findChildViewById(rootView, id);
      if (selectFileButton == null) {
        break missingId;
      }

      id = R.id.synchrone_satisfaction_change;
      AppCompatSpinner synchroneSatisfactionChange = ViewBindings.findChildViewById(rootView, id);
      if (synchroneSatisfactionChange == null) {
        break missingId;
      }

      id = R.id.synchrone_satisfaction_label;
      TextView synchroneSatisfactionLabel = ViewBindings.findChildViewById(rootView, id);
      if (synchroneSatisfactionLabel == null) {
        break missingId;
      }

      id = R.id.third_card;
      CardView thirdCard = ViewBindings.findChildViewById(rootView, id);
      if (thirdCard == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. If rootView is not a NestedScrollView, this
      // cast throws ClassCastException instead of the missing-view message.
      return new FragmentChangeReportBinding((NestedScrollView) rootView, actionBold, actionItalic,
          actionUnderline, clientNotationChange, closeChangeReport, deleteFile, error, fileName,
          firstCard, projectSatisfactionChange, projectSatisfactionLabel, richTextEditorReport,
          saveReport, scndCard, selectFileButton, synchroneSatisfactionChange,
          synchroneSatisfactionLabel, thirdCard);
    }
    // getResourceName returns the qualified form of the ID, such as package:id/save_report, which
    // makes the message name the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly rather than returning null or a partially filled binding, so callers can rely
    // on every field being usable.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the add-report layout's eighteen required child views to public final fields, checked once
 * at bind time. inflate builds the hierarchy from the layout resource and always finishes by
 * calling bind, which searches the root for each id in a fixed order. Only when all are found does
 * bind call the constructor; otherwise it throws with the name of the first id it could not find.
 * The binding is immutable after construction, and getRoot exposes the root so the caller can
 * attach or return the whole tree.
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

public final class FragmentAddReportBinding implements ViewBinding {
  /**
   * Set from the view given to bind after casting it, so a root of any other class never reaches
   * this field.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageButton actionBold;

  @NonNull
  public final ImageButton actionItalic;

  @NonNull
  public final ImageButton actionUnderline;

  @NonNull
  public final TextView clientNote;

  @NonNull
  public final Button closeAddReport;

  @NonNull
  public final ImageView deleteFile;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final AppCompatSpinner projectSatisfaction;

  @NonNull
  public final TextView projectSatisfactionLabel;

  /**
   * Holds the rich-text editor view from the layout. It is found with the same typed lookup as the
   * platform widgets, so the layout must declare that editor class under this id.
   */
  @NonNull
  public final RichEditor richTextEditorReport;

  @NonNull
  public final Button saveReport;

  @NonNull
  public final CardView scndCard;

  @NonNull
  public final Button selectFileButton;

  @NonNull
  public final AppCompatSpinner synchroneSatisfaction;

  @NonNull
  public final TextView synchroneSatisfactionLabel;

  @NonNull
  public final CardView thirdCard;

  /**
   * Assigns each argument to its field with no validation. The guarantee that none is null comes
   * only from bind, which calls this after every lookup has succeeded.
   */
  public FragmentAddReportBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton actionBold, @NonNull ImageButton actionItalic,
      @NonNull ImageButton actionUnderline, @NonNull TextView clientNote,
      @NonNull Button closeAddReport, @NonNull ImageView deleteFile, @NonNull TextView error,
      @NonNull TextView fileName, @NonNull CardView firstCard,
      @NonNull AppCompatSpinner projectSatisfaction, @NonNull TextView projectSatisfactionLabel,
      @NonNull RichEditor richTextEditorReport, @NonNull Button saveReport,
      @NonNull CardView scndCard, @NonNull Button selectFileButton,
      @NonNull AppCompatSpinner synchroneSatisfaction, @NonNull TextView synchroneSatisfactionLabel,
      @NonNull CardView thirdCard) {
    this.rootView = rootView;
    this.actionBold = actionBold;
    this.actionItalic = actionItalic;
    this.actionUnderline = actionUnderline;
    this.clientNote = clientNote;
    this.closeAddReport = closeAddReport;
    this.deleteFile = deleteFile;
    this.error = error;
    this.fileName = fileName;
    this.firstCard = firstCard;
    this.projectSatisfaction = projectSatisfaction;
    this.projectSatisfactionLabel = projectSatisfactionLabel;
    this.richTextEditorReport = richTextEditorReport;
    this.saveReport = saveReport;
    this.scndCard = scndCard;
    this.selectFileButton = selectFileButton;
    this.synchroneSatisfaction = synchroneSatisfaction;
    this.synchroneSatisfactionLabel = synchroneSatisfactionLabel;
    this.thirdCard = thirdCard;
  }

  /**
   * Returns the same root stored at construction, as ViewBinding requires. Repeated calls give the
   * identical instance.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the case with no container: the root is inflated without parent layout
    // parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false even when attaching is wanted. With true, the inflater would
    // return the parent instead of the layout root, and bind would then search from the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_add_report, parent, false);
    if (attachToParent) {
      // Attaching after inflation appends the root as the parent's last child. This gives the same
      // placement as attaching during inflate while keeping root pointing at the layout's own top
      // view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddReportBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // A labelled block lets any failed lookup jump straight to the error path. Because id is set
    // before each search, it names the culprit. Example: with error and file_name both absent,
    // error is checked first and is the one reported.
    missingId: {
      id = R.id.action_bold;
      // The result is cast to the declared local type. If the view carrying this id is not an
      // ImageButton, binding fails with a ClassCastException instead of the missing-view message.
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

      id = R.id.client_note;
      TextView clientNote = ViewBindings.findChildViewById(rootView, id);
      if (clientNote == null) {
        break missingId;
      }

      id = R.id.close_add_report;
      Button closeAddReport = ViewBindings.findChildViewById(rootView, id);
      if (closeAddReport == null) {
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

      id = R.id.project_satisfaction;
      AppCompatSpinner projectSatisfaction = ViewBindings.findChildViewById(rootView, id);
      if (projectSatisfaction == null) {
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

      id = R.id.synchrone_satisfaction;
      AppCompatSpinner synchroneSatisfaction = ViewBindings.findChildViewById(rootView, id);
      if (synchroneSatisfaction == null) {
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

      // Runs only after all eighteen lookups return views. The root itself must be a
      // NestedScrollView or the cast here fails, regardless of the children.
      return new FragmentAddReportBinding((NestedScrollView) rootView, actionBold, actionItalic,
          actionUnderline, clientNote, closeAddReport, deleteFile, error, fileName, firstCard,
          projectSatisfaction, projectSatisfactionLabel, richTextEditorReport, saveReport,
          scndCard, selectFileButton, synchroneSatisfaction, synchroneSatisfactionLabel, thirdCard);
    }
    // getResourceName converts the id into its package:type/entry form, such as one ending in
    // id/third_card, so the failure names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // The message prefix is joined with the resource name. Because the exception is unchecked,
    // callers need no handling and a mismatched layout fails on first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

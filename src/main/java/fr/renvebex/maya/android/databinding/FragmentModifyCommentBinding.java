/*
 * Binds the views of the fragment_modify_comment layout, rooted at a NestedScrollView, to typed
 * public fields: three ImageButtons, two Buttons, an error TextView and a RichEditor from the
 * jp.wasabeef.richeditor library. inflate builds the tree and passes it to bind, which checks the
 * seven IDs in order and throws on the first one missing, so a returned binding has every field
 * set.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.maya.android.R;

import jp.wasabeef.richeditor.RichEditor;

public final class FragmentModifyCommentBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageButton actionBold;

  @NonNull
  public final ImageButton actionItalic;

  @NonNull
  public final ImageButton actionUnderline;

  @NonNull
  public final Button closeModifyComment;

  @NonNull
  public final TextView error;

  @NonNull
  public final RichEditor richTextEditor;

  @NonNull
  public final Button saveComment;

  /**
   * Stores the references as given and checks none of them. Only bind verifies that each view
   * exists.
   */
  public FragmentModifyCommentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton actionBold, @NonNull ImageButton actionItalic,
      @NonNull ImageButton actionUnderline, @NonNull Button closeModifyComment,
      @NonNull TextView error, @NonNull RichEditor richTextEditor, @NonNull Button saveComment) {
    this.rootView = rootView;
    this.actionBold = actionBold;
    this.actionItalic = actionItalic;
    this.actionUnderline = actionUnderline;
    this.closeModifyComment = closeModifyComment;
    this.error = error;
    this.richTextEditor = richTextEditor;
    this.saveComment = saveComment;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand, because attaching during inflation
    // would return the parent instead of the root that bind needs. A true attachToParent therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_modify_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyCommentBinding bind(@NonNull View rootView) {
    int id;
    // Same labeled-block pattern as the larger binding: id keeps the last ID tried, so a break
    // reports exactly the first missing view.
    missingId: {
      id = R.id.action_bold;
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

      id = R.id.close_modify_comment;
      Button closeModifyComment = ViewBindings.findChildViewById(rootView, id);
      if (closeModifyComment == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.rich_text_editor;
      // A view of another class under rich_text_editor fails with ClassCastException at this
      // assignment, before the null check.
      RichEditor richTextEditor = ViewBindings.findChildViewById(rootView, id);
      if (richTextEditor == null) {
        break missingId;
      }

      id = R.id.save_comment;
      Button saveComment = ViewBindings.findChildViewById(rootView, id);
      if (saveComment == null) {
        break missingId;
      }

      // The root's own class is checked only by this cast, which throws ClassCastException for a
      // root that is not a NestedScrollView.
      return new FragmentModifyCommentBinding((NestedScrollView) rootView, actionBold, actionItalic,
          actionUnderline, closeModifyComment, error, richTextEditor, saveComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

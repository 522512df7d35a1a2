/*
 * Gives typed, non-null access to the views of the fragment_add_comment layout: a NestedScrollView
 * root, three ImageButtons, two Buttons, a TextView and a RichEditor. Both inflate overloads build
 * that layout and hand its root to bind. bind finds each child by id in a fixed order and returns
 * a binding only if all seven exist; otherwise it throws, naming the first id it could not find.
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

public final class FragmentAddCommentBinding implements ViewBinding {
  /**
   * bind casts its argument to this type, so a root of another ViewGroup class fails with
   * ClassCastException once every child has been found.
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
  public final Button closeAddComment;

  @NonNull
  public final TextView error;

  @NonNull
  public final RichEditor richTextEditor;

  @NonNull
  public final Button saveComment;

  public FragmentAddCommentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton actionBold, @NonNull ImageButton actionItalic,
      @NonNull ImageButton actionUnderline, @NonNull Button closeAddComment,
      @NonNull TextView error, @NonNull RichEditor richTextEditor, @NonNull Button saveComment) {
    this.rootView = rootView;
    this.actionBold = actionBold;
    this.actionItalic = actionItalic;
    this.actionUnderline = actionUnderline;
    this.closeAddComment = closeAddComment;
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
  public static FragmentAddCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself. Passing true would return
    // parent instead, and bind would get the wrong view. parent can still supply layout params
    // here.
    View root = inflater.inflate(R.layout.fragment_add_comment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent; otherwise this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCommentBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Checks stop at the first null, so with both action_italic and save_comment absent, only
      // action_italic is reported.
      id = R.id.action_bold;
      // The generic result is cast on assignment, so a view with this id but another class throws
      // ClassCastException instead of taking the missing-view path.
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

      id = R.id.close_add_comment;
      Button closeAddComment = ViewBindings.findChildViewById(rootView, id);
      if (closeAddComment == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.rich_text_editor;
      RichEditor richTextEditor = ViewBindings.findChildViewById(rootView, id);
      if (richTextEditor == null) {
        break missingId;
      }

      id = R.id.save_comment;
      Button saveComment = ViewBindings.findChildViewById(rootView, id);
      if (saveComment == null) {
        break missingId;
      }

      return new FragmentAddCommentBinding((NestedScrollView) rootView, actionBold, actionItalic,
          actionUnderline, closeAddComment, error, richTextEditor, saveComment);
    }
    // id still holds the last id tried, and getResourceName turns it into a package:type/entry
    // string, such as one ending in id/action_italic.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

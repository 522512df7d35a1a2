/*
 * Wraps the item_history_comment_list layout, whose root is a MaterialCardView holding three text
 * views and an icon container. inflate produces the view tree and hands it to bind, which finds
 * the four children by id and either returns a binding holding them or throws with the name of the
 * first missing id.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.renvebex.maya.android.R;

public final class ItemHistoryCommentListBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView commentDate;

  @NonNull
  public final TextView commentTitle;

  @NonNull
  public final FrameLayout iconContainer;

  public ItemHistoryCommentListBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView commentContent, @NonNull TextView commentDate,
      @NonNull TextView commentTitle, @NonNull FrameLayout iconContainer) {
    this.rootView = rootView;
    this.commentContent = commentContent;
    this.commentDate = commentDate;
    this.commentTitle = commentTitle;
    this.iconContainer = iconContainer;
  }

  /**
   * Returns rootView typed as MaterialCardView, so callers can use card methods without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the call returns the card itself; when attaching
    // is asked for, addView does it next, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_history_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order comment_content, comment_date, comment_title, icon_container, and the
   * first one that is missing is the one named in the exception.
   */
  @NonNull
  public static ItemHistoryCommentListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comment_content;
      TextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.comment_date;
      TextView commentDate = ViewBindings.findChildViewById(rootView, id);
      if (commentDate == null) {
        break missingId;
      }

      id = R.id.comment_title;
      TextView commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.icon_container;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a MaterialCardView, even when all four
      // children were found.
      return new ItemHistoryCommentListBinding((MaterialCardView) rootView, commentContent,
          commentDate, commentTitle, iconContainer);
    }
    // Produces a name such as fr.renvebex.maya.android:id/comment_date for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

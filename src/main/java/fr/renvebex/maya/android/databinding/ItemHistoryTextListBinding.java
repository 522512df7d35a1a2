/*
 * Gives typed access to the views of item_history_text_list: the LinearLayout root, the
 * history_text_title text view and the icon_container frame. Inflation always ends in bind. bind
 * checks the two children in that order and stops at the first missing one, reporting its resource
 * name in a NullPointerException, so a bound object never holds a null child.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.maya.android.R;

public final class ItemHistoryTextListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView historyTextTitle;

  @NonNull
  public final FrameLayout iconContainer;

  public ItemHistoryTextListBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView historyTextTitle, @NonNull FrameLayout iconContainer) {
    this.rootLayout = rootLayout;
    this.historyTextTitle = historyTextTitle;
    this.iconContainer = iconContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemHistoryTextListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root is detached and its layout_ attributes are
    // not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_text_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryTextListBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // If both children are absent, only history_text_title is reported, since lookup stops at
      // the first failure.
      id = R.id.history_text_title;
      TextView historyTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTextTitle == null) {
        break missingId;
      }

      id = R.id.icon_container;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, so a root of another type throws ClassCastException
      // after both lookups pass.
      return new ItemHistoryTextListBinding((LinearLayout) rootView, historyTextTitle,
          iconContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

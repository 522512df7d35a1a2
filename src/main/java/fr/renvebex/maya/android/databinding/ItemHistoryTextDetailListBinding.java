/*
 * Binds the item_history_text_detail_list layout, a LinearLayout root holding a text view and an
 * icon container, into one object with final fields. inflate creates the tree and passes it to
 * bind. bind finds history_text_detail and then icon_container by id and throws a
 * NullPointerException naming the first one absent. getRoot returns the LinearLayout.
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

public final class ItemHistoryTextDetailListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView historyTextDetail;

  @NonNull
  public final FrameLayout iconContainer;

  public ItemHistoryTextDetailListBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView historyTextDetail, @NonNull FrameLayout iconContainer) {
    this.rootLayout = rootLayout;
    this.historyTextDetail = historyTextDetail;
    this.iconContainer = iconContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemHistoryTextDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryTextDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the row parent-based LayoutParams. Adding happens
    // below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_history_text_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryTextDetailListBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.history_text_detail;
      TextView historyTextDetail = ViewBindings.findChildViewById(rootView, id);
      if (historyTextDetail == null) {
        break missingId;
      }

      id = R.id.icon_container;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      // Casting after the lookups means a root of another type fails with ClassCastException, not
      // the missing-view message.
      return new ItemHistoryTextDetailListBinding((LinearLayout) rootView, historyTextDetail,
          iconContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

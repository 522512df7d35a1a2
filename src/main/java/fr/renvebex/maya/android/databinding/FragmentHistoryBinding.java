/*
 * Binds the history layout's views to typed fields. The inflate methods inflate the layout and
 * hand it to bind, which looks up the two required children by ID and throws on the first one that
 * is absent. The root also serves as historyFragmentLinearLatout, so only two of the four fields
 * come from lookups.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.maya.android.R;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same instance as rootView, because bind casts the root for both. A root that is not a
   * ConstraintLayout fails with ClassCastException before any lookup.
   */
  @NonNull
  public final ConstraintLayout historyFragmentLinearLatout;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final TextView title;

  public FragmentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout historyFragmentLinearLatout,
      @NonNull RecyclerView historyRecyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.historyFragmentLinearLatout = historyFragmentLinearLatout;
    this.historyRecyclerView = historyRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root bind expects.
    // Attaching is done by hand below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout historyFragmentLinearLatout = (ConstraintLayout) rootView;

      // If history_recycler_view is missing, the lookup of title never runs, so only the first
      // absent ID appears in the exception.
      id = R.id.history_recycler_view;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentHistoryBinding((ConstraintLayout) rootView,
          historyFragmentLinearLatout, historyRecyclerView, title);
    }
    // id still holds the ID whose lookup failed, and its resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

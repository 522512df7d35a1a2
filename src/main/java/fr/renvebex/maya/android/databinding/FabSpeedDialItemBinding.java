/*
 * Binds the fab_speed_dial_item layout: a LinearLayout root holding a FloatingActionButton and a
 * TextView. inflate creates the views and passes the root to bind. bind fetches both children by
 * ID and either returns the binding or throws a NullPointerException naming the first missing ID.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.renvebex.maya.android.R;

public final class FabSpeedDialItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fabMini;

  @NonNull
  public final TextView miniFabText;

  /**
   * Stores the three views unchanged; no lookups are done here.
   */
  public FabSpeedDialItemBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fabMini, @NonNull TextView miniFabText) {
    this.rootView = rootView;
    this.fabMini = fabMini;
    this.miniFabText = miniFabText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabSpeedDialItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabSpeedDialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the item root. A parent is needed only for
    // layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fab_speed_dial_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabSpeedDialItemBinding bind(@NonNull View rootView) {
    int id;
    // The button is searched before the label, so when both are absent the reported ID is
    // R.id.fab_mini.
    missingId: {
      id = R.id.fab_mini;
      FloatingActionButton fabMini = ViewBindings.findChildViewById(rootView, id);
      if (fabMini == null) {
        break missingId;
      }

      id = R.id.mini_fab_text;
      TextView miniFabText = ViewBindings.findChildViewById(rootView, id);
      if (miniFabText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw a ClassCastException.
      return new FabSpeedDialItemBinding((LinearLayout) rootView, fabMini, miniFabText);
    }
    // Maps the missing numeric ID to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

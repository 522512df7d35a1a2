/*
 * Binds the attendees_auto_complete layout: a LinearLayout root with two TextViews for a first and
 * a last name. inflate creates the views from the layout and passes the root to bind. bind finds
 * both children by ID and throws a NullPointerException naming the first one that is missing.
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

import fr.renvebex.maya.android.R;

public final class AttendeesAutoCompleteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView attendeesFirstName;

  @NonNull
  public final TextView attendeesLastName;

  /**
   * Keeps the three views as given; bind is the path that checks they exist.
   */
  public AttendeesAutoCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attendeesFirstName, @NonNull TextView attendeesLastName) {
    this.rootView = rootView;
    this.attendeesFirstName = attendeesFirstName;
    this.attendeesLastName = attendeesLastName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendeesAutoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container and without attaching the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendeesAutoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root itself reaches bind; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.attendees_auto_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendeesAutoCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run first-name then last-name, and id tracks the current one. If both are absent,
    // only the first-name ID is reported, because the break happens before the second search.
    missingId: {
      id = R.id.attendees_first_name;
      TextView attendeesFirstName = ViewBindings.findChildViewById(rootView, id);
      if (attendeesFirstName == null) {
        break missingId;
      }

      id = R.id.attendees_last_name;
      TextView attendeesLastName = ViewBindings.findChildViewById(rootView, id);
      if (attendeesLastName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws a ClassCastException.
      return new AttendeesAutoCompleteBinding((LinearLayout) rootView, attendeesFirstName,
          attendeesLastName);
    }
    // Converts the failing numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

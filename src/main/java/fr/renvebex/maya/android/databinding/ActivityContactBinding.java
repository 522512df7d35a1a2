/*
 * Gives typed access to the contact screen's layout. inflate builds the view tree from
 * activity_contact and hands the root to bind. bind finds the speed-dial view and wraps both views
 * in an instance, or throws an error that names the missing id, so a binding never holds a null
 * view.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.maya.android.R;
import fr.renvebex.maya.android.contact.fabspeeddial.ContactFabSpeedDial;

/**
 * Binds activity_contact: the speed dial that holds the contact screen's bottom app bar and FAB.
 * It is required.
 */
public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ContactFabSpeedDial contactFabSpeedDial;

  public ActivityContactBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContactFabSpeedDial contactFabSpeedDial) {
    this.rootView = rootView;
    this.contactFabSpeedDial = contactFabSpeedDial;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout parameters; attaching is done by hand below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block skips the return and falls through to the throw, with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.contact_fab_speed_dial;
      ContactFabSpeedDial contactFabSpeedDial = ViewBindings.findChildViewById(rootView, id);
      if (contactFabSpeedDial == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ActivityContactBinding((CoordinatorLayout) rootView, contactFabSpeedDial);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_bottom_drawer layout. inflate turns the resource into a view tree and passes
 * its root to bind, which requires one child, the navigation view, and then builds an instance
 * holding the root and that child. The same root object fills both rootView and
 * bottomDrawerConstraintLayout.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import fr.renvebex.maya.android.R;

public final class FragmentBottomDrawerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomDrawerConstraintLayout;

  @NonNull
  public final NavigationView navigationView;

  public FragmentBottomDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomDrawerConstraintLayout,
      @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.bottomDrawerConstraintLayout = bottomDrawerConstraintLayout;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only for layout params, and the root is attached by hand, so bind
   * receives the layout root rather than the parent. parent must be non-null when attachToParent
   * is true.
   */
  @NonNull
  public static FragmentBottomDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the bottom drawer layout
      ConstraintLayout bottomDrawerConstraintLayout = (ConstraintLayout) rootView;

      // The root cast above runs before this lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException before any missing-ID check.
      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // rootView and bottomDrawerConstraintLayout are the same object, so either field reaches the
      // root.
      return new FragmentBottomDrawerBinding((ConstraintLayout) rootView,
          bottomDrawerConstraintLayout, navigationView);
    }
    // Reached only when navigation_view is absent, the only ID this method can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

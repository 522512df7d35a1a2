/*
 * Binds the fab_speed_dial layout: a CoordinatorLayout root holding two LinearLayout containers, a
 * BottomAppBar, a FloatingActionButton and a FrameLayout. Callers get a fully checked instance
 * from inflate or bind, because bind looks up all five children before calling the constructor. If
 * any child cannot be found, bind throws a NullPointerException with the resource name of the
 * first missing one. The fields are final and public and are fixed for the life of the instance.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.renvebex.maya.android.R;

public final class FabSpeedDialBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout fabsContainer;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final BottomAppBar speedDialBottomAppbar;

  @NonNull
  public final FloatingActionButton speedDialFab;

  @NonNull
  public final FrameLayout touchGuard;

  /**
   * Assigns the root and the five child views without checks; bind is where their presence is
   * verified.
   */
  public FabSpeedDialBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout fabsContainer, @NonNull LinearLayout menuContainer,
      @NonNull BottomAppBar speedDialBottomAppbar, @NonNull FloatingActionButton speedDialFab,
      @NonNull FrameLayout touchGuard) {
    this.rootView = rootView;
    this.fabsContainer = fabsContainer;
    this.menuContainer = menuContainer;
    this.speedDialBottomAppbar = speedDialBottomAppbar;
    this.speedDialFab = speedDialFab;
    this.touchGuard = touchGuard;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabSpeedDialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabSpeedDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root; when attachToParent is true,
    // the root is added to the parent afterwards, which requires the parent not to be null.
    View root = inflater.inflate(R.layout.fab_speed_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabSpeedDialBinding bind(@NonNull View rootView) {
    int id;
    // Searches run fabs container, menu container, app bar, main button, then touch guard, with id
    // updated before each one. For example, if only the touch guard is missing, four searches
    // succeed and the fifth breaks with id at R.id.touch_guard.
    missingId: {
      id = R.id.fabs_container;
      LinearLayout fabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fabsContainer == null) {
        break missingId;
      }

      id = R.id.menu_container;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.speed_dial_bottom_appbar;
      BottomAppBar speedDialBottomAppbar = ViewBindings.findChildViewById(rootView, id);
      if (speedDialBottomAppbar == null) {
        break missingId;
      }

      id = R.id.speed_dial_fab;
      FloatingActionButton speedDialFab = ViewBindings.findChildViewById(rootView, id);
      if (speedDialFab == null) {
        break missingId;
      }

      id = R.id.touch_guard;
      FrameLayout touchGuard = ViewBindings.findChildViewById(rootView, id);
      if (touchGuard == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; otherwise it throws a
      // ClassCastException.
      return new FabSpeedDialBinding((CoordinatorLayout) rootView, fabsContainer, menuContainer,
          speedDialBottomAppbar, speedDialFab, touchGuard);
    }
    // Turns the ID left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the home screen's layout. inflate builds the view tree from activity_home
 * and passes its root to bind. bind looks up the eleven child views one after another and builds
 * the instance only after all of them are found. The first lookup that fails stops the rest and
 * raises an error naming that id, so every field is set and final once construction succeeds.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.turingtechnologies.materialscrollbar.DragScrollBar;

import fr.renvebex.maya.android.R;
import fr.renvebex.maya.android.home.SearchRelativeLayout;

/**
 * Binds activity_home: the contact / requirement list with its search field, scroll bar, swipe
 * refresh and progress bar, the bottom app bar and FAB, and the add-contact fragment frame.
 * All are required.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final DragScrollBar dragScrollBar;

  @NonNull
  public final BottomAppBar homeBottomAppbar;

  /**
   * Its type is RelativeLayout, not RecyclerView; the list view itself is homeRecyclerView.
   */
  @NonNull
  public final RelativeLayout homeDisplayRecyclerView;

  @NonNull
  public final FloatingActionButton homeFab;

  @NonNull
  public final FrameLayout homeFrameContainer;

  @NonNull
  public final RecyclerView homeRecyclerView;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText researchEditText;

  @NonNull
  public final SearchRelativeLayout searchRelativeLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Takes views that were already found and checks none of them; bind is the path that verifies
   * each one is present.
   */
  public ActivityHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DragScrollBar dragScrollBar, @NonNull BottomAppBar homeBottomAppbar,
      @NonNull RelativeLayout homeDisplayRecyclerView, @NonNull FloatingActionButton homeFab,
      @NonNull FrameLayout homeFrameContainer, @NonNull RecyclerView homeRecyclerView,
      @NonNull TextView listTitle, @NonNull ProgressBar progressBar,
      @NonNull EditText researchEditText, @NonNull SearchRelativeLayout searchRelativeLayout,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.dragScrollBar = dragScrollBar;
    this.homeBottomAppbar = homeBottomAppbar;
    this.homeDisplayRecyclerView = homeDisplayRecyclerView;
    this.homeFab = homeFab;
    this.homeFrameContainer = homeFrameContainer;
    this.homeRecyclerView = homeRecyclerView;
    this.listTitle = listTitle;
    this.progressBar = progressBar;
    this.researchEditText = researchEditText;
    this.searchRelativeLayout = searchRelativeLayout;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the root's layout parameters from the XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to create layout parameters; passing false stops it from
    // attaching, and the addView below attaches instead when asked.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and id is reassigned before each one, so after a break it
    // names the view that was missing.
    missingId: {
      id = R.id.drag_scroll_bar;
      // findChildViewById searches the views inside rootView, returns null when none has this id,
      // and casts the match to the declared type.
      DragScrollBar dragScrollBar = ViewBindings.findChildViewById(rootView, id);
      if (dragScrollBar == null) {
        break missingId;
      }

      id = R.id.home_bottom_appbar;
      BottomAppBar homeBottomAppbar = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomAppbar == null) {
        break missingId;
      }

      // Found by the home_display_recycler_view id but typed as RelativeLayout, so the view with
      // that id in the layout must be a RelativeLayout.
      id = R.id.home_display_recycler_view;
      RelativeLayout homeDisplayRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeDisplayRecyclerView == null) {
        break missingId;
      }

      id = R.id.home_fab;
      FloatingActionButton homeFab = ViewBindings.findChildViewById(rootView, id);
      if (homeFab == null) {
        break missingId;
      }

      id = R.id.home_frame_container;
      FrameLayout homeFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeFrameContainer == null) {
        break missingId;
      }

      id = R.id.home_recycler_view;
      RecyclerView homeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeRecyclerView == null) {
        break missingId;
      }

      id = R.id.list_title;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.research_edit_text;
      EditText researchEditText = ViewBindings.findChildViewById(rootView, id);
      if (researchEditText == null) {
        break missingId;
      }

      // A view of the project's own class, found and cast like the others.
      id = R.id.search_relative_layout;
      SearchRelativeLayout searchRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchRelativeLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout for this cast to succeed.
      return new ActivityHomeBinding((CoordinatorLayout) rootView, dragScrollBar, homeBottomAppbar,
          homeDisplayRecyclerView, homeFab, homeFrameContainer, homeRecyclerView, listTitle,
          progressBar, researchEditText, searchRelativeLayout, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not a resource exception, and the
    // message gives the view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

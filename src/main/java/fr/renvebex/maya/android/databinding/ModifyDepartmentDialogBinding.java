/*
 * Binds the modify_department_dialog layout: a search field, a RecyclerView, and a title and an
 * explanation text, under a ConstraintLayout root. Both inflate overloads end in bind. It finds
 * the four children by id and throws, naming the first one missing, if any lookup fails.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.maya.android.R;

public final class ModifyDepartmentDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SearchView departmentSearch;

  @NonNull
  public final RecyclerView departmentsRv;

  @NonNull
  public final TextView dgDepartmentExplanation;

  @NonNull
  public final TextView dgDepartmentTitle;

  /**
   * Takes the views as given without checking them; bind is the path that ensures each one was
   * found.
   */
  public ModifyDepartmentDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchView departmentSearch, @NonNull RecyclerView departmentsRv,
      @NonNull TextView dgDepartmentExplanation, @NonNull TextView dgDepartmentTitle) {
    this.rootView = rootView;
    this.departmentSearch = departmentSearch;
    this.departmentsRv = departmentsRv;
    this.dgDepartmentExplanation = dgDepartmentExplanation;
    this.dgDepartmentTitle = dgDepartmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyDepartmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyDepartmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attaching done by hand just below. An
    // attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.modify_department_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyDepartmentDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: department_search, departments_rv, dg_department_explanation,
    // dg_department_title. The first null breaks out of the block with id still set to that view's
    // id.
    missingId: {
      id = R.id.department_search;
      SearchView departmentSearch = ViewBindings.findChildViewById(rootView, id);
      if (departmentSearch == null) {
        break missingId;
      }

      id = R.id.departments_rv;
      RecyclerView departmentsRv = ViewBindings.findChildViewById(rootView, id);
      if (departmentsRv == null) {
        break missingId;
      }

      id = R.id.dg_department_explanation;
      TextView dgDepartmentExplanation = ViewBindings.findChildViewById(rootView, id);
      if (dgDepartmentExplanation == null) {
        break missingId;
      }

      id = R.id.dg_department_title;
      TextView dgDepartmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (dgDepartmentTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ModifyDepartmentDialogBinding((ConstraintLayout) rootView, departmentSearch,
          departmentsRv, dgDepartmentExplanation, dgDepartmentTitle);
    }
    // Example: a layout lacking departments_rv passes the search lookup and then breaks with id
    // equal to R.id.departments_rv, which is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

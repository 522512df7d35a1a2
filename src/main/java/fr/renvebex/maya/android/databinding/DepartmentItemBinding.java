/*
 * Binds the department_item layout: a ConstraintLayout root containing a CardView and a TextView
 * for the department name. The inflate overloads create the views and pass the root to bind, which
 * resolves both children by ID. bind returns an instance only if both are present, and otherwise
 * throws a NullPointerException with the missing ID's resource name.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.maya.android.R;

public final class DepartmentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardviewCv;

  @NonNull
  public final TextView departmentName;

  /**
   * Stores the root, card and name view directly; no validation takes place here.
   */
  public DepartmentItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardviewCv,
      @NonNull TextView departmentName) {
    this.rootView = rootView;
    this.cardviewCv = cardviewCv;
    this.departmentName = departmentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepartmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepartmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not the parent, is bound; the parent, if any, only
    // supplies layout parameters and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.department_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepartmentItemBinding bind(@NonNull View rootView) {
    int id;
    // The card is looked up before the name, and id is set before each search, so the error
    // reports whichever of the two is found missing first.
    missingId: {
      id = R.id.cardview_cv;
      CardView cardviewCv = ViewBindings.findChildViewById(rootView, id);
      if (cardviewCv == null) {
        break missingId;
      }

      id = R.id.department_name;
      TextView departmentName = ViewBindings.findChildViewById(rootView, id);
      if (departmentName == null) {
        break missingId;
      }

      // A ClassCastException results if the layout root is not a ConstraintLayout.
      return new DepartmentItemBinding((ConstraintLayout) rootView, cardviewCv, departmentName);
    }
    // Only the failure path reaches this line; the ID becomes a package:type/entry string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of item_requirement_list, a MaterialCardView root with eight required
 * descendants: a ConstraintLayout, five text views and two image views. Every binding from this
 * class comes through bind, either directly or after inflate. Each descendant is looked up by id
 * in declaration order, and the first absent one aborts with a NullPointerException carrying its
 * resource name. Only when all eight are found is the root cast and the object built. Fields are
 * final and public, so callers read the views straight from the binding.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.renvebex.maya.android.R;

public final class ItemRequirementListBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootCard;

  @NonNull
  public final TextView homeItemRequirementTitle;

  @NonNull
  public final ImageView itemRequirementLogoCompany;

  @NonNull
  public final TextView itemRequirementLogoCompanyInitial;

  @NonNull
  public final ConstraintLayout requirementConstraintLayoutTop;

  @NonNull
  public final TextView requirementDeadline;

  /**
   * A TextView bound to the requirement_id view, not a numeric value; it is unrelated to the local
   * int id used inside bind.
   */
  @NonNull
  public final TextView requirementId;

  @NonNull
  public final TextView requirementPeopleNeeded;

  @NonNull
  public final ImageView transformableLogo;

  public ItemRequirementListBinding(@NonNull MaterialCardView rootCard,
      @NonNull TextView homeItemRequirementTitle,
      @NonNull ImageView itemRequirementLogoCompany,
      @NonNull TextView itemRequirementLogoCompanyInitial,
      @NonNull ConstraintLayout requirementConstraintLayoutTop,
      @NonNull TextView requirementDeadline, @NonNull TextView requirementId,
      @NonNull TextView requirementPeopleNeeded, @NonNull ImageView transformableLogo) {
    this.rootCard = rootCard;
    this.homeItemRequirementTitle = homeItemRequirementTitle;
    this.itemRequirementLogoCompany = itemRequirementLogoCompany;
    this.itemRequirementLogoCompanyInitial = itemRequirementLogoCompanyInitial;
    this.requirementConstraintLayoutTop = requirementConstraintLayoutTop;
    this.requirementDeadline = requirementDeadline;
    this.requirementId = requirementId;
    this.requirementPeopleNeeded = requirementPeopleNeeded;
    this.transformableLogo = transformableLogo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Typed as MaterialCardView so card methods need no cast, while still satisfying ViewBinding.
    return rootCard;
  }

  @NonNull
  public static ItemRequirementListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRequirementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here. Attaching is done separately so it
    // happens at most once.
    View root = inflater.inflate(R.layout.item_requirement_list, parent, false);
    // A true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRequirementListBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.home_item_requirement_title;
      TextView homeItemRequirementTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeItemRequirementTitle == null) {
        break missingId;
      }

      // These resource names contain a double underscore, item_requirement_logo__company, which
      // the camel-case field names drop. Renames must match the XML ids exactly.
      id = R.id.item_requirement_logo__company;
      ImageView itemRequirementLogoCompany = ViewBindings.findChildViewById(rootView, id);
      if (itemRequirementLogoCompany == null) {
        break missingId;
      }

      id = R.id.item_requirement_logo__company_initial;
      TextView itemRequirementLogoCompanyInitial = ViewBindings.findChildViewById(rootView, id);
      if (itemRequirementLogoCompanyInitial == null) {
        break missingId;
      }

      id = R.id.requirement_constraint_layout_top;
      ConstraintLayout requirementConstraintLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (requirementConstraintLayoutTop == null) {
        break missingId;
      }

      // Example: with requirement_deadline missing, four lookups succeed, id stays at
      // R.id.requirement_deadline, and the message ends in id/requirement_deadline.
      id = R.id.requirement_deadline;
      TextView requirementDeadline = ViewBindings.findChildViewById(rootView, id);
      if (requirementDeadline == null) {
        break missingId;
      }

      id = R.id.requirement_id;
      TextView requirementId = ViewBindings.findChildViewById(rootView, id);
      if (requirementId == null) {
        break missingId;
      }

      id = R.id.requirement_people_needed;
      TextView requirementPeopleNeeded = ViewBindings.findChildViewById(rootView, id);
      if (requirementPeopleNeeded == null) {
        break missingId;
      }

      id = R.id.transformable_logo;
      ImageView transformableLogo = ViewBindings.findChildViewById(rootView, id);
      if (transformableLogo == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a MaterialCardView
      // throws ClassCastException instead of the missing-view error.
      return new ItemRequirementListBinding((MaterialCardView) rootView,
          homeItemRequirementTitle, itemRequirementLogoCompany, itemRequirementLogoCompanyInitial,
          requirementConstraintLayoutTop, requirementDeadline, requirementId,
          requirementPeopleNeeded, transformableLogo);
    }
    // Converts the int id to its package:type/entry name so the exception points at the XML id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_requirement layout, so callers reach them
 * without repeated id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind can also be given a tree that is already inflated. It finds twenty-two child views by
 * id, casts the root to CoordinatorLayout and passes everything to the constructor. Every field is
 * final and set once, and getRoot returns the same root that was bound. A missing child view stops
 * bind with a NullPointerException naming the first id that failed.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.renvebex.maya.android.R;

/**
 * Instances never query the tree again after construction, so a view swapped into the hierarchy
 * later is not reflected in these fields.
 */
public final class ActivityRequirementBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * The child-view fields below are non-null when the binding comes from bind, which builds an
   * instance only after every lookup has returned a view; the public constructor itself checks
   * none of its arguments.
   */
  @NonNull
  public final CardView candidateCardView;

  @NonNull
  public final TextView candidateNeeded;

  @NonNull
  public final ConstraintLayout constraintLayoutRequirementTitleId;

  @NonNull
  public final TextView emptyGoNoGoTv;

  @NonNull
  public final TextView gonogoTv;

  @NonNull
  public final RecyclerView gonogovalidatedRecyclerView;

  @NonNull
  public final TextView labelExpertise;

  @NonNull
  public final TextView labelFunction;

  @NonNull
  public final TextView labelRequirementContact;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final ImageView needTransformableLogo;

  @NonNull
  public final TextView requirementActivityId;

  @NonNull
  public final TextView requirementActivityTitle;

  @NonNull
  public final BottomAppBar requirementBottomAppbar;

  @NonNull
  public final TextView requirementContact;

  @NonNull
  public final TextView requirementDeadline;

  @NonNull
  public final TextView requirementExpertise;

  @NonNull
  public final FloatingActionButton requirementFab;

  @NonNull
  public final TextView requirementFunction;

  @NonNull
  public final RecyclerView requirementRecyclerView;

  @NonNull
  public final CardView validateCandidateCardView;

  @NonNull
  public final TextView workflow;

  /**
   * Stores each argument in the field of the same name without checks; the argument order must
   * match the call in bind, since most parameters share the type TextView and a swapped pair would
   * still compile but wire fields to the wrong views.
   */
  public ActivityRequirementBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView candidateCardView, @NonNull TextView candidateNeeded,
      @NonNull ConstraintLayout constraintLayoutRequirementTitleId, @NonNull TextView emptyGoNoGoTv,
      @NonNull TextView gonogoTv, @NonNull RecyclerView gonogovalidatedRecyclerView,
      @NonNull TextView labelExpertise, @NonNull TextView labelFunction,
      @NonNull TextView labelRequirementContact, @NonNull TextView listTitle,
      @NonNull ImageView needTransformableLogo, @NonNull TextView requirementActivityId,
      @NonNull TextView requirementActivityTitle, @NonNull BottomAppBar requirementBottomAppbar,
      @NonNull TextView requirementContact, @NonNull TextView requirementDeadline,
      @NonNull TextView requirementExpertise, @NonNull FloatingActionButton requirementFab,
      @NonNull TextView requirementFunction, @NonNull RecyclerView requirementRecyclerView,
      @NonNull CardView validateCandidateCardView, @NonNull TextView workflow) {
    this.rootView = rootView;
    this.candidateCardView = candidateCardView;
    this.candidateNeeded = candidateNeeded;
    this.constraintLayoutRequirementTitleId = constraintLayoutRequirementTitleId;
    this.emptyGoNoGoTv = emptyGoNoGoTv;
    this.gonogoTv = gonogoTv;
    this.gonogovalidatedRecyclerView = gonogovalidatedRecyclerView;
    this.labelExpertise = labelExpertise;
    this.labelFunction = labelFunction;
    this.labelRequirementContact = labelRequirementContact;
    this.listTitle = listTitle;
    this.needTransformableLogo = needTransformableLogo;
    this.requirementActivityId = requirementActivityId;
    this.requirementActivityTitle = requirementActivityTitle;
    this.requirementBottomAppbar = requirementBottomAppbar;
    this.requirementContact = requirementContact;
    this.requirementDeadline = requirementDeadline;
    this.requirementExpertise = requirementExpertise;
    this.requirementFab = requirementFab;
    this.requirementFunction = requirementFunction;
    this.requirementRecyclerView = requirementRecyclerView;
    this.validateCandidateCardView = validateCandidateCardView;
    this.workflow = workflow;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout so callers need no cast; it
   * returns the stored root rather than doing a fresh lookup.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout_ attributes from the XML are not applied; use the three-argument form when the view
   * will sit in a known parent.
   */
  @NonNull
  public static ActivityRequirementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the returned view is
    // the layout's own root rather than parent, which is what bind needs, while parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.activity_requirement, parent, false);
    // attachToParent true with a null parent throws NullPointerException here, so callers that
    // attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree; it checks only the ids and the root type, not which layout
   * file produced the tree.
   */
  @NonNull
  public static ActivityRequirementBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Lookups run in alphabetical order of id name, and the first null leaves the labelled block,
    // so only that one id is reported: if gonogo_tv and workflow are both absent, the message
    // names gonogo_tv.
    missingId: {
      id = R.id.candidate_card_view;
      // The result is cast to CardView on assignment, so an id found on a view of another class
      // throws ClassCastException instead of being reported as missing; the same holds for every
      // typed lookup below.
      CardView candidateCardView = ViewBindings.findChildViewById(rootView, id);
      if (candidateCardView == null) {
        break missingId;
      }

      id = R.id.candidate_needed;
      TextView candidateNeeded = ViewBindings.findChildViewById(rootView, id);
      if (candidateNeeded == null) {
        break missingId;
      }

      id = R.id.constraint_layout_requirement_title_id;
      ConstraintLayout constraintLayoutRequirementTitleId = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutRequirementTitleId == null) {
        break missingId;
      }

      id = R.id.empty_go_no_go_tv;
      TextView emptyGoNoGoTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyGoNoGoTv == null) {
        break missingId;
      }

      id = R.id.gonogo_tv;
      TextView gonogoTv = ViewBindings.findChildViewById(rootView, id);
      if (gonogoTv == null) {
        break missingId;
      }

      id = R.id.gonogovalidated_recycler_view;
      RecyclerView gonogovalidatedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gonogovalidatedRecyclerView == null) {
        break missingId;
      }

      id = R.id.label_expertise;
      TextView labelExpertise = ViewBindings.findChildViewById(rootView, id);
      if (labelExpertise == null) {
        break missingId;
      }

      id = R.id.label_function;
      TextView labelFunction = ViewBindings.findChildViewById(rootView, id);
      if (labelFunction == null) {
        break missingId;
      }

      id = R.id.label_requirement_contact;
      TextView labelRequirementContact = ViewBindings.findChildViewById(rootView, id);
      if (labelRequirementContact == null) {
        break missingId;
      }

      id = R.id.list_title;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.need_transformable_logo;
      ImageView needTransformableLogo = ViewBindings.findChildViewById(rootView, id);
      if (needTransformableLogo == null) {
        break missingId;
      }

      id = R.id.requirement_activity_id;
      TextView requirementActivityId = ViewBindings.findChildViewById(rootView, id);
      if (requirementActivityId == null) {
        break missingId;
      }

      id = R.id.requirement_activity_title;
      TextView requirementActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (requirementActivityTitle == null) {
        break missingId;
      }

      id = R.id.requirement_bottom_appbar;
      BottomAppBar requirementBottomAppbar = ViewBindings.findChildViewById(rootView, id);
      if (requirementBottomAppbar == null) {
        break missingId;
      }

      id = R.id.requirement_contact;
      TextView requirementContact = ViewBindings.findChildViewById(rootView, id);
      if (requirementContact == null) {
        break missingId;
      }

      id = R.id.requirement_deadline;
      TextView requirementDeadline = ViewBindings.findChildViewById(rootView, id);
      if (requirementDeadline == null) {
        break missingId;
      }

      id = R.id.requirement_expertise;
      TextView requirementExpertise = ViewBindings.findChildViewById(rootView, id);
      if (requirementExpertise == null) {
        break missingId;
      }

      id = R.id.requirement_fab;
      FloatingActionButton requirementFab = ViewBindings.findChildViewById(rootView, id);
      if (requirementFab == null) {
        break missingId;
      }

      id = R.id.requirement_function;
      TextView requirementFunction = ViewBindings.findChildViewById(rootView, id);
      if (requirementFunction == null) {
        break missingId;
      }

      id = R.id.requirement_recycler_view;
      RecyclerView requirementRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (requirementRecyclerView == null) {
        break missingId;
      }

      id = R.id.validate_candidate_card_view;
      CardView validateCandidateCardView = ViewBindings.findChildViewById(rootView, id);
      if (validateCandidateCardView == null) {
        break missingId;
      }

      id = R.id.workflow;
      TextView workflow = ViewBindings.findChildViewById(rootView, id);
      if (workflow == null) {
        break missingId;
      }

      // The root cast runs only after all twenty-two lookups succeed, so a tree with every id but
      // a root that is not a CoordinatorLayout fails with ClassCastException rather than the
      // missing-view message.
      return new ActivityRequirementBinding((CoordinatorLayout) rootView, candidateCardView,
          candidateNeeded, constraintLayoutRequirementTitleId, emptyGoNoGoTv, gonogoTv,
          gonogovalidatedRecyclerView, labelExpertise, labelFunction, labelRequirementContact,
          listTitle, needTransformableLogo, requirementActivityId, requirementActivityTitle,
          requirementBottomAppbar, requirementContact, requirementDeadline, requirementExpertise,
          requirementFab, requirementFunction, requirementRecyclerView, validateCandidateCardView,
          workflow);
    }
    // The name has the package:type/entry form, for example
    // "fr.renvebex.maya.android:id/workflow". An id unknown to these resources makes this throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never gets a partly bound instance; the
    // message is the fixed prefix followed by the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

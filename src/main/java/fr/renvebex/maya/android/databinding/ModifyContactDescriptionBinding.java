/*
 * Gives typed access to the views of the modify_contact_description layout: a rich text editor in
 * a CardView, the icons beside it, a title, a save button and an inner ScrollView, all under a
 * ScrollView root. Callers either inflate the layout through one of the two inflate overloads or
 * pass an already inflated root to bind. Both routes end in bind, which looks up each required
 * child by id and builds the instance. The fields are final, so an instance stays tied to the one
 * view tree it was bound to.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.maya.android.R;

import jp.wasabeef.richeditor.RichEditor;

public final class ModifyContactDescriptionBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView boldBtn;

  @NonNull
  public final TextView dgClassificationTitle;

  @NonNull
  public final RichEditor editWysiwyg;

  @NonNull
  public final CardView editWysiwygContainer;

  @NonNull
  public final ImageView indentBtn;

  @NonNull
  public final ImageView italicBtn;

  @NonNull
  public final ImageView noListBtn;

  @NonNull
  public final ImageView orderedListBtn;

  @NonNull
  public final ImageView outdentBtn;

  @NonNull
  public final Button saveDescriptionButton;

  /**
   * A ScrollView looked up by the id scrollView below the root. It is kept as its own field, apart
   * from rootView, even though both have the same type.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView underlineBtn;

  /**
   * Stores the views exactly as given, with no checks. Only bind guarantees that each one was
   * actually found, so a direct call leaves that guarantee to the caller.
   */
  public ModifyContactDescriptionBinding(@NonNull ScrollView rootView, @NonNull ImageView boldBtn,
      @NonNull TextView dgClassificationTitle, @NonNull RichEditor editWysiwyg,
      @NonNull CardView editWysiwygContainer, @NonNull ImageView indentBtn,
      @NonNull ImageView italicBtn, @NonNull ImageView noListBtn, @NonNull ImageView orderedListBtn,
      @NonNull ImageView outdentBtn, @NonNull Button saveDescriptionButton,
      @NonNull ScrollView scrollView, @NonNull ImageView underlineBtn) {
    this.rootView = rootView;
    this.boldBtn = boldBtn;
    this.dgClassificationTitle = dgClassificationTitle;
    this.editWysiwyg = editWysiwyg;
    this.editWysiwygContainer = editWysiwygContainer;
    this.indentBtn = indentBtn;
    this.italicBtn = italicBtn;
    this.noListBtn = noListBtn;
    this.orderedListBtn = orderedListBtn;
    this.outdentBtn = outdentBtn;
    this.saveDescriptionButton = saveDescriptionButton;
    this.scrollView = scrollView;
    this.underlineBtn = underlineBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the top of the inflated tree, the view a caller attaches or displays. The child
    // fields all sit somewhere beneath it.
    return rootView;
  }

  @NonNull
  public static ModifyContactDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyContactDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // while leaving attachment to the next step. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.modify_contact_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyContactDescriptionBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. When a lookup fails, the break leaves id set to that
    // view's id, so the error names the first missing view in this order.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below. Reaching the
    // return means all twelve children were found.
    missingId: {
      id = R.id.bold_btn;
      // The generic result is cast to the declared type on assignment. A view that has this id but
      // a different class throws ClassCastException here rather than the missing-id error.
      ImageView boldBtn = ViewBindings.findChildViewById(rootView, id);
      if (boldBtn == null) {
        break missingId;
      }

      id = R.id.dg_classification_title;
      TextView dgClassificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (dgClassificationTitle == null) {
        break missingId;
      }

      id = R.id.edit_wysiwyg;
      RichEditor editWysiwyg = ViewBindings.findChildViewById(rootView, id);
      if (editWysiwyg == null) {
        break missingId;
      }

      id = R.id.edit_wysiwyg_container;
      CardView editWysiwygContainer = ViewBindings.findChildViewById(rootView, id);
      if (editWysiwygContainer == null) {
        break missingId;
      }

      id = R.id.indent_btn;
      ImageView indentBtn = ViewBindings.findChildViewById(rootView, id);
      if (indentBtn == null) {
        break missingId;
      }

      id = R.id.italic_btn;
      ImageView italicBtn = ViewBindings.findChildViewById(rootView, id);
      if (italicBtn == null) {
        break missingId;
      }

      id = R.id.no_list_btn;
      ImageView noListBtn = ViewBindings.findChildViewById(rootView, id);
      if (noListBtn == null) {
        break missingId;
      }

      id = R.id.ordered_list_btn;
      ImageView orderedListBtn = ViewBindings.findChildViewById(rootView, id);
      if (orderedListBtn == null) {
        break missingId;
      }

      id = R.id.outdent_btn;
      ImageView outdentBtn = ViewBindings.findChildViewById(rootView, id);
      if (outdentBtn == null) {
        break missingId;
      }

      id = R.id.save_description_button;
      Button saveDescriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (saveDescriptionButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.underline_btn;
      ImageView underlineBtn = ViewBindings.findChildViewById(rootView, id);
      if (underlineBtn == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ScrollView; any other root type throws
      // ClassCastException, but only after every child lookup has succeeded.
      return new ModifyContactDescriptionBinding((ScrollView) rootView, boldBtn,
          dgClassificationTitle, editWysiwyg, editWysiwygContainer, indentBtn, italicBtn,
          noListBtn, orderedListBtn, outdentBtn, saveDescriptionButton, scrollView, underlineBtn);
    }
    // Example: if bold_btn is found but dg_classification_title is not, id holds
    // R.id.dg_classification_title, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that drops or renames any of these ids therefore fails at bind time, not later when
    // the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

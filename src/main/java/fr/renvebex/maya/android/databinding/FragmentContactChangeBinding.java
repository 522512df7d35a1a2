/*
 * Binds the contact-change layout's views to typed fields so the rest of the code can use them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which hand the new tree to bind, or call bind directly on a tree that already exists.
 * bind resolves each required child by resource ID and stops at the first one it cannot find. If
 * every child is found, bind passes the whole set to the constructor, which only stores them. Each
 * field is final and assigned once, so a binding keeps pointing at the views of the tree it was
 * built from.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.maya.android.R;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

/**
 * Implements ViewBinding so that generic code can obtain the root through getRoot. The root is
 * typed as NestedScrollView, so the layout's top element must be of that type or bind fails with a
 * ClassCastException.
 */
public final class FragmentContactChangeBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value getRoot returns. It is the same object as
   * addContactScrollView, because bind casts the root view for both rather than looking either one
   * up.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Looked up first in bind. If the layout lacks this view, the exception names its ID even when
   * later views are missing too.
   */
  @NonNull
  public final Spinner addContactCivilitySpinner;

  /**
   * Not found by ID lookup: bind takes it from the root view passed in, so it always refers to the
   * same instance as rootView.
   */
  @NonNull
  public final NestedScrollView addContactScrollView;

  @NonNull
  public final TextView addPhoneNumber;

  @NonNull
  public final Button cancelChangeContact;

  @NonNull
  public final ExtendedEditText changeContactFirstName;

  @NonNull
  public final ExtendedEditText changeContactLastName;

  @NonNull
  public final ExtendedEditText changeContactMailAddress;

  @NonNull
  public final ExtendedEditText changeContactOffice;

  @NonNull
  public final TextView changeContactTitle;

  @NonNull
  public final TextFieldBoxes functionTextField;

  @NonNull
  public final CardView identityCard;

  @NonNull
  public final CardView infoCardView;

  /**
   * The phone entry views come in five parallel sets indexed 0 to 4: a row layout, a text field
   * box, an edit text, a spinner and an image. Each view is found by its own ID under the root,
   * and bind never checks that views sharing an index are nested in the same row.
   */
  @NonNull
  public final LinearLayout linearPhoneField0;

  @NonNull
  public final LinearLayout linearPhoneField1;

  @NonNull
  public final LinearLayout linearPhoneField2;

  @NonNull
  public final LinearLayout linearPhoneField3;

  @NonNull
  public final LinearLayout linearPhoneField4;

  @NonNull
  public final TextFieldBoxes mailTextField;

  @NonNull
  public final TextFieldBoxes nameTextField;

  @NonNull
  public final CardView phoneCardView;

  /**
   * Edit texts for indices 0 to 4, each resolved from the root by its own phone_contact_N ID.
   * Which row one belongs to is decided by the layout file, not by this class.
   */
  @NonNull
  public final ExtendedEditText phoneContact0;

  @NonNull
  public final ExtendedEditText phoneContact1;

  @NonNull
  public final ExtendedEditText phoneContact2;

  @NonNull
  public final ExtendedEditText phoneContact3;

  @NonNull
  public final ExtendedEditText phoneContact4;

  /**
   * Text field boxes for indices 0 to 4. They are held separately from the phoneContact edit
   * texts, so code that changes a field box's state does not reach the edit text through this
   * binding.
   */
  @NonNull
  public final TextFieldBoxes phoneTextField0;

  @NonNull
  public final TextFieldBoxes phoneTextField1;

  @NonNull
  public final TextFieldBoxes phoneTextField2;

  @NonNull
  public final TextFieldBoxes phoneTextField3;

  @NonNull
  public final TextFieldBoxes phoneTextField4;

  @NonNull
  public final TextFieldBoxes prenomTextField;

  @NonNull
  public final Button saveChangeContact;

  /**
   * Spinners for indices 0 to 4, looked up after saveChangeContact in bind's alphabetical order,
   * so a missing spinner is reported only when every earlier view was found.
   */
  @NonNull
  public final Spinner spinnerPhoneTextField0;

  @NonNull
  public final Spinner spinnerPhoneTextField1;

  @NonNull
  public final Spinner spinnerPhoneTextField2;

  @NonNull
  public final Spinner spinnerPhoneTextField3;

  @NonNull
  public final Spinner spinnerPhoneTextField4;

  /**
   * Image views for indices 0 to 4, the last five lookups in bind. suppressPhoneNumber4 is the
   * final check before the constructor runs.
   */
  @NonNull
  public final ImageView suppressPhoneNumber0;

  @NonNull
  public final ImageView suppressPhoneNumber1;

  @NonNull
  public final ImageView suppressPhoneNumber2;

  @NonNull
  public final ImageView suppressPhoneNumber3;

  @NonNull
  public final ImageView suppressPhoneNumber4;

  /**
   * Only stores the references it is given and does no null or type checks of its own. bind is the
   * path that guarantees each argument was found, so code calling this constructor directly must
   * supply non-null views itself, as the annotations require.
   */
  public FragmentContactChangeBinding(@NonNull NestedScrollView rootView,
      @NonNull Spinner addContactCivilitySpinner, @NonNull NestedScrollView addContactScrollView,
      @NonNull TextView addPhoneNumber, @NonNull Button cancelChangeContact,
      @NonNull ExtendedEditText changeContactFirstName,
      @NonNull ExtendedEditText changeContactLastName,
      @NonNull ExtendedEditText changeContactMailAddress,
      @NonNull ExtendedEditText changeContactOffice, @NonNull TextView changeContactTitle,
      @NonNull TextFieldBoxes functionTextField, @NonNull CardView identityCard,
      @NonNull CardView infoCardView, @NonNull LinearLayout linearPhoneField0,
      @NonNull LinearLayout linearPhoneField1, @NonNull LinearLayout linearPhoneField2,
      @NonNull LinearLayout linearPhoneField3, @NonNull LinearLayout linearPhoneField4,
      @NonNull TextFieldBoxes mailTextField, @NonNull TextFieldBoxes nameTextField,
      @NonNull CardView phoneCardView, @NonNull ExtendedEditText phoneContact0,
      @NonNull ExtendedEditText phoneContact1, @NonNull ExtendedEditText phoneContact2,
      @NonNull ExtendedEditText phoneContact3, @NonNull ExtendedEditText phoneContact4,
      @NonNull TextFieldBoxes phoneTextField0, @NonNull TextFieldBoxes phoneTextField1,
      @NonNull TextFieldBoxes phoneTextField2, @NonNull TextFieldBoxes phoneTextField3,
      @NonNull TextFieldBoxes phoneTextField4, @NonNull TextFieldBoxes prenomTextField,
      @NonNull Button saveChangeContact, @NonNull Spinner spinnerPhoneTextField0,
      @NonNull Spinner spinnerPhoneTextField1, @NonNull Spinner spinnerPhoneTextField2,
      @NonNull Spinner spinnerPhoneTextField3, @NonNull Spinner spinnerPhoneTextField4,
      @NonNull ImageView suppressPhoneNumber0, @NonNull ImageView suppressPhoneNumber1,
      @NonNull ImageView suppressPhoneNumber2, @NonNull ImageView suppressPhoneNumber3,
      @NonNull ImageView suppressPhoneNumber4) {
    this.rootView = rootView;
    this.addContactCivilitySpinner = addContactCivilitySpinner;
    this.addContactScrollView = addContactScrollView;
    this.addPhoneNumber = addPhoneNumber;
    this.cancelChangeContact = cancelChangeContact;
    this.changeContactFirstName = changeContactFirstName;
    this.changeContactLastName = changeContactLastName;
    this.changeContactMailAddress = changeContactMailAddress;
    this.changeContactOffice = changeContactOffice;
    this.changeContactTitle = changeContactTitle;
    this.functionTextField = functionTextField;
    this.identityCard = identityCard;
    this.infoCardView = infoCardView;
    this.linearPhoneField0 = linearPhoneField0;
    this.linearPhoneField1 = linearPhoneField1;
    this.linearPhoneField2 = linearPhoneField2;
    this.linearPhoneField3 = linearPhoneField3;
    this.linearPhoneField4 = linearPhoneField4;
    this.mailTextField = mailTextField;
    this.nameTextField = nameTextField;
    this.phoneCardView = phoneCardView;
    this.phoneContact0 = phoneContact0;
    this.phoneContact1 = phoneContact1;
    this.phoneContact2 = phoneContact2;
    this.phoneContact3 = phoneContact3;
    this.phoneContact4 = phoneContact4;
    this.phoneTextField0 = phoneTextField0;
    this.phoneTextField1 = phoneTextField1;
    this.phoneTextField2 = phoneTextField2;
    this.phoneTextField3 = phoneTextField3;
    this.phoneTextField4 = phoneTextField4;
    this.prenomTextField = prenomTextField;
    this.saveChangeContact = saveChangeContact;
    this.spinnerPhoneTextField0 = spinnerPhoneTextField0;
    this.spinnerPhoneTextField1 = spinnerPhoneTextField1;
    this.spinnerPhoneTextField2 = spinnerPhoneTextField2;
    this.spinnerPhoneTextField3 = spinnerPhoneTextField3;
    this.spinnerPhoneTextField4 = spinnerPhoneTextField4;
    this.suppressPhoneNumber0 = suppressPhoneNumber0;
    this.suppressPhoneNumber1 = suppressPhoneNumber1;
    this.suppressPhoneNumber2 = suppressPhoneNumber2;
    this.suppressPhoneNumber3 = suppressPhoneNumber3;
    this.suppressPhoneNumber4 = suppressPhoneNumber4;
  }

  /**
   * Returns the NestedScrollView that bind received, which is the view to attach or display for
   * this layout.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout parameters declared on the layout's root
   * element are not resolved against any container. Use the three-argument form when a parent is
   * available.
   */
  @NonNull
  public static FragmentContactChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false whatever attachToParent says. That way the inflater uses parent only to build
    // layout parameters and returns the layout root itself, which bind needs, rather than
    // returning the parent.
    View root = inflater.inflate(R.layout.fragment_contact_change, parent, false);
    // Attachment happens here instead, after inflation. parent must be non-null whenever
    // attachToParent is true, or addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been attached. If a required child is missing, the exception is
    // thrown while root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentContactChangeBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup. After a break it still names the view that was
    // missing, and the error message below relies on that.
    int id;
    // Labeled block that gives every missing view a single exit: a failed lookup breaks out here,
    // skips the constructor and falls through to the throw.
    missingId: {
      id = R.id.add_contact_civility_spinner;
      // Lookups run in alphabetical order of field name, so when several IDs are absent only the
      // first in that order is reported. For example, if both add_phone_number and
      // save_change_contact are missing, the exception names add_phone_number.
      Spinner addContactCivilitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (addContactCivilitySpinner == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root of any other type therefore makes bind
      // throw ClassCastException here, not the missing-view NullPointerException.
      NestedScrollView addContactScrollView = (NestedScrollView) rootView;

      id = R.id.add_phone_number;
      TextView addPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (addPhoneNumber == null) {
        break missingId;
      }

      id = R.id.cancel_change_contact;
      Button cancelChangeContact = ViewBindings.findChildViewById(rootView, id);
      if (cancelChangeContact == null) {
        break missingId;
      }

      id = R.id.change_contact_first_name;
      ExtendedEditText changeContactFirstName = ViewBindings.findChildViewById(rootView, id);
      if (changeContactFirstName == null) {
        break missingId;
      }

      id = R.id.change_contact_last_name;
      ExtendedEditText changeContactLastName = ViewBindings.findChildViewById(rootView, id);
      if (changeContactLastName == null) {
        break missingId;
      }

      id = R.id.change_contact_mail_address;
      ExtendedEditText changeContactMailAddress = ViewBindings.findChildViewById(rootView, id);
      if (changeContactMailAddress == null) {
        break missingId;
      }

      id = R.id.change_contact_office;
      ExtendedEditText changeContactOffice = ViewBindings.findChildViewById(rootView, id);
      if (changeContactOffice == null) {
        break missingId;
      }

      id = R.id.change_contact_title;
      TextView changeContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (changeContactTitle == null) {
        break missingId;
      }

      id = R.id.function_text_field;
      TextFieldBoxes functionTextField = ViewBindings.findChildViewById(rootView, id);
      if (functionTextField == null) {
        break missingId;
      }

      id = R.id.identity_card;
      CardView identityCard = ViewBindings.findChildViewById(rootView, id);
      if (identityCard == null) {
        break missingId;
      }

      id = R.id.info_card_view;
      CardView infoCardView = ViewBindings.findChildViewById(rootView, id);
      if (infoCardView == null) {
        break missingId;
      }

      id = R.id.linear_phone_field_0;
      LinearLayout linearPhoneField0 = ViewBindings.findChildViewById(rootView, id);
      if (linearPhoneField0 == null) {
        break missingId;
      }

      id = R.id.linear_phone_field_1;
      LinearLayout linearPhoneField1 = ViewBindings.findChildViewById(rootView, id);
      if (linearPhoneField1 == null) {
        break missingId;
      }

      id = R.id.linear_phone_field_2;
      LinearLayout linearPhoneField2 = ViewBindings.findChildViewById(rootView, id);
      if (linearPhoneField2 == null) {
        break missingId;
      }

      id = R.id.linear_phone_field_3;
      LinearLayout linearPhoneField3 = ViewBindings.findChildViewById(rootView, id);
      if (linearPhoneField3 == null) {
        break missingId;
      }

      id = R.id.linear_phone_field_4;
      LinearLayout linearPhoneField4 = ViewBindings.findChildViewById(rootView, id);
      if (linearPhoneField4 == null) {
        break missingId;
      }

      id = R.id.mail_text_field;
      TextFieldBoxes mailTextField = ViewBindings.findChildViewById(rootView, id);
      if (mailTextField == null) {
        break missingId;
      }

      id = R.id.name_text_field;
      TextFieldBoxes nameTextField = ViewBindings.findChildViewById(rootView, id);
      if (nameTextField == null) {
        break missingId;
      }

      id = R.id.phone_card_view;
      CardView phoneCardView = ViewBindings.findChildViewById(rootView, id);
      if (phoneCardView == null) {
        break missingId;
      }

      id = R.id.phone_contact_0;
      ExtendedEditText phoneContact0 = ViewBindings.findChildViewById(rootView, id);
      if (phoneContact0 == null) {
        break missingId;
      }

      id = R.id.phone_contact_1;
      ExtendedEditText phoneContact1 = ViewBindings.findChildViewById(rootView, id);
      if (phoneContact1 == null) {
        break missingId;
      }

      id = R.id.phone_contact_2;
      ExtendedEditText phoneContact2 = ViewBindings.findChildViewById(rootView, id);
      if (phoneContact2 == null) {
        break missingId;
      }

      id = R.id.phone_contact_3;
      ExtendedEditText phoneContact3 = ViewBindings.findChildViewById(rootView, id);
      if (phoneContact3 == null) {
        break missingId;
      }

      id = R.id.phone_contact_4;
      ExtendedEditText phoneContact4 = ViewBindings.findChildViewById(rootView, id);
      if (phoneContact4 == null) {
        break missingId;
      }

      id = R.id.phone_text_field_0;
      TextFieldBoxes phoneTextField0 = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextField0 == null) {
        break missingId;
      }

      id = R.id.phone_text_field_1;
      TextFieldBoxes phoneTextField1 = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextField1 == null) {
        break missingId;
      }

      id = R.id.phone_text_field_2;
      TextFieldBoxes phoneTextField2 = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextField2 == null) {
        break missingId;
      }

      id = R.id.phone_text_field_3;
      TextFieldBoxes phoneTextField3 = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextField3 == null) {
        break missingId;
      }

      id = R.id.phone_text_field_4;
      TextFieldBoxes phoneTextField4 = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextField4 == null) {
        break missingId;
      }

      id = R.id.prenom_text_field;
      TextFieldBoxes prenomTextField = ViewBindings.findChildViewById(rootView, id);
      if (prenomTextField == null) {
        break missingId;
      }

      id = R.id.save_change_contact;
      Button saveChangeContact = ViewBindings.findChildViewById(rootView, id);
      if (saveChangeContact == null) {
        break missingId;
      }

      id = R.id.spinner_phone_text_field_0;
      Spinner spinnerPhoneTextField0 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPhoneTextField0 == null) {
        break missingId;
      }

      id = R.id.spinner_phone_text_field_1;
      Spinner spinnerPhoneTextField1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPhoneTextField1 == null) {
        break missingId;
      }

      id = R.id.spinner_phone_text_field_2;
      Spinner spinnerPhoneTextField2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPhoneTextField2 == null) {
        break missingId;
      }

      id = R.id.spinner_phone_text_field_3;
      Spinner spinnerPhoneTextField3 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPhoneTextField3 == null) {
        break missingId;
      }

      id = R.id.spinner_phone_text_field_4;
      Spinner spinnerPhoneTextField4 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPhoneTextField4 == null) {
        break missingId;
      }

      id = R.id.suppress_phone_number_0;
      ImageView suppressPhoneNumber0 = ViewBindings.findChildViewById(rootView, id);
      if (suppressPhoneNumber0 == null) {
        break missingId;
      }

      id = R.id.suppress_phone_number_1;
      ImageView suppressPhoneNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (suppressPhoneNumber1 == null) {
        break missingId;
      }

      id = R.id.suppress_phone_number_2;
      ImageView suppressPhoneNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (suppressPhoneNumber2 == null) {
        break missingId;
      }

      id = R.id.suppress_phone_number_3;
      ImageView suppressPhoneNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (suppressPhoneNumber3 == null) {
        break missingId;
      }

      id = R.id.suppress_phone_number_4;
      ImageView suppressPhoneNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (suppressPhoneNumber4 == null) {
        break missingId;
      }

      // Reached only after all forty-one lookups succeed. The root is cast again for the rootView
      // parameter, giving the same instance as addContactScrollView.
      return new FragmentContactChangeBinding((NestedScrollView) rootView, addContactCivilitySpinner,
          addContactScrollView, addPhoneNumber, cancelChangeContact, changeContactFirstName,
          changeContactLastName, changeContactMailAddress, changeContactOffice, changeContactTitle,
          functionTextField, identityCard, infoCardView, linearPhoneField0, linearPhoneField1,
          linearPhoneField2, linearPhoneField3, linearPhoneField4, mailTextField, nameTextField,
          phoneCardView, phoneContact0, phoneContact1, phoneContact2, phoneContact3, phoneContact4,
          phoneTextField0, phoneTextField1, phoneTextField2, phoneTextField3, phoneTextField4,
          prenomTextField, saveChangeContact, spinnerPhoneTextField0, spinnerPhoneTextField1,
          spinnerPhoneTextField2, spinnerPhoneTextField3, spinnerPhoneTextField4,
          suppressPhoneNumber0, suppressPhoneNumber1, suppressPhoneNumber2, suppressPhoneNumber3,
          suppressPhoneNumber4);
    }
    // Turns the numeric ID into its resource name so the message shows a readable name instead of
    // an integer. This runs only after a break, so id is always the ID of a lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException, so callers cannot tell a missing view from
    // other null errors by type alone. Only the message, which carries the resource name, tells
    // them apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

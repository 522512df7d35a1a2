/*
 * Binds the add-contact fragment's layout to typed fields, so callers can reach its widgets
 * without calling findViewById. Both inflate overloads build the view tree from
 * R.layout.fragment_add_contact and pass its root to bind. bind can also be called directly on a
 * tree that is already inflated. bind looks up each child by id in a fixed order and, if every
 * lookup succeeds, passes all the references to the constructor, which only stores them. At the
 * first id not found, bind stops and throws a NullPointerException naming that id, so a caller
 * gets either a complete binding or an exception.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.maya.android.R;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

/**
 * Implements ViewBinding, so getRoot gives the layout root that a fragment returns from its view
 * creation. All fields are final and set once by the constructor. An instance holds strong
 * references to every bound view, so keeping it after its views are discarded keeps the whole tree
 * reachable.
 */
public final class FragmentAddContactBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts whatever root it is given to NestedScrollView, so a
   * root of any other type fails with ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Spinner addContactCivilitySpinner;

  @NonNull
  public final ExtendedEditText addContactDepartment;

  @NonNull
  public final ExtendedEditText addContactFirstName;

  @NonNull
  public final ExtendedEditText addContactLastName;

  @NonNull
  public final ExtendedEditText addContactMailAddress;

  @NonNull
  public final ExtendedEditText addContactOffice;

  /**
   * Always the same object as rootView. bind takes it from the cast root rather than from a child
   * lookup, so both fields hold one NestedScrollView.
   */
  @NonNull
  public final NestedScrollView addContactScrollView;

  @NonNull
  public final TextView addPhoneNumber;

  @NonNull
  public final Button cancelNewContact;

  @NonNull
  public final CardView civilityCard;

  @NonNull
  public final CardView contactTypeCard;

  @NonNull
  public final TextView contactTypeTitle;

  /**
   * Declared as plain View, together with dropdownView2, so callers get only View methods unless
   * they cast to a more specific type.
   */
  @NonNull
  public final View dropdownView;

  @NonNull
  public final View dropdownView2;

  @NonNull
  public final TextFieldBoxes functionTextField;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final CheckBox isClient;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * One of five phone rows, numbered 0 to 4. For each index N the layout also gives phoneContactN,
   * spinnerPhoneTextFieldN and suppressPhoneNumberN, so code can walk the rows by a shared index.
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
  public final TextView newContactTitle;

  @NonNull
  public final RadioButton otherRadio;

  @NonNull
  public final CardView phoneCard;

  /**
   * Phone edit texts numbered 0 to 4, matching the linearPhoneField rows with the same suffix.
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
   * Only four phone TextFieldBoxes exist, numbered 0 to 3, while the edit texts, spinners, rows
   * and delete icons run from 0 to 4. Code that picks fields by index has no box to use for index
   * 4.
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
  public final TextFieldBoxes prenomTextField;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Button saveNewContact;

  @NonNull
  public final TextFieldBoxes serviceTextField;

  @NonNull
  public final CardView spinnerCard;

  /**
   * Declared as AppCompatSpinner, unlike the other spinners here. AppCompatSpinner extends
   * Spinner, so it can still be used wherever a Spinner is expected.
   */
  @NonNull
  public final AppCompatSpinner spinnerFirm;

  /**
   * Per-row spinners numbered 0 to 4, paired by suffix with phoneContactN.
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
   * Image views numbered 0 to 4, one in each phone row, matched by the same suffix as the other
   * phone-row fields.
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

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvSpinnerError;

  @NonNull
  public final RadioButton vipRadio;

  public FragmentAddContactBinding(@NonNull NestedScrollView rootView,
      @NonNull Spinner addContactCivilitySpinner, @NonNull ExtendedEditText addContactDepartment,
      @NonNull ExtendedEditText addContactFirstName, @NonNull ExtendedEditText addContactLastName,
      @NonNull ExtendedEditText addContactMailAddress, @NonNull ExtendedEditText addContactOffice,
      @NonNull NestedScrollView addContactScrollView, @NonNull TextView addPhoneNumber,
      @NonNull Button cancelNewContact, @NonNull CardView civilityCard,
      @NonNull CardView contactTypeCard, @NonNull TextView contactTypeTitle,
      @NonNull View dropdownView, @NonNull View dropdownView2,
      @NonNull TextFieldBoxes functionTextField, @NonNull CardView infoCard, @NonNull CheckBox isClient,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearPhoneField0,
      @NonNull LinearLayout linearPhoneField1, @NonNull LinearLayout linearPhoneField2,
      @NonNull LinearLayout linearPhoneField3, @NonNull LinearLayout linearPhoneField4,
      @NonNull TextFieldBoxes mailTextField, @NonNull TextFieldBoxes nameTextField,
      @NonNull TextView newContactTitle, @NonNull RadioButton otherRadio,
      @NonNull CardView phoneCard, @NonNull ExtendedEditText phoneContact0,
      @NonNull ExtendedEditText phoneContact1, @NonNull ExtendedEditText phoneContact2,
      @NonNull ExtendedEditText phoneContact3, @NonNull ExtendedEditText phoneContact4,
      @NonNull TextFieldBoxes phoneTextField0, @NonNull TextFieldBoxes phoneTextField1,
      @NonNull TextFieldBoxes phoneTextField2, @NonNull TextFieldBoxes phoneTextField3,
      @NonNull TextFieldBoxes prenomTextField, @NonNull RadioGroup radioGroup,
      @NonNull Button saveNewContact, @NonNull TextFieldBoxes serviceTextField,
      @NonNull CardView spinnerCard, @NonNull AppCompatSpinner spinnerFirm,
      @NonNull Spinner spinnerPhoneTextField0, @NonNull Spinner spinnerPhoneTextField1,
      @NonNull Spinner spinnerPhoneTextField2, @NonNull Spinner spinnerPhoneTextField3,
      @NonNull Spinner spinnerPhoneTextField4, @NonNull ImageView suppressPhoneNumber0,
      @NonNull ImageView suppressPhoneNumber1, @NonNull ImageView suppressPhoneNumber2,
      @NonNull ImageView suppressPhoneNumber3, @NonNull ImageView suppressPhoneNumber4,
      @NonNull TextView textView, @NonNull TextView tvSpinnerError, @NonNull RadioButton vipRadio) {
    this.rootView = rootView;
    this.addContactCivilitySpinner = addContactCivilitySpinner;
    this.addContactDepartment = addContactDepartment;
    this.addContactFirstName = addContactFirstName;
    this.addContactLastName = addContactLastName;
    this.addContactMailAddress = addContactMailAddress;
    this.addContactOffice = addContactOffice;
    // Receives the same root object as rootView, because bind passes the cast root in both
    // positions.
    this.addContactScrollView = addContactScrollView;
    this.addPhoneNumber = addPhoneNumber;
    this.cancelNewContact = cancelNewContact;
    this.civilityCard = civilityCard;
    this.contactTypeCard = contactTypeCard;
    this.contactTypeTitle = contactTypeTitle;
    this.dropdownView = dropdownView;
    this.dropdownView2 = dropdownView2;
    this.functionTextField = functionTextField;
    this.infoCard = infoCard;
    this.isClient = isClient;
    this.linearLayout2 = linearLayout2;
    this.linearPhoneField0 = linearPhoneField0;
    this.linearPhoneField1 = linearPhoneField1;
    this.linearPhoneField2 = linearPhoneField2;
    this.linearPhoneField3 = linearPhoneField3;
    this.linearPhoneField4 = linearPhoneField4;
    this.mailTextField = mailTextField;
    this.nameTextField = nameTextField;
    this.newContactTitle = newContactTitle;
    this.otherRadio = otherRadio;
    this.phoneCard = phoneCard;
    this.phoneContact0 = phoneContact0;
    this.phoneContact1 = phoneContact1;
    this.phoneContact2 = phoneContact2;
    this.phoneContact3 = phoneContact3;
    this.phoneContact4 = phoneContact4;
    this.phoneTextField0 = phoneTextField0;
    this.phoneTextField1 = phoneTextField1;
    this.phoneTextField2 = phoneTextField2;
    this.phoneTextField3 = phoneTextField3;
    this.prenomTextField = prenomTextField;
    this.radioGroup = radioGroup;
    this.saveNewContact = saveNewContact;
    this.serviceTextField = serviceTextField;
    this.spinnerCard = spinnerCard;
    this.spinnerFirm = spinnerFirm;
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
    this.textView = textView;
    this.tvSpinnerError = tvSpinnerError;
    this.vipRadio = vipRadio;
  }

  /**
   * Narrows the interface's View return type to NestedScrollView through a covariant override, so
   * callers can use scroll-view methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the view is left detached for the caller to attach. Without a
   * parent, LayoutInflater does not generate layout params for the root element.
   */
  @NonNull
  public static FragmentAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Must pass false. With true and a null parent, the other overload would call addView on null.
    return inflate(inflater, null, false);
  }

  /**
   * Lets a caller supply the parent, so the layout params of the root element are resolved against
   * it, and choose whether the root is also added to that parent.
   */
  @NonNull
  public static FragmentAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. With attachToRoot set
    // to true, LayoutInflater returns the parent instead of the new root, and bind would then
    // search and cast the wrong view. Passing parent here still lets the root get layout params
    // from it.
    View root = inflater.inflate(R.layout.fragment_add_contact, parent, false);
    // Attaching is done by hand so that the returned binding is built on the layout's own root.
    // parent is marked @Nullable, but when this flag is true a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the fields refer to views already placed in parent when
    // that was requested.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the expected ids, for example a root the framework
   * has already inflated. Each lookup returns a child cast to the local's declared type through
   * generics. A view with a matching id but the wrong class therefore throws ClassCastException
   * rather than taking the missing-id path.
   */
  @NonNull
  public static FragmentAddContactBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id whose
    // lookup failed. The code after the block reads it to build the error message.
    int id;
    // The labeled block serves as a forward jump. Every break skips the final return and lands on
    // the throw after the block. The block can only end through return or break, so the throw runs
    // only for a missing view.
    missingId: {
      // Lookups run in field-declaration order, and the first failure ends the search. When a
      // layout lacks several of these views, only the first missing one in this order is reported.
      id = R.id.add_contact_civility_spinner;
      Spinner addContactCivilitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (addContactCivilitySpinner == null) {
        break missingId;
      }

      id = R.id.add_contact_department;
      ExtendedEditText addContactDepartment = ViewBindings.findChildViewById(rootView, id);
      if (addContactDepartment == null) {
        break missingId;
      }

      id = R.id.add_contact_first_name;
      ExtendedEditText addContactFirstName = ViewBindings.findChildViewById(rootView, id);
      if (addContactFirstName == null) {
        break missingId;
      }

      id = R.id.add_contact_last_name;
      ExtendedEditText addContactLastName = ViewBindings.findChildViewById(rootView, id);
      if (addContactLastName == null) {
        break missingId;
      }

      id = R.id.add_contact_mail_address;
      ExtendedEditText addContactMailAddress = ViewBindings.findChildViewById(rootView, id);
      if (addContactMailAddress == null) {
        break missingId;
      }

      id = R.id.add_contact_office;
      ExtendedEditText addContactOffice = ViewBindings.findChildViewById(rootView, id);
      if (addContactOffice == null) {
        break missingId;
      }

      // Needs no lookup, because the scroll view is the root itself and so cannot be missing. The
      // cast runs after the six lookups above, so if one of those ids is absent, the missing-id
      // exception comes before any ClassCastException.
      NestedScrollView addContactScrollView = (NestedScrollView) rootView;

      id = R.id.add_phone_number;
      TextView addPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (addPhoneNumber == null) {
        break missingId;
      }

      id = R.id.cancel_new_contact;
      Button cancelNewContact = ViewBindings.findChildViewById(rootView, id);
      if (cancelNewContact == null) {
        break missingId;
      }

      id = R.id.civility_card;
      CardView civilityCard = ViewBindings.findChildViewById(rootView, id);
      if (civilityCard == null) {
        break missingId;
      }

      id = R.id.contact_type_card;
      CardView contactTypeCard = ViewBindings.findChildViewById(rootView, id);
      if (contactTypeCard == null) {
        break missingId;
      }

      id = R.id.contact_type_title;
      TextView contactTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTypeTitle == null) {
        break missingId;
      }

      // Found as a plain View, so any widget type with this id is accepted.
      id = R.id.dropdown_view;
      View dropdownView = ViewBindings.findChildViewById(rootView, id);
      if (dropdownView == null) {
        break missingId;
      }

      id = R.id.dropdown_view2;
      View dropdownView2 = ViewBindings.findChildViewById(rootView, id);
      if (dropdownView2 == null) {
        break missingId;
      }

      id = R.id.function_text_field;
      TextFieldBoxes functionTextField = ViewBindings.findChildViewById(rootView, id);
      if (functionTextField == null) {
        break missingId;
      }

      id = R.id.info_card;
      CardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.is_client;
      CheckBox isClient = ViewBindings.findChildViewById(rootView, id);
      if (isClient == null) {
        break missingId;
      }

      // This resource id is in camel case, so the field name matches it directly instead of being
      // converted from snake case like the others.
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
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

      id = R.id.new_contact_title;
      TextView newContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (newContactTitle == null) {
        break missingId;
      }

      id = R.id.other_radio;
      RadioButton otherRadio = ViewBindings.findChildViewById(rootView, id);
      if (otherRadio == null) {
        break missingId;
      }

      id = R.id.phone_card;
      CardView phoneCard = ViewBindings.findChildViewById(rootView, id);
      if (phoneCard == null) {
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

      id = R.id.prenom_text_field;
      TextFieldBoxes prenomTextField = ViewBindings.findChildViewById(rootView, id);
      if (prenomTextField == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.save_new_contact;
      Button saveNewContact = ViewBindings.findChildViewById(rootView, id);
      if (saveNewContact == null) {
        break missingId;
      }

      id = R.id.service_text_field;
      TextFieldBoxes serviceTextField = ViewBindings.findChildViewById(rootView, id);
      if (serviceTextField == null) {
        break missingId;
      }

      id = R.id.spinner_card;
      CardView spinnerCard = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCard == null) {
        break missingId;
      }

      // The generic lookup casts to AppCompatSpinner, so a plain Spinner with this id would fail
      // with ClassCastException here.
      id = R.id.spinner_firm;
      AppCompatSpinner spinnerFirm = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFirm == null) {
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

      // Last group of lookups. Each one follows the same find, null-check, break pattern as all
      // the others.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_spinner_error;
      TextView tvSpinnerError = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinnerError == null) {
        break missingId;
      }

      id = R.id.vip_radio;
      RadioButton vipRadio = ViewBindings.findChildViewById(rootView, id);
      if (vipRadio == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a non-null view. The root is cast again
      // here, so the first and eighth arguments are the same object.
      return new FragmentAddContactBinding((NestedScrollView) rootView, addContactCivilitySpinner,
          addContactDepartment, addContactFirstName, addContactLastName, addContactMailAddress,
          addContactOffice, addContactScrollView, addPhoneNumber, cancelNewContact, civilityCard,
          contactTypeCard, contactTypeTitle, dropdownView, dropdownView2, functionTextField,
          infoCard, isClient, linearLayout2, linearPhoneField0, linearPhoneField1, linearPhoneField2,
          linearPhoneField3, linearPhoneField4, mailTextField, nameTextField, newContactTitle,
          otherRadio, phoneCard, phoneContact0, phoneContact1, phoneContact2, phoneContact3,
          phoneContact4, phoneTextField0, phoneTextField1, phoneTextField2, phoneTextField3,
          prenomTextField, radioGroup, saveNewContact, serviceTextField, spinnerCard, spinnerFirm,
          spinnerPhoneTextField0, spinnerPhoneTextField1, spinnerPhoneTextField2,
          spinnerPhoneTextField3, spinnerPhoneTextField4, suppressPhoneNumber0,
          suppressPhoneNumber1, suppressPhoneNumber2, suppressPhoneNumber3, suppressPhoneNumber4,
          textView, tvSpinnerError, vipRadio);
    }
    // Turns the failed numeric id into its full resource name in package:type/entry form, so the
    // message names the missing view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps bind's @NonNull contract and means callers
    // never receive a half-filled binding. The exception comes from the first failed lookup, so
    // fixing the layout may reveal a later missing id on the next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

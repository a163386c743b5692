/*
 * Binds the registration layout: inflate builds it from account_register_activity and bind fetches
 * eleven views by id. These are six EditTexts, a CheckBox, a terms TextView, the register button,
 * a progress bar and a status TextView. They are stored with the ScrollView root in public final
 * fields. Lookups stop at the first absent view, which is named in the thrown exception, so a
 * constructed binding never has a null field.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

/**
 * Holds the views of the account registration screen (account_register_activity.xml), each found once in bind.
 */
public final class AccountRegisterActivityBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText first;

  @NonNull
  public final EditText last;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText zip;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText passwordRepeat;

  @NonNull
  public final CheckBox checkboxAcceptTermsAndConditions;

  @NonNull
  public final TextView terms;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView statusMessage;

  /**
   * Parameters follow the lookup order in bind. Adding a view means extending the fields, this
   * signature and the call in bind together.
   */
  private AccountRegisterActivityBinding(@NonNull ScrollView rootView, @NonNull EditText first, @NonNull EditText last, @NonNull EditText email, @NonNull EditText zip, @NonNull EditText password, @NonNull EditText passwordRepeat, @NonNull CheckBox checkboxAcceptTermsAndConditions, @NonNull TextView terms, @NonNull Button registerButton, @NonNull ProgressBar progress, @NonNull TextView statusMessage) {
    this.rootView = rootView;
    this.first = first;
    this.last = last;
    this.email = email;
    this.zip = zip;
    this.password = password;
    this.passwordRepeat = passwordRepeat;
    this.checkboxAcceptTermsAndConditions = checkboxAcceptTermsAndConditions;
    this.terms = terms;
    this.registerButton = registerButton;
    this.progress = progress;
    this.statusMessage = statusMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountRegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountRegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the root correct layout params. The explicit
    // add below requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.account_register_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountRegisterActivityBinding bind(@NonNull View rootView) {
    int id;
    // Search order is first, last, email, zip, password, passwordRepeat, checkbox, terms,
    // registerButton, progress, statusMessage. Only the first missing one is reported.
    missingId: {
      id = R.id.first;
      EditText first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.last;
      EditText last = ViewBindings.findChildViewById(rootView, id);
      if (last == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.zip;
      EditText zip = ViewBindings.findChildViewById(rootView, id);
      if (zip == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordRepeat;
      EditText passwordRepeat = ViewBindings.findChildViewById(rootView, id);
      if (passwordRepeat == null) {
        break missingId;
      }

      // The resource id and the field share the same name, so renaming the id in the layout
      // requires changing this lookup too.
      id = R.id.checkboxAcceptTermsAndConditions;
      CheckBox checkboxAcceptTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAcceptTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.registerButton;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.statusMessage;
      TextView statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ScrollView.
      return new AccountRegisterActivityBinding((ScrollView) rootView, first, last, email, zip, password, passwordRepeat, checkboxAcceptTermsAndConditions, terms, registerButton, progress, statusMessage);
    }
    // For example, if first through password are present but passwordRepeat is not, id holds
    // R.id.passwordRepeat and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

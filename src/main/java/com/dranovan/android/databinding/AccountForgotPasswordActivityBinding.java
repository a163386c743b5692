/*
 * Gives typed access to the forgot-password layout. inflate builds it and hands the root to bind,
 * which finds the e-mail field, OK button, progress bar and status text by id. It stores them in
 * final fields together with the LinearLayout root. The holder is created only when all four views
 * are present; otherwise bind throws with the missing id's name.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

/**
 * Holds the views of the forgot-password screen (account_forgot_password_activity.xml), each found once in bind.
 */
public final class AccountForgotPasswordActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText email;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView statusMessage;

  private AccountForgotPasswordActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText email, @NonNull Button okButton, @NonNull ProgressBar progress, @NonNull TextView statusMessage) {
    this.rootView = rootView;
    this.email = email;
    this.okButton = okButton;
    this.progress = progress;
    this.statusMessage = statusMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountForgotPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountForgotPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.account_forgot_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountForgotPasswordActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: email, okButton, progress, statusMessage. The first null breaks
    // out with id still naming that view, so later views are not searched.
    missingId: {
      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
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

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new AccountForgotPasswordActivityBinding((LinearLayout) rootView, email, okButton, progress, statusMessage);
    }
    // For example, with email and okButton found but progress absent, the message names the
    // progress id and statusMessage is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

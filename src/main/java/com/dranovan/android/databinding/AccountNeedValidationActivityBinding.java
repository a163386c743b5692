/*
 * Binds the two views of the need-validation layout, a message TextView and an OK button, to the
 * LinearLayout root. inflate builds the tree and bind looks both views up by id. If either lookup
 * fails, bind throws a NullPointerException naming that id rather than returning.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

/**
 * Holds the views of the check-your-e-mail screen (account_need_validation_activity.xml), each found once in bind.
 */
public final class AccountNeedValidationActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button okButton;

  private AccountNeedValidationActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView message, @NonNull Button okButton) {
    this.rootView = rootView;
    this.message = message;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountNeedValidationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountNeedValidationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the add can be done explicitly below. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.account_need_validation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountNeedValidationActivityBinding bind(@NonNull View rootView) {
    int id;
    // message is searched first, then okButton. id is set before each search so the error path can
    // report whichever was absent.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new AccountNeedValidationActivityBinding((LinearLayout) rootView, message, okButton);
    }
    // If message is missing, okButton is never searched, and the exception names the message id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

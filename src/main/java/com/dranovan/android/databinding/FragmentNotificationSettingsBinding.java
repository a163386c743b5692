/*
 * Binds the fragment_notification_settings layout: a RelativeLayout root with an ImageView, two
 * TextViews, a LinearLayout and a Button, found by id. The ids bell, callToAction, saveButton and
 * title are the same ones FragmentIwitnessBinding looks up, with
 * notifications_placeholder_preferences added. inflate builds the tree and hands its root to bind,
 * which checks the five ids in order and throws on the first absent one. So a returned binding has
 * every field set.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class FragmentNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bell;

  @NonNull
  public final TextView callToAction;

  /**
   * Only the container itself is bound; any views placed inside it are not held by this class and
   * must be looked up or added by the caller.
   */
  @NonNull
  public final LinearLayout notificationsPlaceholderPreferences;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView title;

  private FragmentNotificationSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bell, @NonNull TextView callToAction,
      @NonNull LinearLayout notificationsPlaceholderPreferences, @NonNull Button saveButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bell = bell;
    this.callToAction = callToAction;
    this.notificationsPlaceholderPreferences = notificationsPlaceholderPreferences;
    this.saveButton = saveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent;
    // attaching happens on the next line, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      ImageView bell = ViewBindings.findChildViewById(rootView, R.id.bell);
      if (bell == null) {
        id = R.id.bell;
        break missingId;
      }
      TextView callToAction = ViewBindings.findChildViewById(rootView, R.id.callToAction);
      if (callToAction == null) {
        id = R.id.callToAction;
        break missingId;
      }
      // Checked third, after bell and callToAction, so a layout missing both this container and
      // saveButton reports only this id.
      LinearLayout notificationsPlaceholderPreferences = ViewBindings.findChildViewById(rootView, R.id.notifications_placeholder_preferences);
      if (notificationsPlaceholderPreferences == null) {
        id = R.id.notifications_placeholder_preferences;
        break missingId;
      }
      Button saveButton = ViewBindings.findChildViewById(rootView, R.id.saveButton);
      if (saveButton == null) {
        id = R.id.saveButton;
        break missingId;
      }
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      // The constructor takes the views positionally; callToAction and title are both TextView, so
      // swapping them would compile yet bind the wrong text.
      return new FragmentNotificationSettingsBinding((RelativeLayout) rootView, bell, callToAction,
          notificationsPlaceholderPreferences, saveButton, title);
    }
    // The resource name replaces the raw integer id in the message, so a missing view can be
    // identified from the exception alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view_tutorial_tooltip layout. This is a ConstraintLayout holding a close button, next
 * and previous DisclosureTextButton views, a details LinearLayout, an icon, a PaginationScrollDots
 * view and a title. The inflate overloads create the tree and hand its root to bind. bind looks up
 * all seven IDs in a fixed order and throws naming the first one that is absent. The resulting
 * binding exposes each view as a public final field that is never null.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;
import com.dranovan.android.view.DisclosureTextButton;
import com.dranovan.android.view.PaginationScrollDots;

/**
 * A view holder for a {@link androidx.constraintlayout.widget.ConstraintLayout} initialized via a {@link androidx.viewbinding.ViewBinding}.
 */
public final class ViewTutorialTooltipBinding implements ViewBinding {
  /**
   * The root view backing the binding
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The @+id/button_close view
   */
  @NonNull
  public final ImageButton buttonClose;

  /**
   * The @+id/button_next view
   */
  @NonNull
  public final DisclosureTextButton buttonNext;

  /**
   * The @+id/button_previous view
   */
  @NonNull
  public final DisclosureTextButton buttonPrevious;

  /**
   * The @+id/details view
   */
  @NonNull
  public final LinearLayout details;

  /**
   * The @+id/icon view
   */
  @NonNull
  public final ImageView icon;

  /**
   * The @+id/steps_dots view
   */
  @NonNull
  public final PaginationScrollDots stepsDots;

  /**
   * The @+id/title view
   */
  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ViewTutorialTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonClose, @NonNull DisclosureTextButton buttonNext,
      @NonNull DisclosureTextButton buttonPrevious, @NonNull LinearLayout details,
      @NonNull ImageView icon, @NonNull PaginationScrollDots stepsDots, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonNext = buttonNext;
    this.buttonPrevious = buttonPrevious;
    this.details = details;
    this.icon = icon;
    this.stepsDots = stepsDots;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTutorialTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTutorialTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that attaching happens only through the addView below; a true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.view_tutorial_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTutorialTooltipBinding bind(@NonNull View rootView) {
    // The ID of each required view is recorded before lookup so a missing one can be reported.
    int id;
    // The block is left either by the return at its end or by a break, and only the break path
    // reaches the exception below.
    missingId: {
      id = R.id.button_close;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_next;
      // findChildViewById is generic, so the result gets its DisclosureTextButton type by
      // assignment; a view of another type under this ID throws ClassCastException here instead of
      // being reported as missing.
      DisclosureTextButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_previous;
      DisclosureTextButton buttonPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrevious == null) {
        break missingId;
      }

      id = R.id.details;
      LinearLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.steps_dots;
      // The same typed assignment applies to PaginationScrollDots: a wrong view type fails here
      // with a cast error.
      PaginationScrollDots stepsDots = ViewBindings.findChildViewById(rootView, id);
      if (stepsDots == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if bind is given a
      // different root type.
      return new ViewTutorialTooltipBinding((ConstraintLayout) rootView, buttonClose, buttonNext,
          buttonPrevious, details, icon, stepsDots, title);
    }
    // Example: if every lookup through details succeeds but icon is absent, id is R.id.icon, and
    // the steps_dots and title lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

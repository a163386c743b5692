/*
 * Binds the view_disclosure_text_button layout, whose views are placed directly inside a parent
 * supplied by the caller. inflate adds the layout's views to that parent and then binds the parent
 * itself. As a result, getRoot returns the caller's parent, and the arrow image and the text are
 * searched for among its descendants. If either ID is absent, bind throws naming it.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

/**
 * A view holder for the view_disclosure_text_button layout merged into a parent view,
 * initialized via a {@link androidx.viewbinding.ViewBinding}.
 */
public final class ViewDisclosureTextButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The @+id/disclosure_arrow view
   */
  @NonNull
  public final ImageView disclosureArrow;

  /**
   * The @+id/text view
   */
  @NonNull
  public final TextView text;

  /**
   * Private. bind calls it only after both child lookups have returned non-null views.
   */
  private ViewDisclosureTextButtonBinding(@NonNull View rootView,
      @NonNull ImageView disclosureArrow, @NonNull TextView text) {
    this.rootView = rootView;
    this.disclosureArrow = disclosureArrow;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is whatever view bind received; through inflate that is the parent argument.
    return rootView;
  }

  @NonNull
  public static ViewDisclosureTextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit because nullness annotations are not checked at run time; without a parent the
    // views would have nowhere to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // No attach flag is given, so the inflater adds the inflated views to parent directly.
    inflater.inflate(R.layout.view_disclosure_text_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDisclosureTextButtonBinding bind(@NonNull View rootView) {
    // The ID of each required view is recorded before lookup so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.disclosure_arrow;
      ImageView disclosureArrow = ViewBindings.findChildViewById(rootView, id);
      if (disclosureArrow == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewDisclosureTextButtonBinding(rootView, disclosureArrow, text);
    }
    // Only the break path gets here; id then names disclosure_arrow or text, and text is not
    // looked up at all if the arrow is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_disclosure_text_button_backward layout, whose views are added straight into a
 * caller-supplied parent rather than placed under a root of their own. inflate puts the layout's
 * views into the parent and then calls bind on that parent. The parent therefore becomes the
 * binding's root, and the arrow image and the text are found among its descendants. bind throws a
 * NullPointerException naming the first of the two IDs it cannot find.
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
 * A view holder for the view_disclosure_text_button_backward layout merged into a parent view,
 * initialized via a {@link androidx.viewbinding.ViewBinding}.
 */
public final class ViewDisclosureTextButtonBackwardBinding implements ViewBinding {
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
   * Only bind calls this, after both children are known to be non-null.
   */
  private ViewDisclosureTextButtonBackwardBinding(@NonNull View rootView,
      @NonNull ImageView disclosureArrow, @NonNull TextView text) {
    this.rootView = rootView;
    this.disclosureArrow = disclosureArrow;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view passed to bind; after inflate this is the caller's parent, not a view
    // created by the layout.
    return rootView;
  }

  @NonNull
  public static ViewDisclosureTextButtonBackwardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is what lets bind find
    // them under it.
    inflater.inflate(R.layout.view_disclosure_text_button_backward, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDisclosureTextButtonBackwardBinding bind(@NonNull View rootView) {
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

      return new ViewDisclosureTextButtonBackwardBinding(rootView, disclosureArrow, text);
    }
    // Reached only through a break, so id is the disclosure_arrow or the text ID, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

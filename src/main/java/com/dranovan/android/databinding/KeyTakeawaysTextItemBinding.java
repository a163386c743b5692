/*
 * Binds the key_takeaways_text_item layout, a LinearLayout root holding one TextView for the
 * takeaway text. bind exposes the root twice, as the private root and as keyTakeawaysItemLayout,
 * and requires text_key_takeaways to be present under it.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class KeyTakeawaysTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout keyTakeawaysItemLayout;

  @NonNull
  public final TextView textKeyTakeaways;

  private KeyTakeawaysTextItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout keyTakeawaysItemLayout, @NonNull TextView textKeyTakeaways) {
    this.rootView = rootView;
    this.keyTakeawaysItemLayout = keyTakeawaysItemLayout;
    this.textKeyTakeaways = textKeyTakeaways;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyTakeawaysTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyTakeawaysTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.key_takeaways_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyTakeawaysTextItemBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
    // even when text_key_takeaways exists. This field and rootView are the same object.
    LinearLayout keyTakeawaysItemLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      // The layout's snake_case id text_key_takeaways maps to the camelCase field
      // textKeyTakeaways.
      id = R.id.text_key_takeaways;
      TextView textKeyTakeaways = ViewBindings.findChildViewById(rootView, id);
      if (textKeyTakeaways == null) {
        break missingId;
      }

      return new KeyTakeawaysTextItemBinding((LinearLayout) rootView, keyTakeawaysItemLayout,
          textKeyTakeaways);
    }
    // This line is reached only by the break above, when the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the story_element_iwitness_button layout, whose root is a single TextView, in a binding.
 * bind casts that root into both getRoot() and iWitnessSubmit, so binding fails only on a null
 * root or a root that is not a TextView.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranovan.android.R;

public final class StoryElementIwitnessButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; bind looks up no children.
   */
  @NonNull
  public final TextView iWitnessSubmit;

  private StoryElementIwitnessButtonBinding(@NonNull TextView rootView,
      @NonNull TextView iWitnessSubmit) {
    this.rootView = rootView;
    this.iWitnessSubmit = iWitnessSubmit;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryElementIwitnessButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryElementIwitnessButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_element_iwitness_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryElementIwitnessButtonBinding bind(@NonNull View rootView) {
    // The null check is explicit because there is no id lookup to fail first; a null root gives a
    // NullPointerException with the message "rootView" instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView iWitnessSubmit = (TextView) rootView;

    return new StoryElementIwitnessButtonBinding((TextView) rootView, iWitnessSubmit);
  }
}

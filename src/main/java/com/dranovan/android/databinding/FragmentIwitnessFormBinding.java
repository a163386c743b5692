/*
 * Holds typed references to the fifteen views of the fragment_iwitness_form layout, whose root is
 * a ScrollView: text inputs, a category Spinner, buttons, a loading panel with bar and text, and a
 * horizontal scroller with a thumbnails row. inflate builds the tree and passes its root to bind.
 * bind looks up each child by id in alphabetical field order and aborts on the first one that is
 * absent. It then passes all fifteen, plus the cast root, positionally to the private constructor.
 * So a returned binding always has every field non-null.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class FragmentIwitnessFormBinding implements ViewBinding {
  /**
   * Returned by getRoot; the scrolling container is what a caller attaches to the fragment, while
   * the public fields below are views found inside it by id.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton addPhotoButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final Spinner categoryInput;

  @NonNull
  public final AppCompatEditText descriptionInput;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RelativeLayout loadingPanel;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final AppCompatImageButton locationButton;

  @NonNull
  public final AppCompatEditText locationInput;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final HorizontalScrollView scroller;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final LinearLayout thumbnails;

  @NonNull
  public final AppCompatEditText titleInput;

  /**
   * Arguments are positional and several share a type (five AppCompatEditText, three
   * AppCompatButton), so swapping two of the same type still compiles but binds the wrong widget;
   * the order here must match the call at the end of bind.
   */
  private FragmentIwitnessFormBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton addPhotoButton, @NonNull AppCompatButton cancelButton,
      @NonNull Spinner categoryInput, @NonNull AppCompatEditText descriptionInput,
      @NonNull AppCompatEditText emailInput, @NonNull ProgressBar loadingBar,
      @NonNull RelativeLayout loadingPanel, @NonNull TextView loadingText,
      @NonNull AppCompatImageButton locationButton, @NonNull AppCompatEditText locationInput,
      @NonNull AppCompatEditText nameInput, @NonNull HorizontalScrollView scroller,
      @NonNull AppCompatButton submitButton, @NonNull LinearLayout thumbnails,
      @NonNull AppCompatEditText titleInput) {
    this.rootView = rootView;
    this.addPhotoButton = addPhotoButton;
    this.cancelButton = cancelButton;
    this.categoryInput = categoryInput;
    this.descriptionInput = descriptionInput;
    this.emailInput = emailInput;
    this.loadingBar = loadingBar;
    this.loadingPanel = loadingPanel;
    this.loadingText = loadingText;
    this.locationButton = locationButton;
    this.locationInput = locationInput;
    this.nameInput = nameInput;
    this.scroller = scroller;
    this.submitButton = submitButton;
    this.thumbnails = thumbnails;
    this.titleInput = titleInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIwitnessFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIwitnessFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater derive layout params from it
    // without attaching; attaching is done below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_iwitness_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIwitnessFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup is checked before the next one starts, so if both add_photo_button and
      // title_input were absent only add_photo_button would be reported.
      AppCompatButton addPhotoButton = ViewBindings.findChildViewById(rootView, R.id.add_photo_button);
      if (addPhotoButton == null) {
        id = R.id.add_photo_button;
        break missingId;
      }
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancel_button);
      if (cancelButton == null) {
        id = R.id.cancel_button;
        break missingId;
      }
      // findChildViewById returns the type the variable declares; if the view with this id is not
      // a Spinner, the assignment throws ClassCastException instead of taking the missing-view
      // path.
      Spinner categoryInput = ViewBindings.findChildViewById(rootView, R.id.category_input);
      if (categoryInput == null) {
        id = R.id.category_input;
        break missingId;
      }
      AppCompatEditText descriptionInput = ViewBindings.findChildViewById(rootView, R.id.description_input);
      if (descriptionInput == null) {
        id = R.id.description_input;
        break missingId;
      }
      AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, R.id.email_input);
      if (emailInput == null) {
        id = R.id.email_input;
        break missingId;
      }
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, R.id.loading_bar);
      if (loadingBar == null) {
        id = R.id.loading_bar;
        break missingId;
      }
      RelativeLayout loadingPanel = ViewBindings.findChildViewById(rootView, R.id.loading_panel);
      if (loadingPanel == null) {
        id = R.id.loading_panel;
        break missingId;
      }
      TextView loadingText = ViewBindings.findChildViewById(rootView, R.id.loading_text);
      if (loadingText == null) {
        id = R.id.loading_text;
        break missingId;
      }
      AppCompatImageButton locationButton = ViewBindings.findChildViewById(rootView, R.id.location_button);
      if (locationButton == null) {
        id = R.id.location_button;
        break missingId;
      }
      AppCompatEditText locationInput = ViewBindings.findChildViewById(rootView, R.id.location_input);
      if (locationInput == null) {
        id = R.id.location_input;
        break missingId;
      }
      AppCompatEditText nameInput = ViewBindings.findChildViewById(rootView, R.id.name_input);
      if (nameInput == null) {
        id = R.id.name_input;
        break missingId;
      }
      // The scroller and the thumbnails row inside it are bound as separate fields, so callers can
      // add thumbnail views without walking the hierarchy.
      HorizontalScrollView scroller = ViewBindings.findChildViewById(rootView, R.id.scroller);
      if (scroller == null) {
        id = R.id.scroller;
        break missingId;
      }
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, R.id.submit_button);
      if (submitButton == null) {
        id = R.id.submit_button;
        break missingId;
      }
      LinearLayout thumbnails = ViewBindings.findChildViewById(rootView, R.id.thumbnails);
      if (thumbnails == null) {
        id = R.id.thumbnails;
        break missingId;
      }
      AppCompatEditText titleInput = ViewBindings.findChildViewById(rootView, R.id.title_input);
      if (titleInput == null) {
        id = R.id.title_input;
        break missingId;
      }
      // The root is cast to ScrollView only after all lookups pass; a layout whose root has
      // another type fails here with ClassCastException.
      return new FragmentIwitnessFormBinding((ScrollView) rootView, addPhotoButton, cancelButton,
          categoryInput, descriptionInput, emailInput, loadingBar, loadingPanel, loadingText,
          locationButton, locationInput, nameInput, scroller, submitButton, thumbnails, titleInput);
    }
    // For example, a missing email_input yields a message ending in the full resource name of
    // R.id.email_input, as produced by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.dranovan.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects ListStoryView from a view component under its activity's component, in each
 * constructor, so its fields are set before the subclass constructor body runs. The view must be
 * created with an activity context.
 */
public abstract class Hilt_ListStoryView extends RecyclerView implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_ListStoryView(Context context) {
    super(context);
    inject();
  }

  Hilt_ListStoryView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  Hilt_ListStoryView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    // No fragment bindings: the view component hangs off the activity component.
    return new ViewComponentManager(this, false);
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ListStoryView_GeneratedInjector) this.generatedComponent()).injectListStoryView(UnsafeCasts.<ListStoryView>unsafeCast(this));
    }
  }
}

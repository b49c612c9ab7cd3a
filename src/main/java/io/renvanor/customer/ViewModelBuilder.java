/*
 * Collects a SavedStateHandle and builds a ViewModelFactory over the singleton and
 * activity-retained components.
 */
package io.renvanor.customer;

public final class ViewModelBuilder
    implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
  public final CustomerAppComponent singletonComponent;

  public final ActivityRetainedComponent activityRetainedComponent;

  /**
   * Starts as a new empty handle, so build still has one if savedStateHandle is never called; a
   * later call replaces it.
   */
  private androidx.lifecycle.SavedStateHandle savedStateHandle = new androidx.lifecycle.SavedStateHandle();

  public ViewModelBuilder(CustomerAppComponent singletonComponent,
      ActivityRetainedComponent activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ViewModelBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
    this.savedStateHandle = handle;
    return this;
  }

  @Override
  public ViewModelBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
    return this;
  }

  @Override
  public ViewModelFactory build() {
    // The factory is made with null as its third argument and gets the handle through its setter
    // afterwards; two builds from one builder share the same handle object.
    ViewModelFactory factory = new ViewModelFactory(singletonComponent, activityRetainedComponent, null);
    factory.setSavedStateHandle(savedStateHandle);
    return factory;
  }
}

/*
 * Builds ActivityRetainedComponent instances over one shared CustomerAppComponent, and each build
 * call returns a new component.
 */
package io.renvanor.customer;

public final class ActivityRetainedBuilder
    implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
  public final CustomerAppComponent singletonComponent;

  public ActivityRetainedBuilder(CustomerAppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  /**
   * The holder argument is ignored, and the builder returns itself so calls can chain.
   */
  @Override
  public ActivityRetainedBuilder savedStateHandleHolder(
      dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder) {
    return this;
  }

  @Override
  public ActivityRetainedComponent build() {
    return new ActivityRetainedComponent(singletonComponent);
  }
}

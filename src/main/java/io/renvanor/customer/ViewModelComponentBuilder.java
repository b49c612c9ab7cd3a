/*
 * Builds ViewModelComponent instances over the shared singleton and activity-retained components;
 * ActivityRetainedComponent.activityComponentBuilder returns this builder.
 */
package io.renvanor.customer;

public final class ViewModelComponentBuilder
    implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
  public final CustomerAppComponent singletonComponent;
  public final ActivityRetainedComponent activityRetainedComponent;

  public ViewModelComponentBuilder(CustomerAppComponent singletonComponent,
      ActivityRetainedComponent activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  /**
   * The activity argument is ignored, so every component built here is the same whichever activity
   * is passed.
   */
  @Override
  public ViewModelComponentBuilder activity(android.app.Activity activity) {
    return this;
  }

  @Override
  public ViewModelComponent build() {
    return new ViewModelComponent(singletonComponent, activityRetainedComponent);
  }
}

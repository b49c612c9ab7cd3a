package io.renvanor.customer;

public final class ViewModelComponentBuilder {
  public final CustomerAppComponent singletonComponent;
  public final ActivityRetainedComponent activityRetainedComponent;

  /**
   * Carries both parent components so the view-model layer can reach app-wide and retained
   * bindings.
   */
  public ViewModelComponentBuilder(CustomerAppComponent singletonComponent,
      ActivityRetainedComponent activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }
}

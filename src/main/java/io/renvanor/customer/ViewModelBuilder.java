package io.renvanor.customer;

public final class ViewModelBuilder implements io.renvanor.customer.ViewModelComponentBuilder {
  public final CustomerAppComponent singletonComponent;

  public final ActivityRetainedComponent activityRetainedComponent;

  /**
   * Keeps both parents so view models built here can draw on either scope.
   */
  public ViewModelBuilder(CustomerAppComponent singletonComponent,
      ActivityRetainedComponent activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }
}

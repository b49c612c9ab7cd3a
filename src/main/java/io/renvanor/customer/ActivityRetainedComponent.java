/*
 * Holds the activity-retained scope. It keeps the singleton component, hands out a memoized
 * ActivityRetainedLifecycle, and creates builders for the per-activity component, passing itself
 * along so those components can reach both scopes.
 */
package io.renvanor.customer;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
  public final CustomerAppComponent singletonComponent;

  public final ActivityRetainedComponent self = this;

  public Provider<ActivityRetainedLifecycle> provider;

  public ActivityRetainedComponent(CustomerAppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;

    this.initialize();
  }

  private void initialize() {
    // DoubleCheck wraps the provider, so the first get creates one RetainedLifecycleImpl and later
    // gets return that same instance for this component.
    this.provider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider<>());
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return provider.get();
  }

  @Override
  public final ViewModelComponentBuilder activityComponentBuilder() {
    return new ViewModelComponentBuilder(singletonComponent, self);
  }

  public static final class ActivityRetainedLifecycleProvider<T> implements Provider<T> {

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {

      return (T) new RetainedLifecycleImpl();
    }
  }
}

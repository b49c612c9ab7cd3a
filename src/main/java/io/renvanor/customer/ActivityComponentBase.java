package io.renvanor.customer;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Subclasses must implement ApplicationInjector, which InjectedApplication relies on.
 */
public abstract class ActivityComponentBase implements
      ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
      dagger.hilt.android.internal.managers.f.a,
      GeneratedComponent,
      ApplicationInjector {
}

package io.renvanor.customer;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Gathers the entry points ActivityRetainedComponent must implement for Hilt's managers.
 */
public abstract class ActivityRetainedComponentBase implements
      dagger.hilt.android.components.a,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
}

/*
 * Combines Hilt's activity-retained and service builder entry points with the app-level injector
 * for CustomerApp into one abstract type that has no members.
 */
package io.renvanor.customer;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponentBase implements
      dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      GeneratedComponent,
      ApplicationInjector {
}

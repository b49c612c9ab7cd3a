/*
 * Merges the interfaces the per-activity component must satisfy: Hilt's ActivityComponent and its
 * ViewModel factory entry points, plus the app's activity, feature-flag and Smooch injection
 * hooks, all of which ViewModelComponent implements.
 */
package io.renvanor.customer;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import io.renvanor.customer.common.featureflag.FeatureFlagsInjector;
import io.renvanor.customer.feature.profile.customerservice.presentation.smooch.SmoochInjector;

public abstract class ViewModelComponentBase implements
      DefaultViewModelFactories.ActivityEntryPoint,
      dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      GeneratedComponent,
      dagger.hilt.android.components.ActivityComponent,
      ActivityInjector,
      FeatureFlagsInjector,
      SmoochInjector {
}

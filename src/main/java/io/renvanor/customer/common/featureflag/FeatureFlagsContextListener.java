/*
 * Injects the feature-flag activity once a context is available: the host's injected flag stops a
 * second run, and the host's component is cast to FeatureFlagsInjector and asked to inject.
 */
package io.renvanor.customer.common.featureflag;

import android.content.Context;

public final class FeatureFlagsContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final FeatureFlagsHiltActivity host;

    public FeatureFlagsContextListener(FeatureFlagsHiltActivity host) {
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!host.injected) {
            host.injected = true;
            ((FeatureFlagsInjector) host.generatedComponent()).inject();
        }
    }
}

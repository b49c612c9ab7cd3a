/*
 * Injection target the feature-flag activity's component is cast to; inject() takes no argument.
 */
package io.renvanor.customer.common.featureflag;

public interface FeatureFlagsInjector {
    void inject();
}

package io.renvanor.customer.feature.profile.customerservice.presentation.smooch;

/**
 * Implemented by the activity component that injects the customer-service chat activity.
 */
public interface SmoochInjector {
  void injectSmooch();
}

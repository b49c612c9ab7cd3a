/*
 * Declares the single injection hook that ActivityInjectionListener calls on an activity's
 * component.
 */
package io.renvanor.customer;

public interface ActivityInjector {
  void injectCustomerActivity();
}

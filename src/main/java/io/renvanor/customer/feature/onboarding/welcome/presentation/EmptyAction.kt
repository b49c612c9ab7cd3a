/*
 * A shared no-argument callback whose invocation does nothing.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

object EmptyAction : () -> Unit {
  override fun invoke() {
  }
}

/*
 * Wraps a no-argument click action as a function of one Int and discards the offset.
 */
package io.renvanor.customer.feature.newchallenge.presentation

class ActionCallbackLambda2(
  private val onClick: () -> Unit,
) : Function1<Int, Unit> {

  override operator fun invoke(offset: Int) = onClick()
}

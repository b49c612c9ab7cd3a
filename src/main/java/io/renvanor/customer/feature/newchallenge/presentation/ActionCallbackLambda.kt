/*
 * Adapts a no-argument click callback to a one-Int function that ignores the offset.
 */
package io.renvanor.customer.feature.newchallenge.presentation

class ActionCallbackLambda(
  private val onClick: () -> Unit,
) : Function1<Int, Unit> {

  override operator fun invoke(offset: Int) = onClick()
}

/*
 * Sends OpeningHoursAction.Retry to the view model each time it is invoked, for example from the
 * error screen.
 */
package io.renvanor.customer.feature.openinghours.presentation

class RetryLambda(
    private val model: OpeningHoursViewModel
) : Function0<Unit> {
    override fun invoke(): Unit = model.processAction(
        OpeningHoursAction.Retry
    )
}

/*
 * Defines the Load and Retry actions that the opening-hours view model processes.
 */
package io.renvanor.customer.feature.openinghours.presentation

sealed class OpeningHoursAction {

    object Load : OpeningHoursAction()

    object Retry : OpeningHoursAction()
}

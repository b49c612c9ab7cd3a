/*
 * Adds the current profile's id to the logger's attributes, and does nothing when there is no
 * profile or id.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

internal suspend fun HomeScreenViewModel.logCustomerId() {
    customerRepository.getCurrentProfile()?.id?.let { id ->
        logger.putAttribute("customerId", id)
    }
}

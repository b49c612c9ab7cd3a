/*
 * Logs the user out after reading the stored address, writes that address back if one existed, and
 * then emits the onboarding navigation effect.
 */
package io.renvanor.customer.feature.home

internal suspend fun HomeScreenContainerViewModel.goToOnboardingAndStoreAddress() {
    val address = customerRepository.getAddress()
    logOutUseCase.logout()
    if (address != null) {
        customerRepository.updateAddress(address)
    }
    navigationChannel.send(HomeScreenContainerViewModel.HomeScreenEffect.GotoOnboarding)
}

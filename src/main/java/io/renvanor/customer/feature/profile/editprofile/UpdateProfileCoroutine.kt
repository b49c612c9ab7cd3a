package io.renvanor.customer.feature.profile.editprofile

import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.customerrepository.domain.model.CustomerProfileData

/**
 * Handles an updated profile: tracks the given [CustomerProfileData], shows a snackbar
 * and emits [EditProfileUiEvent.ProfileUpdated].
 *
 * @param viewModel The [EditProfileViewModel] to handle the responses.
 */
internal class UpdateProfileCoroutine(
    private val viewModel: EditProfileViewModel,
) {
    /**
     * Steps run in order: the snackbar and ProfileUpdated event follow only after the tracker call
     * returns without throwing.
     */
    suspend operator fun invoke(profile: CustomerProfileData) {
        viewModel.customerTracker.update(profile)

        viewModel.snackbarQueue.send(SnackbarEvent.Replaced)
        viewModel.uiEvents.send(EditProfileEvent.ProfileUpdated())
    }
}

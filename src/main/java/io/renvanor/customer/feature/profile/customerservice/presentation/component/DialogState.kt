package io.renvanor.customer.feature.profile.customerservice.presentation.component

import androidx.annotation.StringRes

/**
 * Error carries a string resource id; DismissedState shows no dialog.
 */
sealed interface DialogState {
    object DismissedState : DialogState
    data class Error(@StringRes val message: Int) : DialogState
}

/** The customer-service dialog's state under the name the profile screen hands it on by. */
typealias CustomerServiceComponent = DialogState

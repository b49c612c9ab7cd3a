package io.renvanor.customer.feature.onboarding.common.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.onboarding.signup.presentation.PhoneNumberForm

/**
 * Composable lambdas used by PhoneNumberTextField and its preview.
 */
internal object PhoneNumberFieldLambdas {

    /**
     * Dropdown arrow icon.
     */
    val dropdownIconLambda: @Composable () -> Unit = {
        Image(
            painterResource(R.drawable.ic_standard_chevron_down),
            contentDescription = stringResource(R.string.common_a11y_dropdown_menu)
        )
    }

    /**
     * Phone number text field with an initial form state and no-op callbacks.
     */
    val phoneFieldLambda: @Composable () -> Unit = {
        PhoneNumberTextField(
            PhoneNumberForm(0),
            {},
            {},
            {},
            {}
        )
    }

}

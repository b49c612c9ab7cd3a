/*
 * Shows the terms-and-conditions title string in the regular footnote label style, read from the
 * current Jungle typography local, so the style follows whatever typography is provided above.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.libraries.thejungle.foundation.JungleTypographyDefaults

internal val TermsTitleContent: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.welcome_terms_conditions_title),
        style = JungleTypographyDefaults.localJungleTypography.current
            .label
            .footnote
            .regular,
    )
}

/*
 * Composable function object that fixes ReferralCodeButton's title, subtitle, modifier and click
 * handler at construction, for use wherever a @Composable () -> Unit is expected.
 */
package io.renvanor.customer.feature.profile.referralcode

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ReferralCodeComposable(
    private val onClick: () -> Unit,
    private val title: String,
    private val subtitle: String,
    private val modifier: Modifier,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() = ReferralCodeButton(
        title = title,
        subtitle = subtitle,
        modifier = modifier,
        onClick = onClick
    )
}

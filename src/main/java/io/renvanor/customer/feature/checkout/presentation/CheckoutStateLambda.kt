/*
 * Composes one of three promo code dialog contents from the current checkout state: a tinted
 * loading indicator while loading, a close button while editing, and nothing otherwise. The
 * composer's skip check runs first. Each branch opens its own replaceable group, so switching
 * branches replaces slots rather than reusing them.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.foundation.layout.u1
import androidx.compose.runtime.Composer
import androidx.compose.runtime.b3
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.x
import io.renvanor.customer.common.ui.CloseButtonKt
import io.renvanor.customer.uicore.component.LoadingDialogs
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.customer.uicore.theme.MutableThemeColors
import io.renvanor.libraries.thejungle.foundation.JungleDimensions
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider
import kotlin.jvm.functions.Function2

class CheckoutStateLambda(
    private val state: b3<CheckoutState>,
    private val focusRequester: x,
    private val viewModel: CheckoutViewModel
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when (changed and 0xb) equals 2 and the composer is skipping.
        if ((changed and 0x0000000b != 0x00000002 || !composer.skipping)) {
            // Loading is tested first, so it wins when edit is also true.
            if (state.value.promoCodeDialogState.loading) {
                composer.startReplaceableGroup(-903384873)
                // This inner group only wraps reading the theme colors and is closed before the
                // indicator is drawn.
                composer.startReplaceableGroup(161041656)
                val colors = composer.consume(AppTheme.LocalColors) as MutableThemeColors
                run {
                    composer.endReplaceableGroup()
                    LoadingDialogs.TintedLoadingIndicator(
                        0,
                        0,
                        colors.background,
                        composer,
                        u1.m(
                            Modifier,
                            (composer.consume(JungleDimensionsProvider.LocalDimensions) as JungleDimensions).grid4
                        )
                    )
                }
                composer.endReplaceableGroup()
            } else if (state.value.promoCodeDialogState.edit) {
                composer.startReplaceableGroup(-903384507)
                // The close action is built from the focus requester and the view model and handed
                // to CloseButton.
                val clearFocusAction =
                    CheckoutClearFocusAction(focusRequester, viewModel)
                val invoked = clearFocusAction
                CloseButtonKt.CloseButton(invoked, "", null, composer, 0x00000030, 0x00000004)
                composer.endReplaceableGroup()
            } else {
                // An empty group keeps the group structure even when nothing is shown.
                composer.startReplaceableGroup(-903384090)
                composer.endReplaceableGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

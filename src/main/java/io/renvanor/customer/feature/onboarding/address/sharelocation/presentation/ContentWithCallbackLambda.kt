/*
 * Composer callback that reruns BackButton with the stored icon content and captured flags.
 */
package io.renvanor.customer.feature.onboarding.address.sharelocation.presentation

import androidx.compose.runtime.Composer

internal class ContentWithCallbackLambda(val content: () -> Unit, val changedFlags: Int) : Function2<Composer, Int, Unit> {
    /**
     * The changed argument is unused; only changedFlags, with its lowest bit set, reaches
     * BackButton.
     */
    override fun invoke(composer: Composer, changed: Int) = BackButton(
        content = content, composer = composer,
        changedFlags or 1,
    )
}

/*
 * Composer callback that reruns ShareLocationTitle with the captured flags and their lowest bit
 * set.
 */
package io.renvanor.customer.feature.onboarding.address.sharelocation.presentation

import androidx.compose.runtime.Composer

internal class PreviewUpdateLambda(val changedFlags: Int) :
    Function2<Composer, Int, Unit> {
    /**
     * The changed argument passed in here is ignored.
     */
    override fun invoke(composer: Composer, changed: Int) {
        ShareLocationTitle(composer = composer, changedFlags or 1)
    }
}

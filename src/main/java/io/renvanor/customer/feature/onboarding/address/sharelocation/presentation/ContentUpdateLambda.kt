/*
 * Composer callback that reruns ShareLocationDescription using flags captured when it was created.
 */
package io.renvanor.customer.feature.onboarding.address.sharelocation.presentation

import androidx.compose.runtime.Composer

// Restarts ShareLocationDescription with the captured changed flags.
internal class ContentUpdateLambda(val changedFlags: Int) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed argument is ignored; the captured flags go on with their lowest bit
     * set.
     */
    override fun invoke(composer: Composer, changed: Int) = ShareLocationDescription(composer = composer, changedFlags or 1)

}

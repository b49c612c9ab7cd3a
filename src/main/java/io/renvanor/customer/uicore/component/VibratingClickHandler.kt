/*
 * Wraps a click callback so each call runs it, then passes the haptic flag to vibrator.vibrateIf.
 */
package io.renvanor.customer.uicore.component

import android.os.Vibrator
import io.renvanor.customer.uicore.extensions.vibrateIf

class VibratingClickHandler(
    private val onClick: () -> Unit,
    private val vibrator: Vibrator,
    private val hapticEnabled: Boolean
) : () -> Unit {

    override fun invoke() {
        onClick()
        vibrator.vibrateIf(FlagSupplier(hapticEnabled))
    }
}

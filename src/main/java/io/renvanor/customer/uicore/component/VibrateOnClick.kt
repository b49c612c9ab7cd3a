/*
 * A function object that runs onClick first. It then calls vibrateIf with a lambda that returns
 * hapticEnabled, a value fixed at construction.
 */
package io.renvanor.customer.uicore.component

import android.os.Vibrator
import io.renvanor.customer.uicore.extensions.vibrateIf

class VibrateOnClick(
    private val onClick: () -> Unit,
    private val vibrator: Vibrator,
    private val hapticEnabled: Boolean
) : () -> Unit {
    override fun invoke() {
        onClick()
        vibrator.vibrateIf { hapticEnabled }
    }
}

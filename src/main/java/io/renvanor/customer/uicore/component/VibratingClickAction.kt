package io.renvanor.customer.uicore.component

import android.os.Vibrator
import io.renvanor.customer.uicore.extensions.vibrateIf

/**
 * Convenience callback to handle a click action and vibrate.
 */
internal class VibratingClickAction(
    private val onClick: () -> Unit,
    private val vibrator: Vibrator,
    private val enabled: Boolean,
) : () -> Unit {

    /**
     * The click always runs first, whatever enabled is. Enabled only feeds the vibration
     * condition.
     */
    override fun invoke() {
        onClick()
        vibrator.vibrateIf(VibrationCondition(enabled))
    }
}

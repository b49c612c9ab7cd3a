package io.renvanor.customer.uicore.component

import android.os.Vibrator
import io.renvanor.customer.uicore.extensions.vibrateIf

/**
 * Click action that runs [onClick] and then triggers the vibrator.
 */
internal fun vibratingClickAction(
    onClick: () -> Unit,
    vibrator: Vibrator,
    hapticEnabled: Boolean,
): () -> Unit =
    {
        onClick()
        vibrator.vibrateIf { hapticEnabled }
    }

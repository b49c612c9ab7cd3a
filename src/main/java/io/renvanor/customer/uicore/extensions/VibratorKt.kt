package io.renvanor.customer.uicore.extensions

import android.content.Context
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Vibrator
import android.os.VibratorManager
import androidx.compose.ui.graphics.t

/** @return Device [Vibrator] service obtained in a version aware way. */
internal fun Context.getVibrator(): Vibrator? = try {
    // From API 31 the vibrator is reached through VibratorManager; older releases use the
    // deprecated VIBRATOR_SERVICE lookup.
    if (SDK_INT >= 31) {
        val vibratorManager = getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        vibratorManager.defaultVibrator
    } else {
        @Suppress("DEPRECATION") getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }
} catch (error: AssertionError) {
    timber.log.a.a_7.c("Can't get Vibrator service", error)
    null
}

/**
 * Vibrates the device with a fixed effect if a Vibrator is provided and the given predicate
 * is fulfilled
 *
 * @param condition predicate prompting vibration
 */
internal fun Vibrator?.vibrateIf(condition: () -> Boolean) {
    // The condition is always evaluated first; vibration then needs API 29 or later and a non-null
    // vibrator.
    if (condition() && SDK_INT >= Build.VERSION_CODES.Q) {
        this?.vibrate(t.b())
    }
}

/** Vibrates the device with the click effect, if a Vibrator is provided. */
internal fun Vibrator?.vibrateClick() = vibrateIf { true }

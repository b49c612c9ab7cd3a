/*
 * Starts the SDK when the boot-completed broadcast arrives. onReceive passes every intent to
 * handleIncomingIntent, which logs it. For the boot-completed action it then initializes the
 * exception logger with the context before getting the Braze instance. Any other action is logged
 * at level 5 and ignored. The Boolean result tells whether the intent was handled, and onReceive
 * discards it.
 */
package com.braze

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.ExceptionLogger
import com.braze.support.BrazeLogger

/**
 * A broadcast receiver that starts the SDK once the device has finished booting.
 */
public open class BrazeBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        handleIncomingIntent(context, intent)
    }

    /**
     * Returns true only for the boot-completed action, and false for any other action, a null
     * action included.
     */
    public fun handleIncomingIntent(context: Context, intent: Intent): Boolean {
        var intentHandled = false
        BrazeLogger.log(this, 2, message = ReceivedBroadcastMessage(intent))
        val intentAction = intent.action
        if (BOOT_COMPLETE_ACTION == intentAction) {
            BrazeLogger.log(this, 2, message = BootCompleteMessage)
            ExceptionLogger.initialize(context)
            // The returned instance is not kept, since only the call itself is needed here.
            Braze.getInstance(context)

            intentHandled = true
        } else {
            BrazeLogger.log(this, 5, message = UnknownIntentMessage(intent))
        }
        return intentHandled
    }

    public companion object {
        private const val BOOT_COMPLETE_ACTION: String = "android.intent.action.BOOT_COMPLETED"
    }
}

private class ReceivedBroadcastMessage(private val intent: Intent) : Function0<String> {
    override fun invoke(): String = "Received broadcast message. Message: $intent"
}

private object BootCompleteMessage : Function0<String> {
    override fun invoke(): String = "Boot complete intent received. Initializing."
}

private class UnknownIntentMessage(private val intent: Intent) : Function0<String> {
    override fun invoke(): String = "Unknown intent $intent received. Doing nothing."
}

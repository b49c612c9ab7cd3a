package com.braze

import kotlin.jvm.internal.Ref

/**
 * The custom event properties were invalid and the event cannot be logged.
 */
internal class CustomEventInvalidPropertiesMessage(private val eventName: Ref.ObjectRef<String>) : Function0<String> {
    /**
     * The ref's element is read at invoke time, so the name shown is its value when logged.
     */
    override fun invoke(): String {
        return "Custom event with name " + eventName.element +
            " logged with invalid properties. Not logging custom event to Braze."
    }
}

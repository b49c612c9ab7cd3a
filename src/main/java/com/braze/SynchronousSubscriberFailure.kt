/*
 * Returns a message about a failed synchronous subscriber; eventClass is always the Java class of
 * h, so the text never changes.
 */
package com.braze

import com.braze.events.h

internal class SynchronousSubscriberFailure : Function0<String?> {
    val eventClass = h::class.java
    override fun invoke() = "Failed to add synchronous subscriber for class: $eventClass"
}

/*
 * Prints each message to the Android log at its level and appends the shared attributes as a map,
 * so "Paid" with user=42 set prints "Paid {user=42}". An empty tag becomes "Thot".
 */
package com.obtador.thot.core

import android.util.Log

/**
 * Writes each line to the Android log under its tag (or "Thot"), followed by the attributes.
 */
open class CoreLogger : Logger {
    /**
     * Keeps attributes in the order they were first set. Every access locks this map, so threads
     * can log and change attributes at once.
     */
    private val attributes = LinkedHashMap<String, String>()

    override fun putAttribute(key: String, value: String) {
        synchronized(attributes) { attributes[key] = value }
    }

    override fun removeAttribute(key: String) {
        synchronized(attributes) { attributes.remove(key) }
    }

    override fun debug(logMessage: String, tag: String) = log(Log.DEBUG, logMessage, tag)
    fun debug(message: String, tag: String, customAttributes: Map<String, Any> = emptyMap()) = log(Log.DEBUG, "$message $customAttributes", tag)
    override fun info(logMessage: String, tag: String) = log(Log.INFO, logMessage, tag)
    override fun warn(logMessage: String, tag: String) = log(Log.WARN, logMessage, tag)
    fun warn(message: String, tag: String, details: Map<String, Any>) = log(Log.WARN, "$message $details", tag)
    override fun error(logMessage: String, tag: String) = log(Log.ERROR, logMessage, tag)

    private fun log(priority: Int, message: String, tag: String) {
        // Built under the lock, and nothing is appended when there are no attributes.
        val extra = synchronized(attributes) { if (attributes.isEmpty()) "" else " $attributes" }
        Log.println(priority, tag.ifEmpty { "Thot" }, message + extra)
    }
}

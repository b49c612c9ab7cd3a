package com.obtador.thot.core

/**
 * The app's tagged logger. Attributes set with putAttribute are added to every later line.
 */
interface Logger {
    fun putAttribute(key: String, value: String)
    fun debug(logMessage: String, tag: String = "")
    fun info(logMessage: String, tag: String = "")
    fun warn(logMessage: String, tag: String = "")
    fun error(logMessage: String, tag: String = "")
    fun e(logMessage: String) = error(logMessage)
    fun warning(logMessage: String, tag: String = "") = warn(logMessage, tag)
    /** Details are written after the message, e.g. "Ideal bank selected {issuer=X}". */
    fun info(logMessage: String, tag: String, details: Map<String, Any?>) = info("$logMessage $details", tag)
    fun error(logMessage: String, tag: String, details: Map<String, Any?>) = error("$logMessage $details", tag)
    fun removeAttribute(key: String)
}

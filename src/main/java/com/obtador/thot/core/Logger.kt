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
}

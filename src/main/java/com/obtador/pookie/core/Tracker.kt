/*
 * The contract that each analytics backend implements; destination names the Destination it
 * forwards to.
 */
package com.obtador.pookie.core

interface Tracker {
    fun track(event: Event, customPookieProperties: PookieProperties)

    fun flush()

    fun reset()

    val destination: Destination
}

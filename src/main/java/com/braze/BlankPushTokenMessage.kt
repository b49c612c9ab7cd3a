/*
 * Returns a fixed message rejecting a null or blank push token; it takes no input and holds no
 * state.
 */
package com.braze

internal object BlankPushTokenMessage : Function0<String?> {
    override fun invoke() = "Push token must not be null or blank. Not registering for push with Braze."
}

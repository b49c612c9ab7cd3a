/*
 * When invoked, publishes the value from braze.j().f().a() through braze.i_3.a, tagged with the
 * FeedUpdatedEvent class.
 */
package com.braze

import com.appboy.events.FeedUpdatedEvent

internal class FeedUpdatePublisher(val braze: Braze) : Function0<Unit> {
    override fun invoke() {
        braze.i_3.a(braze.j().f().a(), FeedUpdatedEvent::class.java)
    }
}

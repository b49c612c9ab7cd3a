/*
 * Runs as a deferred task that switches the SDK instance h to user ID g. A null, empty or
 * over-limit g only reaches BrazeLogger.d. Otherwise the current ID brazeUser.c is read under its
 * lock f, and if it already equals g no new r6 is built. If it differs, either g is written into
 * the user whose ID is the empty string, or, for any other ID, a FeedUpdatedEvent is sent. Both
 * paths then build a fresh r6 from h's parts, pass it to Braze.a, call into h.j(), and finally
 * call a() on the manager captured earlier.
 */
package com.braze

import app.core.r6
import com.appboy.events.FeedUpdatedEvent
import com.braze.support.BrazeLogger
import java.util.ArrayList

internal class q1(
    private val h: Braze,
    private val g: String?
) : () -> Unit {

    // This constructor never sets it, so the signature branches below are not taken
    private val i: String? = null

    override fun invoke() {
        if (g.isNullOrEmpty()) {
            BrazeLogger.d(
                BrazeLogger.a_7,
                h,
                5,
                null,
                f1,
                6
            )
        } else if (com.braze.support.m0.a(g) > 997L) {
            // External IDs above 997 bytes are rejected
            BrazeLogger.d(
                BrazeLogger.a_7,
                h,
                5,
                null,
                g1(g),
                6
            )
        } else {
            val brazeUser = h.brazeUser
            val lock = brazeUser.f
            lock.lock()
            // Copied out under f and f freed at once, so the tests below use this snapshot rather
            // than a field other threads may change.
            val currentUserId = try {
                brazeUser.c
            } finally {
                lock.unlock()
            }
            if (currentUserId == g) {
                BrazeLogger.d(
                    BrazeLogger.a_7,
                    h,
                    2,
                    null,
                    h1(g),
                    6
                )

                if (!i.isNullOrBlank()) {
                    BrazeLogger.d(
                        BrazeLogger.a_7,
                        h,
                        0,
                        null,
                        i1(i),
                        7
                    )
                    h.j().n().a(i)
                }
            } else {
                // When the current ID is empty, g is written into the existing user object instead
                // of sending the feed event of the other branch.
                if (currentUserId == "") {
                    BrazeLogger.d(
                        BrazeLogger.a_7,
                        h,
                        2,
                        null,
                        j1(g),
                        6
                    )
                    h.offlineUserStorageProvider.a(g)
                    val user = h.brazeUser
                    BrazeLogger.d(
                        BrazeLogger.a_7,
                        user,
                        4,
                        null,
                        i3(g),
                        6
                    )

                    // An anonymous user may only take an external ID once
                    val userLock = user.f
                    userLock.lock()
                    try {
                        // Rechecked under the lock since the ID may have changed after the first
                        // read; c = "a", g = "b" throws, c = "" or "b" passes, and the finally
                        // block still frees the lock.
                        if (user.c != "" && user.c != g) {
                            throw IllegalArgumentException(
                                "setExternalId can not be used to change the external ID of a UserCache from a non-empty value to a new value. Was: [" +
                                    user.c + "], tried to change to: [" + g + "]"
                            )
                        }
                        // Both writes happen while f is held, so another holder of f never sees
                        // one without the other.
                        user.c = g
                        user.a.i(g)
                    } finally {
                        userLock.unlock()
                    }
                } else {
                    BrazeLogger.d(
                        BrazeLogger.a_7,
                        h,
                        2,
                        null,
                        k1(currentUserId, g),
                        6
                    )
                    val event = FeedUpdatedEvent(
                        ArrayList(),
                        g,
                        false,
                        com.braze.support.e0.d()
                    )
                    h.i_3.a(event, FeedUpdatedEvent::class.java)
                }

                // Called on what h.j() returns before Braze.a below.
                h.j().l().e()
                h.offlineUserStorageProvider.a(g)
                // Captured before Braze.a(h, user), so the last a() reaches this object whatever
                // h.j() returns afterwards.
                val previousManager = h.j()
                val user = r6(
                    h.b_5,
                    h.offlineUserStorageProvider,
                    h.e(),
                    h.i_3,
                    h.deviceIdReader,
                    h.registrationDataProvider,
                    Braze.t_2,
                    Braze.u_2,
                    h.testUserDeviceLoggingManager
                )

                Braze.a(h, user)

                if (!i.isNullOrBlank()) {
                    BrazeLogger.d(
                        BrazeLogger.a_7,
                        h,
                        0,
                        null,
                        l1(i),
                        7
                    )
                    h.j().n().a(i)
                }

                h.j().b().h()
                h.j().l().d()

                h.j().l().a(bo.app.x3.a(null, null, null, null, 15, null).b())
                h.o(false)
                previousManager.a()
            }
        }
    }
}

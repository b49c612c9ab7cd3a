package io.renvanor.customer.feature.profile.editprofile

import io.renvanor.network.auth.ForceLogoutChannel

/**
 * The edit profile screen's account switches. Setting the deletion flag hands its value to the
 * app's forced-logout channel, so a deleted account is logged out (true would also show the
 * logged-out message).
 */
internal class AccountSettings(forceLogoutChannel: ForceLogoutChannel) {
    val deletionFlag = Flag { forceLogoutChannel.channel.trySend(it) }

    fun interface Flag {
        fun set(value: Boolean)
    }
}

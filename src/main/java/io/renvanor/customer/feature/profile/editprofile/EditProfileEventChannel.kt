package io.renvanor.customer.feature.profile.editprofile

import kotlinx.coroutines.channels.Channel

/** The name the existing user's phone-verification view model use for [EditProfileEventChannel]. */
typealias ProfileEventChannel = EditProfileEventChannel

/**
 * A channel for handling events in the edit profile feature.
 *
 * This class provides a buffered [Channel] to send and receive events related to the edit profile functionality.
 */
class EditProfileEventChannel {
    /**
     * BUFFERED lets senders continue until the default buffer fills; after that, send suspends
     * until a receiver takes events.
     */
    val events = Channel<EditProfileEvent>(Channel.BUFFERED)
}

// Stand-in for the Smooch SDK's ConversationUiSettings (Smooch is not served): the chat screen's
// settings, one shared instance.
package io.smooch.core

class ConversationUiSettings private constructor() {
    companion object {
        private val instance = ConversationUiSettings()

        @JvmStatic
        fun get(): ConversationUiSettings = instance
    }
}

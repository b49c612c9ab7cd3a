/*
 * Supplies ConversationUiSettings for injection by delegating each get call to
 * ConversationUiSettings.get(), with one shared provider instance in InstanceHolder.
 */
package io.smooch.core.di

import io.smooch.core.ConversationUiSettings
import javax.inject.Provider

class ConversationUiSettingsProvider : Provider<ConversationUiSettings> {
        override fun get(): ConversationUiSettings = ConversationUiSettings.get()

    object InstanceHolder{
        @JvmField
        val INSTANCE: ConversationUiSettingsProvider = ConversationUiSettingsProvider()
    }
}

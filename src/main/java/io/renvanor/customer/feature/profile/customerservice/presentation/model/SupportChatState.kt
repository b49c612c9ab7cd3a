package io.renvanor.customer.feature.profile.customerservice.presentation.model

/**
 * ChatHiddenState holds no text; ChatVisibleState carries the text to show.
 */
sealed class SupportChatState {
    object ChatHiddenState : SupportChatState()
    data class ChatVisibleState(val text: String) : SupportChatState()

}

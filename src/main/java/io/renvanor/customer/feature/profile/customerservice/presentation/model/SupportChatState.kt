package io.renvanor.customer.feature.profile.customerservice.presentation.model

/**
 * ChatHiddenState holds no text; Visible carries the text to show.
 */
sealed class SupportChatState {
    object ChatHiddenState : SupportChatState()
    data class Visible(val text: String) : SupportChatState()

}

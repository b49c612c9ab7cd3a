package app.catalog

import android.content.Context
import nn.AnalyticsLogger
import io.smooch.core.Conversation
import io.smooch.core.SmoochCallback

/**
 * The answer to a support-chat metadata update of [conversation]: a failed update is logged
 * (kind 0 from the chat metadata helper, kind 1 from the conversation-created callback).
 */
class ConversationUpdateCallback(
    @JvmField val conversation: Conversation,
    @JvmField val context: Context,
    @JvmField val kind: Int
) : SmoochCallback {
    override fun run(response: SmoochCallback.Response) {
        if (response.error != null) {
            AnalyticsLogger.log("Smooch conversation ${conversation.id} update failed (kind $kind): ${response.error}")
        }
    }
}

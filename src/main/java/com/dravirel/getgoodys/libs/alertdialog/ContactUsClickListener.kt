/*
 * Routes a click to a support channel by action code: 0 opens Freshchat conversations for the
 * sheet's activity, 1 launches the shared ChatSupport with the sheet's context, and any other code
 * throws.
 */
package com.dravirel.getgoodys.libs.alertdialog

import android.view.View
import app.common.core.ui.managers.ChatSupport
import app.common.core.utils.ChatHost
import com.freshchat.consumer.sdk.Freshchat

class ContactUsClickListener(private val action: Int, private val target: Any): View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> Freshchat.showConversations((target as ContactUsSheet).requireActivity())
            1 -> {
                // Lazily create the shared support instance
                if (ChatSupport.instance == null) {
                    ChatSupport.instance = ChatSupport()
                }
                // The target must be a ContactUsSheet whose context is cast to ChatHost.
                ChatSupport.instance!!.launch((target as ContactUsSheet).context as ChatHost?)
            }
            else -> throw NullPointerException()
        }
    }
}

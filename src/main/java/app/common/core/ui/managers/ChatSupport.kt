package app.common.core.ui.managers

import android.content.Intent
import android.net.Uri
import app.cart.CartManager
import app.common.core.utils.ChatHost
import com.dravirel.getgoodys.R

/**
 * The e-mail route to customer support: an e-mail to the support address, naming the order the
 * customer asks about when there is one.
 */
class ChatSupport {
    fun launch(host: ChatHost?) {
        val context = host?.context ?: return
        val address = CartManager.getInstance().supportEmail ?: return
        val orderUid = host.helpOrderUid
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address"))
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) +
            if (orderUid != null) " #$orderUid" else "")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        @JvmField
        var instance: ChatSupport? = null
    }
}

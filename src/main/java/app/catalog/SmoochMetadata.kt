@file:JvmName("SmoochMetadata")

package app.catalog

import android.content.Context
import android.os.Build
import app.callbacks.DispatchCallback
import com.dravirel.getgoodys.pojos.UserInfo
import io.smooch.core.Smooch
import io.smooch.core.User
import nn.AnalyticsLogger

/**
 * The support chat's metadata (the R8-merged AppHelper.updateSmoochMetadata, which stays out with
 * the relocated Cardinal and coroutine helpers): the customer's name and e-mail on the chat user,
 * and the device, app and order details on the current conversation, or on a new one when there
 * is none.
 */
fun updateSmoochMetadata(context: Context, metadataParams: MetadataParams) {
    User.getCurrentUser().firstName = UserInfo.firstName
    User.getCurrentUser().lastName = UserInfo.lastName
    User.getCurrentUser().email = UserInfo.email

    val data = HashMap<String, Any>()
    data["phone"] = UserInfo.phone
    data["os"] = "Android"
    data["osVersion"] = Build.VERSION.SDK_INT.toString()
    data["appVersion"] = context.packageManager.getPackageInfo(context.packageName, 0).versionName.toString()
    data["manufacturer"] = Build.MANUFACTURER
    data["model"] = Build.MODEL
    data["deviceLanguage"] = UserInfo.language
    metadataParams.orderId?.let { data["orderId"] = it }
    metadataParams.invoiceNumber?.let { data["invoiceNumber"] = it }
    metadataParams.storeName?.let { data["storeName"] = it }
    metadataParams.country?.let { data["country"] = it }
    metadataParams.city?.let { data["city"] = it }

    val conversation = Smooch.getConversation()
    val id = conversation?.id
    if (conversation != null && id != null) {
        Smooch.updateConversationById(
            id, conversation.displayName, conversation.description, conversation.iconUrl, data,
            ConversationUpdateCallback(conversation, context, 0)
        )
    } else if (conversation != null) {
        AnalyticsLogger.log("ZenDesk startChat, can't update metadata, conversation id is null. isSmoochShown=${conversation.isSmoochShown}")
    } else {
        // With no current conversation, one is created that carries the metadata.
        Smooch.createConversation(null, null, null, null, null, data, DispatchCallback(data, context))
    }
}

package io.renvanor.customer.uicore.component.internal

import androidx.annotation.StringRes

/**
 * A dialog's message: a literal text or a string resource id.
 */
sealed class DialogMessage {
    data class Text(val value: String) : DialogMessage()
    data class Resource(@StringRes val id: Int) : DialogMessage()
}

/*
 * Names text either as a literal string or as a string resource id.
 */
package io.renvanor.customer.uicore.component.internal

import androidx.annotation.StringRes

sealed class TextSource {
    data class PlainString(val value: String) : TextSource()
    data class StringResource(@StringRes val id: Int) : TextSource()
}

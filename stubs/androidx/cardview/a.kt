// Stands in for an R8-merged helper class under the name androidx.cardview.a: `U` is the text
// of a Beagle debug-menu entry, handed back unchanged; an instance is the ScreenCallbacks the
// view-model factory hands to the card encryptor, whose hooks nothing calls (they do nothing).
package androidx.cardview

import io.renvanor.customer.core.ScreenCallbacks

class a : ScreenCallbacks {
    override fun onShow() = Unit

    override fun onHide() = Unit

    override fun onRefresh() = Unit

    override fun onDismiss() = Unit

    override fun onRetry() = Unit

    override fun onClose() = Unit

    companion object {
        @JvmStatic
        fun U(text: String): String = text
    }
}

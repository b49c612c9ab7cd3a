package navigation

import app.catalog.BaseActivity2
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.api.Api
import dialogs.InputDialog

/**
 * Opens the "suggest a product" step of the old store lists' suggest row: the shopper types the
 * product they miss and the old API receives it (as the basket's suggestion button does).
 */
class ShopNavigator(private val activity: BaseActivity2) {

    fun open() {
        val dialog = InputDialog(activity)
        dialog.setTitle(R.string.suggest_product)
        dialog.setOnSubmitListener { text -> if (text.isNotBlank()) Api.getInstance().suggestItems(text) }
        dialog.show()
    }
}

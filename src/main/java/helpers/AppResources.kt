package helpers

import android.app.Activity
import android.content.Context
import android.text.Spanned
import app.cart.CartManager
import app.catalog.CatalogUtils
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.utils.AppUtils
import java.util.Locale

/** App-wide texts and settings of the old screens. */
object AppResources {
    /**
     * Forgets what the app loaded and stored: the cart and every stored preference (the signed-in
     * customer included when clearUser).
     */
    @JvmStatic
    fun resetData(context: Context, clearUser: Boolean) {
        CartManager.getInstance().clearCart(false)
        if (clearUser) AppUtils.clearSession(context)
        AppUtils.resetStorage(context)
    }

    /** The languages of R.array.languages ("English,en,GB" rows: name, language, country). */
    @JvmStatic
    fun getAvailableLanguages(context: Context): List<Locale> =
        context.resources.getStringArray(R.array.languages).mapNotNull { row ->
            val parts = row.split(',').map { it.trim() }
            when {
                parts.size >= 3 -> Locale(parts[1], parts[2])
                parts.size == 2 -> Locale(parts[1])
                else -> null
            }
        }

    /** The delivery fee and payment terms under prices that include tax. */
    @JvmStatic
    fun getDeliveryTermsText(activity: Activity): Spanned = CatalogUtils.buildHtmlSpannable(activity)
}

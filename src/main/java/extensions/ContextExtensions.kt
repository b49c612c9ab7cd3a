package extensions

import android.content.Context
import app.productlist2.PreferencesHelper
import java.util.Locale

/** Settings the main screen reads from its context. */
object ContextExtensions {
    /** The customer turned the in-app update prompt off. */
    @JvmStatic
    fun isAppUpdateDisabled(context: Context): Boolean =
        PreferencesHelper.getInstance().getPreferences(context).getBoolean("appUpdateDisabled", false)

    /** The shopper's locale for the payment provider, e.g. "de-DE". */
    @JvmStatic
    fun getShopperLocale(context: Context): String {
        val locale: Locale = context.resources.configuration.locales[0]
        return locale.toLanguageTag()
    }
}

/*
 * Running it ignores the argument and navigates through AppUtils with the stored refresh flag and
 * message.
 */
package app.cart

import android.content.Context
import app.catalog.MyAppCompatActivity
import app.productlist2.ItemAdapter
import com.dravirel.getgoodys.utils.AppUtils

class ActivityRefreshAction(private val context: Context?, private val refresh: Boolean, private val message: String?) :
    ItemAdapter<Any?> {
    override fun run(o: Any?) {
        // Throws unless context is a non-null MyAppCompatActivity.
        AppUtils.navigate(context as MyAppCompatActivity, false, refresh, message, false)
    }
}

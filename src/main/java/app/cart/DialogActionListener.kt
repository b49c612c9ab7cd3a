/*
 * On a delivery dialog action, ignores the AddressPopup and navigates through AppUtils with the
 * stored refresh flag and message.
 */
package app.cart

import android.content.Context
import app.catalog.MyAppCompatActivity
import app.delivery.AddressPopup
import dialogs.DeliveryDialog
import com.dravirel.getgoodys.utils.AppUtils

class DialogActionListener(private val context: Context?, private val refresh: Boolean, private val message: String?) :
    DeliveryDialog.ActionListener {
    override fun onAction(item: AddressPopup?) {
        // Throws unless context is a non-null MyAppCompatActivity.
        AppUtils.navigate(context as MyAppCompatActivity, false, refresh, message, false)
    }
}

package app.flows

import com.dravirel.getgoodys.activities.CreateDravirelActivity
import dialogs.AddressPopup
import dialogs.DeliveryDialog

/**
 * The create-address screen's pin-accuracy pop-up: its confirm button (step 1, the pin is where
 * the customer lives) confirms the address.
 */
class CreateDravirelLocationCallback(private val activity: CreateDravirelActivity, private val step: Int) :
    DeliveryDialog.Listener {
    override fun onClick(popup: AddressPopup) {
        if (step == 1) activity.confirmAddress()
    }
}

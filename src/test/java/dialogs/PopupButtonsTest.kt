package dialogs

import android.app.Activity
import android.app.Application
import com.facebook.drawee.backends.pipeline.Fresco
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The old screens' pop-ups hand their confirm button to the callback the screen gave them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PopupButtonsTest {
    private val screen = Robolectric.buildActivity(Activity::class.java).setup()
        .also { Fresco.initialize(it.get(), null, null, false) }

    @After
    fun close() {
        Fresco.shutDown()
        screen.destroy()
    }

    @Test
    fun theProfilesPromoPopupRedeemsTheTypedCode() {
        val popup: DeliveryDialog = DeliveryPopupFactory(screen.get())
        var redeemed: String? = null
        popup.setCallback(InputDialog.OnSubmitListener { redeemed = it }) // as CallbackAdapter(profile)
        popup.show()
        (popup as DeliveryPopupFactory).promoCodeField.setText("SAVE10")
        popup.positiveButton.performClick()
        assertEquals("SAVE10", redeemed)
    }

    @Test
    fun theOrdersReferralPopupShares() {
        val popup = ShareDialog(screen.get())
        var shared: PopupItem? = null
        popup.setHighlightedText("CODE7")
        popup.setOnConfirmListener(AddressPopup.Listener { shared = it }) // as OrderDetailsListener(order, 1)
        popup.display()
        popup.positiveButton.performClick()
        assertEquals("CODE7", shared?.text)
    }
}

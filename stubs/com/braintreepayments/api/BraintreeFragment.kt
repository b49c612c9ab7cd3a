// Stand-in for Braintree 3's headless fragment (not served), a payment service: it holds the
// browser-switch client a local payment's approval page would open through (a_5, its R8 name);
// that client starts nothing, so no local payment is ever approved.
package com.braintreepayments.api

import androidx.fragment.app.Fragment
import com.braintreepayments.browserswitch.a_2

class BraintreeFragment : Fragment() {
    @JvmField
    val a_5: BrowserSwitchClient = BrowserSwitchClient()

    /** Braintree's analytics event (m, its R8 name): with no Braintree servers it is only logged. */
    fun m(event: String) {
        android.util.Log.d("Braintree", event)
    }

    /** Braintree's browser-switch client; l is its start (R8 name). */
    class BrowserSwitchClient {
        fun l(options: a_2, fragment: BraintreeFragment) {}
    }
}

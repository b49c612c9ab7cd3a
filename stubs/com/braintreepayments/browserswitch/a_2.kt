// Stand-in for Braintree's browser-switch options under the old app's R8 name (not served): the
// request code (d) and the page to open (b).
package com.braintreepayments.browserswitch

import android.net.Uri

class a_2 {
    @JvmField var d: Int = 0
    @JvmField var b: Uri? = null
}

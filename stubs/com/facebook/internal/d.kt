// Stands in for com.facebook.internal.d, the R8 name in the build of the Facebook SDK's
// CallbackManagerImpl (Facebook gets plain stand-ins here): only its activity-result callback type.
package com.facebook.internal

import android.content.Intent

object d {
    fun interface a {
        fun a(data: Intent?, resultCode: Int)
    }
}

/*
 * Forwards an activity result to LoginManager.b with a null callback argument.
 */
package com.facebook.login

import android.content.Intent
import com.facebook.internal.d

class x(private val owner: LoginManager) : d.a {
    override fun a(data: Intent?, resultCode: Int) {
        owner.b(resultCode, data, null)
    }
}

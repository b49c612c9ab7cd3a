/*
 * Adapts the d.a result hook by handing the result code, intent and stored callback to
 * LoginManager.b.
 */
package com.facebook.login

import android.content.Intent
import com.facebook.internal.d
import com.facebook.FacebookCallback

class w(private val owner: LoginManager, private val request: FacebookCallback<LoginResult>) : d.a {
    override fun a(data: Intent?, resultCode: Int) {
        owner.b(resultCode, data, request)
    }
}

// Stand-in for Play services' Google sign-in screen (no Play services or Google accounts here): it
// answers at once with this device's local Google account, whose ID token is an unsigned JWT of its
// id and name (the FirebaseAuth stand-in reads it).
package com.google.android.gms.auth.api.signin.internal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Base64

class SignInHubActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val token = part("""{"alg":"none","typ":"JWT"}""") + "." + part("""{"sub":"$ID","name":"$NAME"}""") + "."
        setResult(RESULT_OK, Intent().putExtra(EXTRA_ID, ID).putExtra(EXTRA_NAME, NAME).putExtra(EXTRA_ID_TOKEN, token))
        finish()
    }

    companion object {
        private const val ID = "local"
        private const val NAME = "Local Google account"
        internal const val EXTRA_ID = "id"
        internal const val EXTRA_NAME = "name"
        internal const val EXTRA_ID_TOKEN = "idToken"
    }
}

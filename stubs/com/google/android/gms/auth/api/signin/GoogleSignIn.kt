// Stand-ins for Play services' Google sign-in (GoogleSignIn, GoogleSignInClient,
// GoogleSignInOptions, GoogleSignInAccount; no Play services here, and a sign-in service is not
// rebuilt): the sign-in intent opens SignInHubActivity, which answers at once with this device's
// local Google account; the account read from that answer carries its id, name and ID token. An
// answer without an account (a cancel or a failure) fails with ApiException (12500).
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    /** Status code of a failed Google sign-in. */
    const val SIGN_IN_FAILED = 12500

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions) = GoogleSignInClient(context, options)

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val id = data?.getStringExtra(SignInHubActivity.EXTRA_ID)
            ?: return Tasks.forException(ApiException(Status(SIGN_IN_FAILED, "No Google account was signed in")))
        return Tasks.forResult(GoogleSignInAccount(id, data.getStringExtra(SignInHubActivity.EXTRA_ID_TOKEN), null,
            data.getStringExtra(SignInHubActivity.EXTRA_NAME)))
    }
}

class GoogleSignInClient internal constructor(private val context: Context, val options: GoogleSignInOptions) {
    val signInIntent: Intent get() = Intent(context, SignInHubActivity::class.java)

    fun signOut(): Task<Void> = Tasks.forResult(null)
}

class GoogleSignInAccount(val id: String?, val idToken: String?, val email: String?, val displayName: String? = null)

class GoogleSignInOptions private constructor(val idTokenClientId: String?, val requestsEmail: Boolean) {
    class Builder(options: GoogleSignInOptions) {
        private var clientId = options.idTokenClientId
        private var email = options.requestsEmail

        fun requestIdToken(serverClientId: String) = apply { clientId = serverClientId }
        fun requestEmail() = apply { email = true }
        fun build() = GoogleSignInOptions(clientId, email)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(null, false)
    }
}

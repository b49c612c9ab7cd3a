// Stand-ins for Firebase Auth's FirebaseUser, AuthResult and GetTokenResult (firebase-auth is not
// served). LocalUser is the FirebaseAuth stand-in's signed-in user: its ID token is an unsigned JWT
// (CONTRACTS.md) with its uid, phone number, name, email and sign-in provider.
package com.google.firebase.auth

import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

abstract class FirebaseUser {
    abstract val uid: String
    abstract fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult>
    abstract fun delete(): Task<Void>
    abstract fun updatePhoneNumber(credential: PhoneAuthCredential): Task<Void>
    abstract val providerId: String
    abstract val providerData: List<UserInfo>
    abstract val phoneNumber: String?
    abstract val email: String?
    abstract val displayName: String?
}

/** A sign-in provider's view of the user. */
interface UserInfo {
    val providerId: String
}

interface AuthResult {
    val user: FirebaseUser?
}

class GetTokenResult(val token: String?)

internal class LocalUser(
    override val uid: String,
    private val provider: String,
    override var phoneNumber: String?,
    private val name: String?,
    override val email: String?,
) : FirebaseUser() {
    override val providerId: String get() = provider
    override val providerData: List<UserInfo> get() = listOf(object : UserInfo { override val providerId = provider })
    override val displayName: String? get() = name

    override fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        val payload = JSONObject().put("user_id", uid).put("phone_number", phoneNumber ?: JSONObject.NULL)
            .put("name", name ?: JSONObject.NULL).put("email", email ?: JSONObject.NULL)
            .put("firebase", JSONObject().put("sign_in_provider", provider))
        return Tasks.forResult(GetTokenResult(jwtPart("""{"alg":"none","typ":"JWT"}""") + "." + jwtPart(payload.toString()) + "."))
    }

    override fun delete(): Task<Void> {
        if (FirebaseAuth.getInstance().currentUser === this) FirebaseAuth.getInstance().signOut()
        return Tasks.forResult(null)
    }

    override fun updatePhoneNumber(credential: PhoneAuthCredential): Task<Void> {
        phoneNumber = PhoneAuthProvider.verifiedNumber(credential) ?: return Tasks.forException(FirebaseAuth.invalidCode())
        return Tasks.forResult(null)
    }

    companion object {
        private fun jwtPart(json: String) =
            Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

        /** A phone sign-in's user: uid "phone-" and the number's digits. */
        fun phone(number: String) = number.filter(Char::isDigit).let { LocalUser("phone-$it", PhoneAuthProvider.PROVIDER_ID, "+$it", null, null) }

        /** The user of a Google or Facebook account, read from the provider's token (an unsigned JWT). */
        fun of(credential: ProviderAuthCredential): LocalUser? {
            val token = credential.idToken ?: credential.accessToken ?: return null
            val account = runCatching { JSONObject(String(Base64.decode(token.split('.')[1], Base64.URL_SAFE))) }.getOrNull() ?: return null
            val id = account.optString("sub").ifEmpty { return null }
            return LocalUser("${credential.provider.substringBefore('.')}-$id", credential.provider, null,
                account.optString("name").ifEmpty { null }, account.optString("email").ifEmpty { null })
        }
    }
}

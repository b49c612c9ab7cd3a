/*
 * Signs customers in to Firebase Authentication by SMS code, Google ID token or Facebook access
 * token, turning each provider's result into an AuthCredential that loginWithAuthCredential
 * exchanges for a Firebase user and a freshly fetched ID token. Phone verification is callback
 * driven: verifyPhone starts it with PhoneVerificationCallbacks and then suspends until the next
 * SignInOutcome is emitted on loginEvents. codeSentInfo carries the verification id, resend token
 * and last number between calls, so loginWithSmsCode fails with NullCodeSentInfo until that value
 * has been set. Facebook's callback API is bridged into a suspending call through
 * FacebookLoginCallback.
 */
package io.renvanor.customer.feature.onboarding.common.data

import android.content.Context
import androidx.activity.result.ActivityResultRegistryOwner
import com.dravirel.getgoodys.R
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import io.renvanor.common.activity.AppActivityRelay
import io.renvanor.common.coroutines.CoroutineContextHolder
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.feature.onboarding.common.domain.AuthResult
import io.renvanor.customer.feature.onboarding.common.domain.LoginRepository
import io.renvanor.customer.feature.onboarding.common.domain.SignInOutcome
import io.renvanor.customer.feature.onboarding.common.domain.SignInResult
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import timber.log.a.a_7 as Timber
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume

/**
 * Keeps phone-verification state per instance, so verifyPhone and the later loginWithSmsCode must
 * run on the same instance for the code to match its verification id.
 */
internal class FirebaseLoginRepositoryImpl(
    private val context: Context,
    internal val dispatcherProvider: CoroutineContextHolder,
    private val customerRepository: CustomerRepository
) : LoginRepository {
    /**
     * Starts as null and verifyPhone only copies an existing value, so this class never creates
     * one itself; both the resend token and the verification id are read from it.
     */
    val codeSentInfo = MutableStateFlow<CodeSentInfo?>(null)
    /**
     * Has no replay, so an emission reaches only collectors already subscribed, such as the
     * first() call in verifyPhone or collectors of authState().
     */
    val loginEvents = MutableSharedFlow<SignInOutcome>()

    /**
     * Always passes resend = true, so it returns NullCodeSentInfo without starting any
     * verification unless codeSentInfo is already set.
     */
    override suspend fun checkPhoneNumber(phoneNumber: String) = verifyPhone(phoneNumber, true)

    override suspend fun verifyPhone(phoneNumber: String, resend: Boolean): SignInOutcome {
        Timber.a("verifyPhone")
        // Throws if the context is not an AppActivityRelay or no activity is current; the activity
        // is handed to PhoneAuthOptions below.
        val activity = (context as AppActivityRelay).currentActivity.value!!
        val callbacks = PhoneVerificationCallbacks(this, phoneNumber)
        val firebaseAuth = FirebaseAuth.getInstance().apply {
            useAppLanguage()
        }
        // Converting seconds to seconds leaves 30, the timeout given to Firebase below.
        val timeoutInSeconds = TimeUnit.SECONDS.convert(30L, TimeUnit.SECONDS)

        // The resending token is reused when resending or when the number did not change
        val token = if (resend || codeSentInfo.value?.lastPhoneNumber == phoneNumber) {
            // Example: with resend false and lastPhoneNumber equal to the number, the stored token
            // is reused; with a different number and resend false, token is null and a new
            // verification starts.
            val currentCodeSentInfo = codeSentInfo.value
                ?: return SignInOutcome.Failure.NullCodeSentInfo().also {
                    Timber.e(IllegalStateException("CodeSentInfo cannot be null if you want to sign in with code. Make sure it is set on the first successful phone verification attempt."))
                    // Emitting as well as returning lets collectors of authState() see the failure
                    // too.
                    loginEvents.emit(it)
                }
            currentCodeSentInfo.token
        } else {
            null
        }

        // Remembers the number so a repeat request for it reuses the token; while codeSentInfo is
        // null this stays null.
        codeSentInfo.value = codeSentInfo.value?.copy(lastPhoneNumber = phoneNumber)

        PhoneAuthProvider.verifyPhoneNumber(
            PhoneAuthOptions.newBuilder(firebaseAuth)
                .setTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                .setCallbacks(callbacks)
                .setPhoneNumber(phoneNumber)
                .setActivity(activity)
                .apply {
                    // Set only when a token was chosen above, which makes Firebase resend to the
                    // same session instead of starting a new one.
                    token?.let { setForceResendingToken(it) }
                }
                .build()
        )

        // Suspends until the next outcome is emitted on loginEvents, such as by the callbacks
        // built above, which receive this repository.
        return loginEvents.first()
    }

    /**
     * Exceptions are mapped to SignInError values rather than thrown, and a null user or null
     * token each get their own error type.
     */
    internal suspend fun loginWithAuthCredential(authCredential: AuthCredential): SignInResult {
        return try {
            Timber.h("loginWithAuthCredential($authCredential)")
            val firebaseUser = FirebaseAuth.getInstance()
                .signInWithCredential(authCredential)
                .await()
                .user
            if (firebaseUser != null) {
                // Passing true forces a token refresh, so the returned JWT is newly issued rather
                // than a cached one.
                val firebaseToken = firebaseUser.getIdToken(true).await().token
                Timber.h("User signed in!")
                Timber.h("Firebase UID: ${firebaseUser.uid}")
                if (firebaseToken != null) {
                    Timber.h("Firebase JWT Token received")
                    SignInResult.Success(firebaseAccessToken = firebaseToken)
                } else {
                    val message = "JWT token is $firebaseToken"
                    Timber.c(message)
                    SignInResult.SignInError.NullJwtToken(message)
                }
            } else {
                Timber.c("FirebaseUser is null")
                SignInResult.SignInError.NullFirebaseUser("FirebaseUser is null")
            }
        } catch (invalidCredentialsException: FirebaseAuthInvalidCredentialsException) {
            Timber.d("AuthCredential[$authCredential] is invalid", arrayOf(), invalidCredentialsException)
            SignInResult.SignInError.InvalidCredentials(invalidCredentialsException)
        } catch (userCollisionException: FirebaseAuthUserCollisionException) {
            Timber.d(
                "Account [$authCredential] already exists",
                arrayOf(),
                userCollisionException
            )
            val userEmail = userCollisionException.email
            when {
                // Only an account-exists-with-different-credential collision that carries an email
                // becomes EmailAlreadyUsed, giving the caller the address that owns the account;
                // any other collision becomes Unknown.
                userCollisionException.errorCode == "ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL"
                        && userEmail != null -> {
                    SignInResult.SignInError.EmailAlreadyUsed(userEmail)
                }

                else -> {
                    SignInResult.SignInError.Unknown(userCollisionException)
                }
            }
        } catch (exception: Exception) {
            // Any other failure is returned as Unknown instead of propagating to the caller.
            Timber.d("Unknown exception", arrayOf(), exception)
            SignInResult.SignInError.Unknown(exception)
        }
    }

    /**
     * Clears the customer session and Google sign-in first, then deletes whichever Firebase user
     * is still current; a failed delete is only logged and sign-in with the new credential goes
     * ahead either way.
     */
    override suspend fun deleteCurrentUserAndLoginWithAuthCredential(authCredential: AuthCredential): SignInResult {
        customerRepository.logout()
        customerRepository.clearSession()
        signOut()
        try {
            // With no current user nothing is deleted and no error is raised.
            FirebaseAuth.getInstance().currentUser?.delete()?.await()
        } catch (exception: Exception) {
            Timber.d("Deleting current user failed", arrayOf(), exception)
        }
        return loginWithAuthCredential(authCredential)
    }

    override suspend fun loginWithGoogle(idToken: String): SignInResult {
        Timber.h("loginWithGoogle")
        // The access token argument is null because only the Google ID token is used.
        return loginWithAuthCredential(GoogleAuthProvider.getCredential(idToken, null))
    }

    /**
     * Builds a client with the same default web client id and email request as sign-in, then signs
     * it out without waiting, so this returns before sign-out completes.
     */
    override fun signOut() {
        GoogleSignIn.getClient(
            context,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
        ).signOut().addOnCompleteListener { }
    }

    override suspend fun loginWithFacebook(): SignInResult {
        val authResult = suspendCancellableCoroutine<AuthResult> { continuation ->
            val activity = (context as AppActivityRelay).currentActivity.value
            if (activity == null) {
                // With no current activity the login is reported as cancelled rather than failed.
                continuation.resume(AuthResult.Cancelled)
            } else {
                val loginManager = LoginManager.getInstance()
                val callbackManager = CallbackManager.Factory.create()
                val permissions = listOf("email")
                loginManager.logOut()
                // The callback resumes the continuation once with the outcome and then unregisters
                // itself from the login manager.
                loginManager.registerCallback(
                    callbackManager,
                    FacebookLoginCallback(continuation, loginManager, callbackManager)
                )
                // The cast throws if the current activity is not an ActivityResultRegistryOwner.
                loginManager.logIn(
                    activity as ActivityResultRegistryOwner,
                    callbackManager,
                    permissions
                )
            }
        }

        // Only a Facebook success goes on to Firebase, using the Facebook access token string as
        // the credential.
        return when (authResult) {
            is AuthResult.Success -> loginWithAuthCredential(
                FacebookAuthProvider.getCredential(authResult.accessToken.token)
            )

            is AuthResult.Failure -> SignInResult.SignInError.Unknown(authResult.exception)
            is AuthResult.Cancelled -> SignInResult.Cancelled
        }
    }

    override suspend fun loginWithSmsCode(code: String): SignInResult {
        Timber.h("loginWithSmsCode")
        // Pairs the stored verification id with the entered code; without codeSentInfo no
        // credential can be built.
        return codeSentInfo.value?.let {
            val credential = PhoneAuthProvider.getCredential(it.verificationId, code)

            // When a Firebase user is already signed in, the number is linked to that user and
            // PhoneNumberUpdated is returned instead of signing in again.
            FirebaseAuth.getInstance().currentUser?.let {
                updateWithPhoneAuthCredentials(it, phoneAuthCredential = credential)
            } ?: loginWithAuthCredential(credential)
        } ?: run {
            Timber.e(IllegalStateException("CodeSentInfo cannot be null if you want to sign in with code. Make sure it is set on the first successful phone verification attempt."))
            SignInResult.SignInError.NullCodeSentInfo()
        }
    }

    internal suspend fun updateWithPhoneAuthCredentials(
        firebaseUser: FirebaseUser,
        phoneAuthCredential: PhoneAuthCredential
    ): SignInResult {
        Timber.h("updateWithPhoneAuthCredentials($phoneAuthCredential)")
        return try {
            firebaseUser.updatePhoneNumber(phoneAuthCredential).await()
            SignInResult.PhoneNumberUpdated
        } catch (userCollisionException: FirebaseAuthUserCollisionException) {
            Timber.e(userCollisionException)
            when {
                // A number already on another account yields PhoneNumberAlreadyUsed carrying the
                // updated credential, which the caller can use to sign in with that account
                // instead.
                userCollisionException.errorCode == "ERROR_CREDENTIAL_ALREADY_IN_USE"
                        && userCollisionException.updatedCredential != null -> {
                    SignInResult.SignInError.PhoneNumberAlreadyUsed(
                        userCollisionException.updatedCredential!!
                    )
                }

                else -> {
                    SignInResult.SignInError.Unknown(userCollisionException)
                }
            }
        } catch (authException: com.google.firebase.auth.j) {
            Timber.e(authException)
            SignInResult.SignInError.InvalidCredentials(authException)
        } catch (invalidCredentialsException: FirebaseAuthInvalidCredentialsException) {
            Timber.d("AuthCredential[$phoneAuthCredential] is invalid", arrayOf(), invalidCredentialsException)
            SignInResult.SignInError.InvalidCredentials(invalidCredentialsException)
        } catch (authException: com.google.firebase.auth.FirebaseAuthException) {
            Timber.e(authException)
            SignInResult.SignInError.Unknown(authException)
        } catch (exception: Exception) {
            Timber.e(exception)
            SignInResult.SignInError.Unknown(exception)
        }
    }

    /**
     * Exposes loginEvents read-only, so only this class can emit outcomes.
     */
    override fun authState(): SharedFlow<SignInOutcome> = loginEvents

    /**
     * Each handler resumes the continuation and then unregisters; a second resume of a
     * CancellableContinuation throws, so only one handler may run per login.
     */
    class FacebookLoginCallback(
        private val continuation: CancellableContinuation<AuthResult>,
        private val loginManager: LoginManager,
        private val callbackManager: CallbackManager
    ) : FacebookCallback<LoginResult> {
        override fun onError(error: FacebookException) {
            val authResult = AuthResult.Failure(error)
            Timber.c(authResult.toString())
            continuation.resume(authResult)
            loginManager.unregisterCallback(callbackManager)
        }

        override fun onSuccess(result: LoginResult) {
            val authResult = AuthResult.Success(result.accessToken)
            Timber.h(authResult.toString())
            continuation.resume(authResult)
            loginManager.unregisterCallback(callbackManager)
        }

        override fun onCancel() {
            val authResult = AuthResult.Cancelled
            Timber.l(authResult.toString())
            // Cancelled here becomes SignInResult.Cancelled in loginWithFacebook, just as a
            // missing activity does.
            continuation.resume(authResult)
            loginManager.unregisterCallback(callbackManager)
        }
    }
}

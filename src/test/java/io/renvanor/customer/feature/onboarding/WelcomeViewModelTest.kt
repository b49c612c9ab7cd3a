package io.renvanor.customer.feature.onboarding

import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.compose.ui.text.input.TextFieldValue
import com.google.firebase.auth.AuthCredential
import com.obtador.pookie.PookieEventDispatcher
import com.dravirel.getgoodys.R
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.common.formatter.PhoneNumberParser
import io.renvanor.customer.common.tracking.data.TrackerRepositoryImpl
import io.renvanor.customer.common.tracking.domain.SignInMethod
import io.renvanor.customer.feature.onboarding.common.domain.LoginRepository
import io.renvanor.customer.feature.onboarding.common.domain.SignInOutcome
import io.renvanor.customer.feature.onboarding.common.domain.SignInResult
import io.renvanor.customer.feature.onboarding.common.domain.VerifyPhoneUseCase
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneNumberValidator
import io.renvanor.customer.feature.onboarding.common.tracking.LoginErrorTrackerImpl
import io.renvanor.customer.feature.onboarding.common.tracking.SignupTrackerImpl
import io.renvanor.customer.feature.onboarding.guest.data.GuestModeRepositoryImpl
import io.renvanor.customer.feature.onboarding.welcome.domain.TrackActivationStartedUseCase
import io.renvanor.customer.feature.onboarding.welcome.presentation.WelcomeAction
import io.renvanor.customer.feature.onboarding.welcome.presentation.WelcomeState
import io.renvanor.customer.feature.onboarding.welcome.presentation.WelcomeViewModel
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WelcomeViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    // Parts the phone path never reaches; classes are allocated bare, interfaces answer false/refuse.
    private inline fun <reified T> unused(): T = if (T::class.java.isInterface)
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            if (m.name == "isEnabled") false else error("unused: $m") } as T
    else sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
        .let { (it.get(null) as sun.misc.Unsafe).allocateInstance(T::class.java) as T }

    // A refused verification, as FirebaseLoginRepositoryImpl reports one; Facebook refuses too.
    private val verified = mutableListOf<String>()
    private var facebookSignIns = 0
    private val firebase = object : LoginRepository {
        override fun authState() = MutableSharedFlow<SignInOutcome>()
        override suspend fun verifyPhone(phone: String, isResend: Boolean): SignInOutcome =
            SignInOutcome.Failure.Unknown(IllegalStateException("Firebase Authentication is not available")).also { verified += phone }
        override suspend fun checkPhoneNumber(phone: String) = verifyPhone(phone, true)
        override suspend fun deleteCurrentUserAndLoginWithAuthCredential(authCredential: AuthCredential): SignInResult = error("unused")
        override suspend fun loginWithGoogle(idToken: String): SignInResult = error("unused")
        override suspend fun loginWithFacebook(): SignInResult =
            SignInResult.SignInError.Unknown(IllegalStateException("Facebook is not available")).also { facebookSignIns++ }
        override suspend fun loginWithSmsCode(code: String): SignInResult = error("unused")
        override fun signOut() = Unit
    }

    private fun <T> until(read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            read()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        error("timed out")
    }

    private val store = KeyValueDataStore(app)
    private val trackers = TrackerRepositoryImpl(store)

    private fun viewModel(): WelcomeViewModel {
        val util = PhoneNumberUtil.createInstance(app)
        val phone = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return WelcomeViewModel(CoroutineDispatchers(), PhoneNumberParser(util), PhoneNumberValidator(util),
            VerifyPhoneUseCase(firebase), unused(), firebase, unused(), unused(), trackers,
            TrackActivationStartedUseCase(trackers, SignupTrackerImpl(PookieEventDispatcher(), phone)), unused(), unused(),
            unused(), GuestModeRepositoryImpl(store), unused(), LoginErrorTrackerImpl(PookieEventDispatcher(), phone), unused())
    }

    @Test
    fun aValidNumberGoesOnToVerificationAndARefusalShowsThePhoneError() {
        val vm = viewModel()
        val form = { vm.state.value.phoneNumberFormState.phoneNumberForm }

        vm.processAction(WelcomeAction.CountryChangeHandler(TextFieldValue("12")))
        until { form().phoneNumberErrorMessage }.let { assertEquals(R.string.common_error_invalid_phone_number, it) }

        vm.processAction(WelcomeAction.CountryChangeHandler(TextFieldValue("15123456789")))
        until { form().takeIf { it.isValid } }
        vm.processAction(WelcomeAction.ContinueClicked)
        val dialog = until { vm.welcomeState.value as? WelcomeState.ErrorDialogState.PhoneErrorDialog }
        assertEquals("Firebase Authentication is not available", dialog.errorDescription)
        assertEquals(listOf("+4915123456789"), verified)
        assertEquals(SignInMethod.Phone, runBlocking { trackers.getSignUpMethod() })
        until { vm.state.value.phoneNumberFormState.takeIf { !it.formLoading } }
    }

    // The error dialog's try-again sends the state's source (WelcomeStateContent): for Facebook it signs in again.
    @Test
    fun theFacebookErrorDialogsRetrySignsInAgain() {
        val vm = viewModel()
        vm.processAction(WelcomeAction.FacebookSignIn)
        val dialog = until { vm.welcomeState.value as? WelcomeState.ErrorDialogState.FacebookErrorDialog }
        assertEquals("Facebook is not available", dialog.errorDescription)
        until { vm.state.value.takeIf { !it.isFullScreenLoading } }

        vm.processAction(dialog.source)
        until { facebookSignIns.takeIf { it == 2 } }
        until { vm.welcomeState.value as? WelcomeState.ErrorDialogState.FacebookErrorDialog }
        vm.processAction(dialog.kind)
        assertEquals(WelcomeState.IdleWelcomeState, vm.welcomeState.value)
    }
}

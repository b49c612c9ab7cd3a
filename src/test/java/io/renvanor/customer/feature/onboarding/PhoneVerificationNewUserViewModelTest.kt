/*
 * Tests PhoneVerificationNewUserViewModel and its screen on Robolectric. Phone parsing, tracking,
 * the key-value store and the Firebase login repository are real. Dependencies the tested paths do
 * not reach come from unused(). A custom Pookie tracker captures the properties of every Phone
 * Verification event. Tests seed the Firebase repository's codeSentInfo as though a code had
 * already been sent, drive the view model through onAction, and poll its state with until, which
 * advances the main looper between reads. The screen tests compose PhoneVerificationNewUserScreen,
 * act through semantics actions instead of real input, and destroy the activity before draining
 * the looper.
 */
package io.renvanor.customer.feature.onboarding

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.compose.rememberNavController
import io.renvanor.customer.feature.onboarding.welcome.presentation.PhoneVerificationNewUserScreen
import io.renvanor.customer.uicore.navigation.LocalNavHostController
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import org.robolectric.Robolectric
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.compose.ui.text.input.TextFieldValue
import com.apollographql.apollo3.ApolloClient
import com.google.firebase.auth.PhoneAuthProvider
import com.obtador.pookie.PookieEventDispatcher
import com.obtador.pookie.core.Destination
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.PookieProperties
import com.obtador.pookie.core.Tracker
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.common.formatter.PhoneNumberParser
import io.renvanor.customer.common.snackbar.SnackbarQueue
import io.renvanor.customer.common.tracking.data.TrackerRepositoryImpl
import io.renvanor.customer.feature.onboarding.common.data.CodeSentInfo
import io.renvanor.customer.feature.onboarding.common.data.FirebaseLoginRepositoryImpl
import io.renvanor.customer.feature.onboarding.common.domain.TrackPhoneVerificationUseCase
import io.renvanor.customer.feature.onboarding.common.presentation.OnboardingEffect
import io.renvanor.customer.feature.onboarding.common.presentation.OnboardingEvent
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationEffect
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationEvent
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationNewUserViewModel
import io.renvanor.customer.feature.onboarding.common.tracking.PhoneVerificationTrackerImpl
import io.renvanor.customer.network.auth.AuthRepositoryImpl
import java.lang.reflect.Proxy
import java.time.Duration
import android.app.Activity
import android.content.ContextWrapper
import io.renvanor.common.activity.AppActivityRelay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhoneVerificationNewUserViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val store = KeyValueDataStore(app)

    // Parts the code path never reaches: interfaces refuse, classes are allocated bare.
    private inline fun <reified T> unused(): T = if (T::class.java.isInterface)
        /**
         * For an interface this builds a proxy whose every call throws, naming the method. For a
         * class, Unsafe.allocateInstance creates an object without running any constructor, so its
         * fields keep their default values.
         */
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unused: $m") } as T
    else sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
        .let { (it.get(null) as sun.misc.Unsafe).allocateInstance(T::class.java) as T }

    /**
     * Filled from the tracker callback, one map per Phone Verification event, with every property
     * value turned into a string.
     */
    private val tracked = mutableListOf<Map<String, String>>()
    private val pookie = PookieEventDispatcher().apply {
        trackers += object : Tracker {
            override fun track(event: Event, customPookieProperties: PookieProperties) {
                // Events with any other name are dropped. The !! throws if a matching event
                // arrives without properties.
                if (event.name == "Phone Verification") tracked += event.properties!!.mapValues { it.value.asString() }
            }
            override fun flush() = Unit
            override fun reset() = Unit
            override val destination = object : Destination {}
        }
    }
    // Sign-in goes through the Firebase Auth stand-in, which refuses a code for a verification id it never sent.
    private val firebase = FirebaseLoginRepositoryImpl(app, CoroutineDispatchers(), unused())

    // Signed out: the flow label is then null, and the customer repository is not asked.
    private val auth = AuthRepositoryImpl(ApolloClient.Builder().serverUrl("http://localhost/").build(), store)
        .also { runBlocking { it.clear() } }

    /**
     * The default argument lets aResentCodeIsReportedOnce pass its own repository. The same
     * instance fills both Firebase parameters, and each unused() takes its type from the parameter
     * it fills.
     */
    private fun viewModel(firebase: FirebaseLoginRepositoryImpl = this.firebase) = PhoneVerificationNewUserViewModel(
        CoroutineDispatchers(), PhoneNumberParser(PhoneNumberUtil.createInstance(app)), androidx.compose.foundation.m0(),
        firebase, unused(), auth,
        unused(), unused(), unused(),
        TrackPhoneVerificationUseCase(TrackerRepositoryImpl(store),
            PhoneVerificationTrackerImpl(pookie, app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)),
        firebase, unused(), SnackbarQueue(), unused(),
    )

    /**
     * Returns the first non-null read. Between tries it advances the main looper by 10 ms of
     * virtual time, and it fails once 10 seconds of real time have passed.
     */
    private fun <T> until(read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            read()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        error("timed out")
    }

    @Test
    fun aSubmittedCodeThatFirebaseRefusesShowsTheRetryDialogAndIsTracked() {
        val vm = viewModel()
        // Seeds the state as though a code had already been sent for this number, with this
        // verification id and a bare resend token.
        firebase.codeSentInfo.value = CodeSentInfo("+4915123456789", "verification-id", PhoneAuthProvider.ForceResendingToken())
        vm.onAction(PhoneVerificationEvent.Initialize("+4915123456789", "login"))
        // Initialize reformats the raw international number with spaces for display, using the
        // phone number parser.
        assertEquals("+49 1512 3456789", vm.state.value.phoneNumber)

        vm.onAction(PhoneVerificationEvent.CodeChanged(TextFieldValue("1234567")))
        vm.onAction(PhoneVerificationEvent.CodeChanged(TextFieldValue("123456")))
        // until returns as soon as any code is set, and that code must read 123456. So the
        // seven-digit entry typed just before must not be the value that remains.
        until { vm.state.value.verificationCode }.let { assertEquals("123456", it.text) }
        vm.onAction(PhoneVerificationEvent.SubmitRequested)

        // takeIf turns Dismissed into null, so polling continues until some dialog appears, and
        // that dialog must be the verify dialog.
        assertEquals(OnboardingEffect.EventEffect.VerifyDialog, until { vm.state.value.dialogState.takeIf { it != OnboardingEffect.Dismissed } })
        // The tracking event arrives after the submit. Its success value is "false" for the
        // refused code, and the country code is taken from the parsed number.
        until { tracked.firstOrNull() }.let {
            assertEquals("false", it["success"])
            assertEquals("+49", it["phoneNumberCountryCode"])
        }
        // Loading must be switched off again once the refusal has been handled.
        assertEquals(false, vm.state.value.isLoading)
    }

    @Test
    fun backAsksToChangeTheNumberAndCloseLeavesTheScreen() = runBlocking {
        val vm = viewModel()
        vm.onAction(PhoneVerificationEvent.Initialize("+4915123456789", "signup"))
        vm.onAction(PhoneVerificationEvent.BackRequested)
        // On this screen, Back does not leave right away. It opens the resend dialog showing the
        // formatted number.
        assertEquals(OnboardingEffect.DisplayResendCodeDialog("+49 1512 3456789"), vm.state.value.dialogState)

        // Collects the next effect from the view model, and await below receives the one produced
        // by Close.
        val effect = async { vm.effects.first() }
        vm.onAction(PhoneVerificationEvent.DialogAction(OnboardingEvent.Close))
        assertEquals(PhoneVerificationEffect.RouteEffect.NavigateBack, effect.await())
        // Close also dismisses the dialog. The state is polled because that update may land after
        // the effect.
        assertEquals(OnboardingEffect.Dismissed, until { vm.state.value.dialogState.takeIf { it == OnboardingEffect.Dismissed } })
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    /**
     * A depth-first search for the first view implementing ViewRootForTest. It is used on the
     * dialog window, where the depth of that view is not fixed.
     */
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

    @Test
    fun theScreenShowsTheNumberAndSendsTheTypedCodeOnImeAction() {
        val vm = viewModel()
        firebase.codeSentInfo.value = CodeSentInfo("+4915123456789", "verification-id", PhoneAuthProvider.ForceResendingToken())
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            GBLRestaurantTheme {
                // The screen reads its nav controller from LocalNavHostController, so one is
                // provided around it.
                CompositionLocalProvider(LocalNavHostController provides rememberNavController()) {
                    PhoneVerificationNewUserScreen(vm, "+4915123456789")
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val nodes = { (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all() }
        // Waiting until some text node contains the formatted number shows that the screen has
        // rendered its initialized state.
        until { nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.firstOrNull { "+49 1512 3456789" in it.text } }

        // The code field is the first node that offers SetText.
        val field = nodes().first { SemanticsActions.SetText in it.config }
        // Invokes the field's SetText action directly instead of typing, then waits until the code
        // reaches the view model's state.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("123456"))
        until { vm.state.value.verificationCode }
        // The IME action submits the code. The repository refuses it, which leads to the verify
        // dialog asserted next.
        field.config[SemanticsActions.OnImeAction].action!!.invoke()
        assertEquals(OnboardingEffect.EventEffect.VerifyDialog, until { vm.state.value.dialogState.takeIf { it != OnboardingEffect.Dismissed } })
        // The refused code's error dialog offers its retry as a word, with no unfilled placeholder.
        val buttons = until { ShadowDialog.getLatestDialog()?.window?.decorView?.let(::composeRoot)?.semanticsOwner?.rootSemanticsNode?.all()
            ?.filter { SemanticsActions.OnClick in it.config }?.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Try again"), buttons.map { it.text })
        // closed and drained, so no Compose dispatch is left pending for a later test
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Resending goes through the Firebase stand-in, which reports the code sent; the screen says so once.
    @Test
    fun aResentCodeIsReportedOnce() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // A ContextWrapper over the application that also implements AppActivityRelay, so the
        // repository sees the built activity as the current one.
        val relay = object : ContextWrapper(app), AppActivityRelay {
            override val currentActivity = MutableStateFlow<Activity?>(controller.get())
        }
        val firebase = FirebaseLoginRepositoryImpl(relay, CoroutineDispatchers(), unused())
        firebase.codeSentInfo.value = CodeSentInfo("+4915123456789", "verification-id", PhoneAuthProvider.ForceResendingToken())
        val vm = viewModel(firebase)
        val effects = mutableListOf<PhoneVerificationEffect>()
        // Collects every effect on the IO dispatcher into a locked list, so a second, duplicate
        // effect would be caught as well.
        val scope = CoroutineScope(Dispatchers.IO).apply { launch { vm.effects.collect { synchronized(effects) { effects += it } } } }
        vm.onAction(PhoneVerificationEvent.Initialize("+4915123456789", "login"))
        // Waits until something has subscribed to loginEvents after Initialize, so the resend's
        // event is not emitted while no one is listening.
        until { firebase.loginEvents.subscriptionCount.value.takeIf { it > 0 } }
        vm.onAction(PhoneVerificationEvent.ResendRequested)

        // After the first effect arrives, the test gives the looper 500 ms and real time 200 ms
        // for any further effect, then requires exactly one toast.
        until { synchronized(effects) { effects.firstOrNull() } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Thread.sleep(200)
        assertEquals(listOf(PhoneVerificationEffect.ShowToast()), synchronized(effects) { effects.toList() })
        // Cancelling the scope stops the collector before the activity is torn down and the looper
        // drained.
        scope.cancel()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

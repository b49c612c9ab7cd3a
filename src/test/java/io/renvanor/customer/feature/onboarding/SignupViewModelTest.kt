/*
 * Drives SignupViewModel directly and through SignupScreen under Robolectric. A reflective
 * CustomerRepository proxy records every saved profile in saved and drops FULL_NAME from missing
 * once a first name is stored. Each test builds the view model through viewModel(), which fixes
 * the SIM country so the phone form's country resolves asynchronously. Tests then wait with
 * until(), which pumps the main looper in 10 ms steps until a read returns non-null, and check the
 * navigation event taken from eventFlow and the profiles the proxy recorded. JUnit creates a fresh
 * instance per test, so saved and missing start over each time.
 */
package io.renvanor.customer.feature.onboarding

import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.navigation.compose.rememberNavController
import io.renvanor.countrypicker.presentation.CountryPickerViewModel
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupScreen
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import org.robolectric.Robolectric
import androidx.compose.ui.text.input.TextFieldValue
import com.dravirel.getgoodys.R
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.data.DataStoreContext
import io.renvanor.countrypicker.data.CountriesRepositoryImpl
import io.renvanor.customer.common.domain.UpdateCustomerUseCase
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.CustomerUpdateResult
import io.renvanor.customer.customerrepository.domain.model.CustomerProfileData
import io.renvanor.customer.customerrepository.domain.model.MissingField
import io.renvanor.customer.feature.onboarding.common.domain.GetCountryFromSimUseCase
import io.renvanor.customer.feature.onboarding.common.domain.LoginRepository
import io.renvanor.customer.feature.onboarding.common.domain.SignInOutcome
import io.renvanor.customer.feature.onboarding.common.domain.SignInResult
import io.renvanor.customer.feature.onboarding.common.domain.VerifyPhoneUseCase
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneNumberValidator
import io.renvanor.customer.feature.onboarding.signup.presentation.DismissResetDataConsentAction
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupAction
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupNavigation.NavigationTarget
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupState
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupViewModel
import io.renvanor.customer.navigation.Route
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SignupViewModelTest {
    /**
     * The Robolectric application, used as the Context for the telephony service, the data stores
     * and the phone number library.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Creates an instance of T without running any constructor by reading the sun.misc.Unsafe
     * singleton through reflection; all its fields stay at their default values, so it only fills
     * constructor parameters for which the test supplies no working implementation.
     */
    private inline fun <reified T> unused(): T =
        sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
            .let { (it.get(null) as sun.misc.Unsafe).allocateInstance(T::class.java) as T }

    // The signed-in customer lacks a name and an email; saving a name leaves only the email.
    private val missing = mutableListOf(MissingField.FULL_NAME, MissingField.EMAIL)
    /**
     * Every profile passed to saveProfile, in call order; tests compare its names or phone numbers
     * with what the form submitted.
     */
    private val saved = mutableListOf<CustomerProfileData>()
    /**
     * Answers CustomerRepository calls by method name through a dynamic proxy, and any method not
     * listed fails with an error naming it. getSavedAddresses returns a copy of missing.
     * getProfileData returns a customer with only an id and a phone number. saveProfile records
     * the profile, removes FULL_NAME from missing when a first name is present and reports success
     * with the same profile.
     */
    private val customers = Proxy.newProxyInstance(CustomerRepository::class.java.classLoader, arrayOf(CustomerRepository::class.java)) { _, m, args ->
        when (m.name) {
            "getSavedAddresses" -> missing.toList()
            "getProfileData" -> CustomerProfileData("c1", "+4915123456789", null, null, null, null, null)
            "saveProfile" -> (args[0] as CustomerProfileData).let { saved += it; if (it.firstName != null) missing -= MissingField.FULL_NAME; CustomerUpdateResult.Success(it) }
            "updateProfile" -> Unit
            else -> error("unused: $m")
        }
    } as CustomerRepository

    /**
     * Returns the first non-null value of read, advancing the paused main looper by 10 ms between
     * tries so posted work and main-thread coroutines can run; after 10 seconds of wall-clock time
     * it fails with timed out.
     */
    private fun <T> until(read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            read()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        error("timed out")
    }

    // The screen's start action sets up the form; the screen test's screen sends it itself.
    private fun viewModel(verifyPhone: VerifyPhoneUseCase = unused(), start: Boolean = true): SignupViewModel {
        // Robolectric's shadow sets the SIM country ISO to at, which GetCountryFromSimUseCase
        // reads through this TelephonyManager; the tests later wait for the +43 prefix in the
        // phone form.
        val telephony = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(telephony).setSimCountryIso("at")
        val dispatchers = CoroutineDispatchers()
        // Wires real phone validation, customer use cases around the proxy and the SIM-based
        // country lookup. verifyPhone defaults to a bare Unsafe instance, so only the phone test
        // passes a working one. When start is true, SignupAction.NavigateBack is sent before any
        // test reads the state.
        return SignupViewModel(dispatchers, androidx.appcompat.c(), PhoneNumberValidator(PhoneNumberUtil.createInstance(app)),
            verifyPhone, UpdateCustomerUseCase(customers), customers, unused(), UpdateCustomerUseCase(customers), unused(),
            GetCountryFromSimUseCase(CountriesRepositoryImpl(DataStoreContext(app, dispatchers), dispatchers), telephony),
            unused(), unused(), unused(), unused()).also { if (start) it.processAction(SignupAction.NavigateBack) }
    }

    @Test
    fun theNameStepSavesTheNameAndGoesOnToTheEmailStep() = runBlocking {
        val vm = viewModel()
        // Reads the state fresh on each call, so each assertion sees the result of the actions
        // before it; null means the view model is not in Content yet.
        val content = { vm.stateFlow.value as? SignupState.Content }

        // With the proxy reporting FULL_NAME and EMAIL as missing, the first step is expected to
        // be the full-name form.
        assertEquals(Route.SignupRoute.SignupFullNameFormRoute, until(content).startDestination)
        // Waits until the SIM-derived country has reached the phone form, so that lookup has
        // finished before the name actions are sent.
        until { content()?.takeIf { it.phoneNumberFormState.phoneNumberForm.country.dialingPrefix == "+43" } }

        // A first name of only a space is rejected with invalid_name, which is read right after
        // the action without waiting.
        vm.processAction(SignupAction.NameAction.VerifyFirstName(TextFieldValue(" ")))
        assertEquals(R.string.invalid_name, content()!!.fullNameFormState.fullNameForm.firstNameErrorMessage)
        // A trailing space is accepted: the form keeps it as typed, while the saved profile below
        // holds the trimmed name Ada.
        vm.processAction(SignupAction.NameAction.VerifyFirstName(TextFieldValue("Ada ")))
        vm.processAction(SignupAction.NameAction.VerifyLastName(TextFieldValue("Lovelace")))
        val form = content()!!.fullNameFormState.fullNameForm
        assertNull(form.firstNameErrorMessage)
        assertEquals(true, form.isValid)

        vm.processAction(SignupAction.NameAction.NameSubmitted)
        // The navigation event carries the first name as typed, trailing space included;
        // withTimeout bounds the wait for the first event to 10 seconds.
        assertEquals(NavigationTarget.ToEmailForm("Ada "), withTimeout(10_000) { vm.eventFlow.first() })
        // Exactly one profile was saved, with the trimmed first name and the last name.
        assertEquals(listOf("Ada" to "Lovelace"), saved.map { it.firstName to it.lastName })
    }

    /** Back on the first step asks before the signup is reset; dismissing the question stays. */
    @Test
    fun backOnTheFirstStepAsksBeforeResettingAndDismissingStays() {
        // Continue on the first step raises the reset-data consent dialog, and
        // DismissResetDataConsentAction clears that flag while the view model stays in Content.
        val vm = viewModel()
        until { content(vm) }
        vm.processAction(SignupAction.Continue)
        until { content(vm)?.takeIf { it.showResetDataConsentDialog } }
        vm.processAction(DismissResetDataConsentAction)
        until { content(vm)?.takeIf { !it.showResetDataConsentDialog } }
    }

    @Test
    fun theSignupScreenTakesTheNameAndOpensTheEmailStep() {
        // start is false because, per the note on viewModel(), SignupScreen sends its own start
        // action once it is composed.
        val vm = viewModel(start = false)
        // The country picker gets its own repository and dispatchers, separate from the view
        // model's.
        val countries = CountryPickerViewModel(CountriesRepositoryImpl(DataStoreContext(app, CoroutineDispatchers()), CoroutineDispatchers()), CoroutineDispatchers())
        // Robolectric creates, starts and resumes a plain ComponentActivity to host the
        // composition.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            val signup = rememberNavController()
            GBLRestaurantTheme {
                // The screen gets an outer and an inner nav controller. One lambda navigates the
                // inner signup controller to the email route, passing its argument as the
                // firstName query value; the other callbacks do nothing.
                SignupScreen(vm, countries, rememberNavController(), signup, {}, {}, {}, { signup.navigate(Route.SignupRoute.SignupEmailFormRoute.buildQuery(mapOf("firstName" to it))) },
                    {}, {}, {}, {}, {})
            }
        }
        // Flattens a semantics tree depth-first, each node before its children, so searches see
        // every unmerged node.
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // Each call first lets the main looper run for 10 ms so recomposition can settle. It then
        // takes the Compose view under the activity's content frame and returns its whole unmerged
        // semantics tree.
        val nodes = {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val root = controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        }
        // The name fields, by their keyboard actions (the country picker's search field sits in the sheet).
        fun field(ime: ImeAction) = until { nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.ImeAction) == ime } }
        // Types into the fields through their SetText semantics actions, the way text input
        // reaches them, rather than through the view model.
        field(ImeAction.Next).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Ada"))
        field(ImeAction.Send).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Lovelace"))
        // Both texts must have reached the view model and made the form valid before Continue is
        // pressed.
        until { content(vm)?.fullNameFormState?.fullNameForm?.takeIf { it.isValid } }
        // The depth-first list puts ancestors first, so the last clickable node whose subtree
        // shows the text Continue is the innermost such node; its click action is invoked
        // directly.
        nodes().last { n -> SemanticsActions.OnClick in n.config && n.all().any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Continue" } == true } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The greeting with the typed first name only appears once the inner controller has
        // reached the email route through the lambda above.
        until { nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Nice to meet you, Ada" } == true } }
        assertEquals(listOf("Ada" to "Lovelace"), saved.map { it.firstName to it.lastName })
        // Tears the activity down and drains the main looper for 100 ms, so the composition is
        // disposed and queued main-thread work runs before the test ends.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** A number the phone sign-in verifies at once (no code to type) is saved with the form, as a texted code's is; the name still missing opens its step. */
    @Test
    fun aNumberVerifiedAtOnceIsSavedAndTheSignupGoesOn() = runBlocking {
        // A LoginRepository proxy whose verifyPhone answers SmartLogin with a successful token, so
        // no code is typed; any other call fails naming the method.
        val login = Proxy.newProxyInstance(LoginRepository::class.java.classLoader, arrayOf(LoginRepository::class.java)) { _, m, _ ->
            if (m.name == "verifyPhone") SignInOutcome.SmartLogin(SignInResult.Success("token")) else error("unused: $m")
        } as LoginRepository
        val vm = viewModel(VerifyPhoneUseCase(login))
        until { content(vm)?.takeIf { it.phoneNumberFormState.phoneNumberForm.country.dialingPrefix == "+43" } }
        // Only the national part is typed. The full number is read back from the valid form, so
        // the assertion below does not depend on how the number is formatted.
        vm.processAction(SignupAction.PhoneNumberAction.PhoneNumberChanged(TextFieldValue("664123456")))
        val number = until { content(vm)?.phoneNumberFormState?.phoneNumberForm?.takeIf { it.isValid }?.getFullPhoneNumber() }

        vm.processAction(SignupAction.PhoneNumberAction.PhoneNumberSubmitted)
        // After the immediate verification, the next step is the full-name form, since FULL_NAME
        // is still missing.
        assertEquals(NavigationTarget.ToFullNameForm, withTimeout(10_000) { vm.eventFlow.first() })
        // Exactly one profile was saved during phone submission, and it carries the form's full
        // number.
        assertEquals(listOf(number), saved.map { it.phoneNumber })
    }

    /**
     * The Content state of vm, or null while it is in any other state.
     */
    private fun content(vm: SignupViewModel) = vm.stateFlow.value as? SignupState.Content
}

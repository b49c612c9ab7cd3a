/*
 * Checks that the redirect view model tells a web page from an app deeplink by URI, and that the
 * first event on its event flow is Completed.
 */
package io.renvanor.customer.feature.purchasing

import android.net.Uri
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.core.CustomerCore
import io.renvanor.customer.feature.purchasing.adyenredirect.presentation.AdyenRedirectViewModel
import io.renvanor.customer.feature.purchasing.adyenredirect.presentation.model.AdyenRedirectEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdyenRedirectViewModelTest {
    @Test
    fun theBankPageLoadsUntilItHandsBackToTheApp() = runBlocking {
        // Built with real dispatchers and a CustomerCore over the Robolectric application.
        val viewModel = AdyenRedirectViewModel(CoroutineDispatchers(), CustomerCore(RuntimeEnvironment.getApplication()))

        // An https bank page is not treated as the app's deeplink scheme.
        assertFalse(viewModel.isRenvanorDeeplinkScheme(Uri.parse("https://bank.example/3ds")))
        // A URI with the app's custom scheme and a redirectResult query is accepted.
        assertTrue(viewModel.isRenvanorDeeplinkScheme(Uri.parse("exampleapp://checkout?redirectResult=ok")))
        // first() suspends until the flow emits; under runBlocking the test waits for that first
        // event, which must be Completed.
        assertEquals(AdyenRedirectEvent.Completed, viewModel.eventFlow.first())
    }
}

package io.renvanor.customer.feature.purchasing.adyenredirect.presentation

import android.net.Uri
import androidx.lifecycle.ViewModel
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.core.CustomerCore
import io.renvanor.customer.feature.purchasing.adyenredirect.presentation.model.AdyenRedirectEvent
import io.renvanor.customer.feature.purchasing.adyenredirect.presentation.model.AdyenRedirectState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

internal class AdyenRedirectViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val customerCore: CustomerCore,
) : ViewModel() {
    /**
     * BUFFERED holds sent events until a collector reads them, rather than suspending the sender.
     */
    private val completions = Channel<AdyenRedirectEvent>(Channel.BUFFERED)
    val state: StateFlow<AdyenRedirectState> = MutableStateFlow<AdyenRedirectState>(
        AdyenRedirectState(),
    ).asStateFlow()
    /**
     * receiveAsFlow gives each event to one collector only, not to every collector.
     */
    val eventFlow: Flow<AdyenRedirectEvent> = completions.receiveAsFlow()
    /** The events under the name the redirect screen collects them by. */
    val events get() = eventFlow

    /**
     * The payment page hands back to the app's own deep-link scheme once 3-D Secure is done: that
     * address ends the redirect instead of loading, and the screen is told it completed.
     */
    fun isRenvanorDeeplinkScheme(uri: Uri): Boolean {
        val isAppLink = uri.scheme == "exampleapp"
        if (isAppLink) completions.trySend(AdyenRedirectEvent.Completed)
        return isAppLink
    }
}

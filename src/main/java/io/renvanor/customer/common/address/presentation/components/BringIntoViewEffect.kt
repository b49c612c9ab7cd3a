/*
 * Packages a bring-into-view request as a suspend block that launch can run directly.
 */
package io.renvanor.customer.common.address.presentation.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
class BringIntoViewEffect(private val bringIntoViewRequester: BringIntoViewRequester) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Passing null reveals the full bounds of the requester's element.
        bringIntoViewRequester.bringIntoView(null)
    }
}

/*
 * Suspend block that calls k on the captured z4 state and ignores the scope it receives.
 */
package io.renvanor.customer.feature.banners.components

import androidx.compose.material.z4
import kotlinx.coroutines.CoroutineScope

internal class ProductsBannerFirstEffect(
    private val state: z4
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.k()
    }
}

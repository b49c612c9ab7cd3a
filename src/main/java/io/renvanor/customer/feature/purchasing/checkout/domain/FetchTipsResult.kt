/*
 * Domain outcome of loading tips: Empty, or Success carrying tip models that each have a selection
 * flag.
 */
package io.renvanor.customer.feature.purchasing.checkout.domain

import io.renvanor.customer.feature.checkout.domain.SuggestedTipModel

sealed class FetchTipsResult {
    object Empty : FetchTipsResult()
    data class Success(
        val suggestedTips: List<SuggestedTipModel>
    ) : FetchTipsResult()
}

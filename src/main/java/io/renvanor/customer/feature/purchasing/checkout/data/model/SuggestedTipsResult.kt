/*
 * Outcome of fetching suggested tips: either nothing, or a list of data-layer tips.
 */
package io.renvanor.customer.feature.purchasing.checkout.data.model

sealed class SuggestedTipsResult {
    object Empty : SuggestedTipsResult()
    data class Success(val suggestedTips: List<SuggestedTipDataModel>): SuggestedTipsResult()
}

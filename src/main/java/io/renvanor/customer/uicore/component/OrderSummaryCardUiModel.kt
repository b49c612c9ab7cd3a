/*
 * Display data for an order summary card. The product area shows exactly one of a list of image
 * URLs, a list of stages, or nothing, as chosen by the sealed ProductContent.
 */
package io.renvanor.customer.uicore.component

import io.renvanor.customer.uicore.component.stages.model.Stage

data class OrderSummaryCardUiModel(
    val id: String,
    val stateTitle: Int?,
    val statusDescription: String,
    val promisedBy: String,
    val productContent: ProductContent,
) {
    sealed interface ProductContent {
        data class Images(val urls: List<String>) : ProductContent
        data class Stages(val stages: List<Stage>) : ProductContent
        object EmptyContent : ProductContent
    }
}

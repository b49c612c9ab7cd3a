/*
 * Models the see-all screen as exactly one of three states. Loading holds only a title. Content
 * adds the mapped product summaries and a flag for showing payment methods and fees. Error holds
 * just its error type, with no title.
 */
package io.renvanor.customer.feature.seeall.presentation

import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.core.error.ErrorType
import io.renvanor.customer.feature.seeall.domain.SeeAllTitle

sealed interface SeeAllState {
    data class Loading(val title: SeeAllTitle) : SeeAllState
    data class Content(
        val title: SeeAllTitle,
        val products: List<ProductSummaryUi>,
        val displayPaymentMethodsAndFees: Boolean
    ) : SeeAllState

    data class Error(val errorType: ErrorType) : SeeAllState
}

// Stands in for the R8-merged holder androidx.compose.ui.text.input.o: o.C(amount) is the
// project's money mapper, the same as the top-level C (GraphQL monetary amount to MonetaryAmount);
// o.t(type) is the tracking source of a see-all screen type.
package androidx.compose.ui.text.input

import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.feature.seeall.presentation.SeeAllScreenType
import io.renvanor.graphql.fragment.MonetaryAmountFragment
import io.renvanor.graphql.fragment.ValueSource

object o {
    fun C(amount: MonetaryAmountFragment): MonetaryAmount = androidx.compose.ui.text.input.C(amount)
    fun C(amount: ValueSource): MonetaryAmount = androidx.compose.ui.text.input.C(amount)

    fun t(type: SeeAllScreenType?): String = when (type) {
        is SeeAllScreenType.ComplementaryProducts -> "complementary_products"
        is SeeAllScreenType.SimilarProducts -> "similar_products"
        SeeAllScreenType.Checkout, null -> "checkout"
        SeeAllScreenType.PersonalizedHome -> "personalized_home"
        is SeeAllScreenType.ProductSection -> "product_section"
        SeeAllScreenType.FrequentlyOrdered -> "frequently_ordered"
        SeeAllScreenType.Bestsellers -> "bestsellers"
    }
}

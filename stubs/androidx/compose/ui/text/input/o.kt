// Stands in for the R8-merged holder androidx.compose.ui.text.input.o: o.C(amount) is the
// project's money mapper, the same as the top-level C (GraphQL monetary amount to MonetaryAmount).
package androidx.compose.ui.text.input

import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.graphql.fragment.MonetaryAmountFragment
import io.renvanor.graphql.fragment.ValueSource

object o {
    fun C(amount: MonetaryAmountFragment): MonetaryAmount = androidx.compose.ui.text.input.C(amount)
    fun C(amount: ValueSource): MonetaryAmount = androidx.compose.ui.text.input.C(amount)
}

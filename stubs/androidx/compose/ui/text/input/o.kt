// Stands in for the R8-merged holder androidx.compose.ui.text.input.o: o.C(amount) is the
// project's money mapper, turning a GraphQL monetary amount (value in minor units, precision)
// into the app's MonetaryAmount.
package androidx.compose.ui.text.input

import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.graphql.fragment.MonetaryAmountFragment
import java.math.BigDecimal

object o {
    fun C(amount: MonetaryAmountFragment): MonetaryAmount = MonetaryAmount(
        amount.currencyCode.toString(),
        BigDecimal.valueOf(amount.value, amount.precision),
        amount.unsafeValue,
        amount.formatted,
    )
}

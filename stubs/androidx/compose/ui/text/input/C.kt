// Stands in for the project's money mapper that R8 merged into androidx.compose.ui.text.input
// (called as C(amount) or amount.C()): turns a GraphQL monetary amount (value in minor units, precision)
// into the app's MonetaryAmount.
package androidx.compose.ui.text.input

import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.graphql.fragment.MonetaryAmountFragment
import io.renvanor.graphql.fragment.ValueSource
import java.math.BigDecimal

fun C(amount: MonetaryAmountFragment): MonetaryAmount =
    MonetaryAmount(amount.currencyCode.toString(), BigDecimal.valueOf(amount.value, amount.precision), amount.unsafeValue, amount.formatted)

fun C(amount: ValueSource): MonetaryAmount = MonetaryAmount(
    amount.currencyCode.toString(),
    BigDecimal.valueOf((amount.value as Number).toLong(), (amount.precision as Number).toInt()),
    (amount.unsafeValue as Number).toDouble(),
    amount.formatted.toString(),
)

@JvmName("COf")
fun ValueSource.C(): MonetaryAmount = C(this)

// Stands in for the project's money rounding helper that R8 merged into
// androidx.compose.ui.text.input (called as D(amount, locale)): turns an amount into whole units,
// formatted for the locale without decimals.
package androidx.compose.ui.text.input

import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.core.monetary.MonetaryIntAmount
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

fun D(amount: MonetaryAmount, locale: Locale): MonetaryIntAmount {
    val whole = amount.value.setScale(0, RoundingMode.HALF_UP).toBigInteger()
    val format = NumberFormat.getCurrencyInstance(locale).apply {
        runCatching { currency = Currency.getInstance(amount.currencyCode) }
        maximumFractionDigits = 0
    }
    return MonetaryIntAmount(amount.currencyCode, whole, whole.toInt(), format.format(whole))
}

/** The same as an extension, under the project's own name, as the checkout's tip labels call it. */
fun MonetaryAmount.symbolized(locale: Locale): MonetaryIntAmount = D(this, locale)

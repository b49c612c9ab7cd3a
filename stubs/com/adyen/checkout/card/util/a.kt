// Stands in for Adyen's card validation utilities under their R8 name
// com.adyen.checkout.card.util.a (Adyen 4 is not served). `a` checks a card number: 1 when it
// has 12 to 19 digits and passes the Luhn check (the Luhn check only when asked for), else 2.
// `b` checks an expiry date: valid unless its month has ended or it lies more than 30 years ahead.
package com.adyen.checkout.card.util

import com.adyen.checkout.card.api.model.Brand
import com.adyen.checkout.card.data.c
import com.adyen.checkout.components.ui.b.FieldValidation
import com.adyen.checkout.components.ui.b.Invalid
import java.time.YearMonth

class a {
    class ExpiryValidation(val b: FieldValidation)

    fun a(number: String, enableLuhnCheck: Boolean, isBrandSupported: Boolean): Int {
        val digits = number.filterNot { it.isWhitespace() }
        if (!isBrandSupported || digits.length !in 12..19 || !digits.all { it.isDigit() }) return 2
        if (!enableLuhnCheck) return 1
        val sum = digits.reversed().mapIndexed { index, char ->
            val digit = char.digitToInt()
            if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
        }.sum()
        return if (sum % 10 == 0) 1 else 2
    }

    fun b(expiryDate: c, policy: Brand.c): ExpiryValidation {
        val expiry = runCatching { YearMonth.of(expiryDate.year, expiryDate.month) }.getOrNull()
        val now = YearMonth.now()
        val valid = expiry != null && !expiry.isBefore(now) && !expiry.isAfter(now.plusYears(30))
        return ExpiryValidation(if (valid) com.adyen.checkout.components.ui.b.b() else Invalid())
    }

    companion object {
        @JvmField
        val a = a()
    }
}

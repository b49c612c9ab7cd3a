/*
 * Looks up the standard close drawable and the clear-email accessibility string through the
 * composer and passes both, with null and 0L, to r3.a. When the masked changed bits equal 0b0010
 * and composer.r() holds, it calls composer.x() and returns without drawing.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.compose.material.r3
import androidx.compose.runtime.i
import com.dravirel.getgoodys.R

internal object ClearEmailIconContent : Function2<i, Int, Unit> {
    override fun invoke(composer: i, changed: Int) {
        if ((changed and 0b1011) == 0b0010 && composer.r()) {
            composer.x()
            return
        }

        val painter = androidx.appcompat.a.t(
            R.drawable.ic_standard_close,
            composer,
        )

        val contentDescription = androidx.appcompat.c.T(
            R.string.common_a11y_clear_email,
            composer
        )

        r3.a(
            painter,
            contentDescription,
            null,
            0L,
            composer,
            0b1000,
            0b1100
        )
    }
}

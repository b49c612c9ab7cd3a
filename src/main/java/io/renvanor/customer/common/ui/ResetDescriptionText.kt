/*
 * Draws the reset-progress description by passing R.string.signup_popup_reset_progress_description
 * to b9.c. It also passes field j of the value composer.K returns for f9.a_7, with the other
 * arguments at null, zero or false. The body is skipped only when (changed and 11) equals 2 and
 * composer.r() is true.
 */
package io.renvanor.customer.common.ui

import androidx.compose.material.b9
import androidx.compose.material.f9
import androidx.compose.runtime.Composer
import com.dravirel.getgoodys.R

internal class ResetDescriptionText : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) != 2 || !composer.r()) {
            b9.c(
                androidx.appcompat.c.T(R.string.signup_popup_reset_progress_description, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                composer.K(f9.a_7).j,
                composer,
                0,
                0,
                32766
            )
        } else {
            composer.x()
        }
    }

    companion object {
        val INSTANCE: ResetDescriptionText = ResetDescriptionText()
    }
}

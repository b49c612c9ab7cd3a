/*
 * Draws the go-back label by passing R.string.signup_button_go_back to b9.c inside a RowScope.
 * Apart from the string, the body matches CancelButtonText. DialogSingletons.goBackButtonText puts
 * the same text on ConfirmDialog's confirm button.
 */
package io.renvanor.customer.common.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.b9
import androidx.compose.runtime.Composer
import com.dravirel.getgoodys.R

internal class GoBackButtonText : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        if ((changed and 81) != 16 || !composer.r()) {
            b9.c(
                androidx.appcompat.c.T(R.string.signup_button_go_back, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                composer,
                0,
                0,
                65534
            )
        } else {
            composer.x()
        }
    }

    companion object {
        val INSTANCE: GoBackButtonText = GoBackButtonText()
    }
}

/*
 * Singleton icon body: unless composition can skip it, it passes the close drawable and the
 * close-button string, plus fixed trailing arguments, to one call.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.runtime.Composer
import com.dravirel.getgoodys.R

object CloseIcon : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // With changed 0b0110, masking leaves 0b0010, so a skipping composer skips the whole
        // group.
        if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            androidx.compose.material.r3.a(
                androidx.appcompat.a.t(R.drawable.ic_standard_close, composer),
                androidx.appcompat.c.T(R.string.common_button_close, composer),
                null,
                0L,
                composer,
                8,
                12
            )
        }
    }
}

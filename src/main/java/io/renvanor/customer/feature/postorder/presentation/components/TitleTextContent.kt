/*
 * Packages a text and changed flags as a (Composer, Int) -> Unit callable.
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.foundation.layout.k1
import androidx.compose.runtime.Composer

class TitleTextContent(
    private val text: String,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    // Restarts the composable with the captured arguments.
    override fun invoke(composer: Composer, objParam: Int) {
        // Forwards the stored text to k1.e, with bit 0 of changed always set.
        k1.e(changed or 1, composer, text)
    }
}

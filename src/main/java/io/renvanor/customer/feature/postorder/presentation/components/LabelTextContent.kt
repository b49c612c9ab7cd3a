/*
 * Packages a text and changed flags as a (Composer, Int) -> Unit callable.
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.runtime.Composer
import com.facebook.internal.security.b

class LabelTextContent(
    private val text: String,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    // Restarts the composable with the captured arguments.
    override fun invoke(composer: Composer, objParam: Int) {
        // Forwards the stored text to b.g, with bit 0 of changed always set.
        b.g(changed or 1, composer, text)
    }
}

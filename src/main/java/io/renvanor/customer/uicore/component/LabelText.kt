/*
 * Wraps a label string in a composable function object. Invoking it draws an Image with the
 * painter from p.T0(label), filling all available space and cropped to fit, with no content
 * description.
 */
package io.renvanor.customer.uicore.component

import androidx.activity.p
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

class LabelText(
    private val label: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Image(
            painter = p.T0(label),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}

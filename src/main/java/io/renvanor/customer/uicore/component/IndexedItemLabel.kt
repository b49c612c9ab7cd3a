package io.renvanor.customer.uicore.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.rememberAsyncImagePainter

/**
 * Content that shows the image of the item at [index], or nothing when there is no such item.
 */
fun IndexedItemLabel(
    items: List<String>,
    index: Int
): @Composable BoxScope.() -> Unit = {
    items.getOrNull(index)?.let { imageUrl ->
        Image(
            painter = rememberAsyncImagePainter(imageUrl),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

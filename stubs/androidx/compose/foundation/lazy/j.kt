// Stand-in for androidx.compose.foundation.lazy.j, an R8-renamed composable that the welcome screen wraps its form in
// (a nullable modifier and the content); here a Box of the real Compose foundation that shows the content.
package androidx.compose.foundation.lazy

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun j(modifier: Modifier?, content: @Composable () -> Unit) = Box(modifier ?: Modifier) { content() }

// Stands in for androidx.collection.u, an R8-merged Modifier helper that the delivery-areas sheet
// applies to its content: here it keeps the content clear of the navigation bar
// (navigationBarsPadding).
package androidx.collection

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

fun Modifier.u(): Modifier = navigationBarsPadding()

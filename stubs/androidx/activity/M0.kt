// Modifier.navigationBarsPadding under its R8 name androidx.activity.M0 (as an extension), for the
// saved payment methods screen.
package androidx.activity

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

fun Modifier.M0(): Modifier = navigationBarsPadding()

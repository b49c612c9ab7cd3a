// Stand-in for an R8-merged holder (com.google.android.play.core.integrity.i) whose member c is
// Compose's Spacer.
package com.google.android.play.core.integrity

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object i {
    /** Spacer taking the size its modifier gives. */
    @Composable
    fun c(modifier: Modifier) = Spacer(modifier)
}

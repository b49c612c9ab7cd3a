package io.renvanor.common.extensions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/**
 * Dialogs span the width they are given.
 */
fun Modifier.dialogModifier(): Modifier = this.fillMaxWidth()

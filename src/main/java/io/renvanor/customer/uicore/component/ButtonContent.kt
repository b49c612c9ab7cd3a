package io.renvanor.customer.uicore.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import io.renvanor.customer.uicore.component.internal.ThemedText

/**
 * Button content showing the given text.
 */
internal fun buttonContent(text: String): @Composable RowScope.() -> Unit =
    {
        ThemedText(
            text = text,
        )
    }

/*
 * Draws one row of an opening-hours timetable, a day label beside its value, at a fixed height and
 * the full available width. The caller's modifier comes first in the chain, so the height and
 * width set here are applied after it.
 */
package io.renvanor.customer.feature.openinghours.presentation.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

private val ENTRY_HEIGHT = 24.dp
/**
 * Fixed width for the day text, so the values of stacked rows begin at the same horizontal
 * position.
 */
private val ENTRY_WIDTH = 100.dp

@Composable
fun TimetableEntry(modifier: Modifier = Modifier, day: String, value: String) {
    Row(
        modifier = modifier.height(ENTRY_HEIGHT).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.width(ENTRY_WIDTH),
            text = day,
            style = MaterialTheme.typography.body1
        )
        Spacer(Modifier.width(LocalJungleDimensions.current.grid4))

        Text(
            text = value,
            style = MaterialTheme.typography.body2,
            color = AppTheme.colors.primaryVariant
        )
    }
}

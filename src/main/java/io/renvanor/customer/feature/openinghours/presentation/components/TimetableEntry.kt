package io.renvanor.customer.feature.openinghours.presentation.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalTypography
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.play.core.integrity.c
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

private val ENTRY_HEIGHT = 24.dp
/**
 * Every row shares this day-column width, so the value texts line up across rows.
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
            style = LocalTypography.current.c
        )
        c(Modifier.width(LocalJungleDimensions.current.grid4))

        Text(
            text = value,
            style = LocalTypography.current.j,
            color = AppTheme.colors.primaryVariant
        )
    }
}

package io.renvanor.customer.uicore.component

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * One entry of a profile section: a text button with an optional line of text below it.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
fun button(
    @StringRes textRes: Int,
    isEnabled: Boolean = true,
    subText: String? = null,
    onClick: () -> Unit,
) {
    Column {
        TextButton(onClick = onClick, text = stringResource(textRes), enabled = isEnabled)
        subText?.let { Text(text = it, style = MaterialTheme.typography.caption) }
    }
}

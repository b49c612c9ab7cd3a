package io.renvanor.customer.uicore.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag

// Label content for a text button, tagged as the dialog's confirm button.
internal fun ConfirmButtonLambda(
    label: String
): @Composable RowScope.() -> Unit = {
    Text(
        text = label,
        modifier = Modifier.testTag(
            stringResource(
                id = R.string.test_tag_dialog_confirm_Button
            )
        ),
        style = MaterialTheme.typography.button
    )
}

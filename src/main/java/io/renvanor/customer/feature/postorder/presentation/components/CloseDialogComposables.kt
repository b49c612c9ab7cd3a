/*
 * Holds the shared close-button label, a Text with the common close string, for use as a button's
 * RowScope content slot.
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R

internal object CloseDialogComposables {

    //region Close Button Content
    val closeButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.common_button_close))
    }
    //endregion Close Button Content
}

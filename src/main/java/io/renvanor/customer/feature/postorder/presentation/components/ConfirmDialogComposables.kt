package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.dravirel.getgoodys.R

/**
 * Zero letterSpacing overrides any spacing from the surrounding text style. The RowScope receiver
 * lets these labels be passed as Button content.
 */
internal object ConfirmDialogComposables {

    //region Confirm Button Content
    val confirmButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.common_button_confirm), letterSpacing = 0.sp)
    }
    //endregion Confirm Button Content

    //region Cancel Button Content
    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.common_button_cancel), letterSpacing = 0.sp)
    }
    //endregion Cancel Button Content

    //region Dialog Title Content
    val dialogTitleContent: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.post_order_cancellation_verification_dialog_title),
            letterSpacing = 0.sp,
            style = MaterialTheme.typography.h6,
        )
    }
    //endregion Dialog Title Content
}

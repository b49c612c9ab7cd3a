/*
 * Holds one shared composable lambda that draws the close icon with a localized clear-search
 * description.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R

/**
 * A top-level val, so every caller reuses this same lambda instance.
 */
@Stable
val ClearSearchIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_standard_close),
        contentDescription = stringResource(R.string.common_clear_search_field_description)
    )
}

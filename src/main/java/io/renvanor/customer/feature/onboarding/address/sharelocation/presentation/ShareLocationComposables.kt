/*
 * Holds the back-arrow icon content and a preview body that renders BottomSheetContent with every
 * action ignored.
 */
package io.renvanor.customer.feature.onboarding.address.sharelocation.presentation

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R

/**
 * The icon drawable and its accessibility label are both resolved from resources inside
 * composition.
 */
internal val backIconContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_navigation_arrow_back),
        contentDescription = stringResource(id = R.string.common_a11y_navigation_back),
    )
}

/**
 * The empty handler drops each action the sheet sends.
 */
private val previewContent: @Composable () -> Unit = {
    BottomSheetContent(onAction = { })
}

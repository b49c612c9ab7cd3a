/*
 * Holds two composable lambdas that draw fixed icons, a back arrow and a chat symbol, each with a
 * localized content description read when the lambda runs.
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R

object ComposableIcons {
    /**
     * These are stored as values, so callers can pass them straight into slots that take a
     * composable lambda.
     */
    val backIconContent = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_navigation_arrow_back),
            contentDescription = stringResource(id = R.string.common_a11y_navigation_back)
        )
    }

    val chatIconContent = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_standard_chat),
            contentDescription = stringResource(id = R.string.profile_button_customer_service)
        )
    }
}

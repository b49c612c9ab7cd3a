package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import com.dravirel.getgoodys.R

object PostOrderComposables {

    /**
     * The section starts expanded, and NoOpAction ignores toggles. sampleRowContent is read when
     * the lambda runs, so declaring it below is fine.
     */
    val titleBarContent: @Composable () -> Unit = {
        ExpandableSection(
            titleRes = R.string.post_order_title,
            expanded = true,
            onClicked = NoOpAction,
            content = sampleRowContent
        )
    }

    //region Title Sample Row Content
    val sampleRowContent: @Composable () -> Unit = {
        Text("Sample Row")
    }
    //endregion Title Sample Row Content

    //region Chevron Up Content
    val chevronContent: @Composable AnimatedVisibilityScope.(Float) -> Unit = { rotation ->
        Image(
            painter = painterResource(id = R.drawable.ic_standard_chevron_up),
            contentDescription = null,
            modifier = Modifier.rotate(rotation)
        )
    }
    //endregion Chevron Up Content

    // The rider's picture in the rider card (PostOrderStatusCard).
    val riderIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_tabbar_person_on),
            contentDescription = null
        )
    }

    // Call button icon of the rider card (PostOrderStatusAction).
    val callIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_standard_phone),
            contentDescription = null
        )
    }

}

package io.renvanor.customer.uicore.component

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Preview para el icono del botón cerrar.
 */
internal val CloseIconPreview: @Composable () -> Unit =
    {
        Icon(
            painter = painterResource(id = R.drawable.ic_standard_close),
            contentDescription = stringResource(id = R.string.common_button_close),
            modifier = Modifier.size(LocalJungleDimensions.current.grid2),
        )
    }

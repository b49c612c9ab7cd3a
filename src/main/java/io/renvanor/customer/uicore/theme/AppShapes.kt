package io.renvanor.customer.uicore.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Shapes used in the app.
 */
internal object AppShapes {

    /**
     * Small and medium share an 8dp radius; large uses 2dp.
     */
    private val small = RoundedCornerShape(8.dp)
    private val medium = RoundedCornerShape(8.dp)
    private val large = RoundedCornerShape(2.dp)

    val materialShapes = Shapes(
        small = small,
        medium = medium,
        large = large
    )

    /**
     * Rounds only the top corners, by 16dp, and leaves the bottom edge square.
     */
    val largeShape = RoundedCornerShape(
        topStart = 16.dp,
        topEnd = 16.dp,
        bottomStart = 0.dp,
        bottomEnd = 0.dp
    )
}

/**
 * The modal bottom sheets' shape, as the checkout screen reads it (and the address and banner
 * sheets as BottomSheetShape): [AppShapes.largeShape].
 */
internal val bottomSheetShape get() = AppShapes.largeShape
internal object BottomSheetShape : Shape by AppShapes.largeShape

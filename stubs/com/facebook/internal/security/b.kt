// Stand-in for com.facebook.internal.security.b, an R8-merged class that holds Kotlin collection
// helpers among others: M(x) is listOf(x), N(array) and N(a, b, ...) are listOf(...); p(context,
// permission) tells whether the app holds a permission (ContextCompat.checkSelfPermission);
// s(...) builds the favourite events' properties; B() (also top-level) reads the theme's
// dimensions; f(...) is the post-order status card.
package com.facebook.internal.security

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.obtador.pookie.core.PookieProperties
import io.renvanor.customer.feature.postorder.presentation.components.PostOrderComposables2
import io.renvanor.customer.feature.postorder.presentation.entity.OrderStatusViewData
import io.renvanor.customer.uicore.component.stages.StagesRow
import io.renvanor.customer.uicore.uistate.LoadableState
import io.renvanor.libraries.thejungle.foundation.JungleDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography

/** The theme's dimensions, as [b.B] reads them. */
@Composable
fun B(): JungleDimensions = LocalJungleDimensions.current

object b {
    /** The properties of the favourite added/removed events, keyed as the product events key them. */
    @JvmStatic fun s(
        price: Double, source: String, productId: String, productName: String, discount: String,
        storeId: String, storeName: String, available: Boolean, fromCarouselExpanded: Boolean,
    ): PookieProperties = PookieProperties().apply {
        putString("id", productId)
        putString("name", productName)
        putNumber("price", price)
        putString("source", source)
        putString("discount", discount)
        putString("storeId", storeId)
        putString("storeName", storeName)
        putBoolean("available", available)
        putBoolean("fromCarouselExpanded", fromCarouselExpanded)
    }

    @JvmStatic fun <T> M(element: T): List<T> = listOf(element)

    @JvmStatic fun <T> N(elements: Array<out T>): List<T> = elements.asList()

    @JvmStatic @JvmName("N_vararg") fun <T> N(vararg elements: T): List<T> = elements.asList()

    @JvmStatic fun p(context: android.content.Context, permission: String): Boolean =
        androidx.core.content.ContextCompat.checkSelfPermission(context, permission) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED

    /** The theme's dimensions. */
    @JvmStatic @Composable fun B(): JungleDimensions = LocalJungleDimensions.current

    /**
     * The post-order status card: the status, with the button that explains the estimated delivery
     * time ([onActionClick]), the delivery description and the progress stages.
     */
    @JvmStatic @Composable
    fun f(modifier: Modifier, uiState: LoadableState<OrderStatusViewData>, onActionClick: () -> Unit) {
        val status = uiState.content
        Card(modifier = modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(B().contentPadding)) {
                status.statusTextRes?.let { res ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(text = stringResource(res), modifier = Modifier.weight(1f), style = LocalJungleTypography.current.heading.medium)
                        IconButton(onClick = onActionClick, content = PostOrderComposables2.estimatedDeliveryInfoIcon)
                    }
                }
                Text(text = status.deliveryDescription, style = LocalJungleTypography.current.paragraph.medium.regular)
                StagesRow(stages = status.stages, modifier = Modifier.padding(top = B().contentPadding))
            }
        }
    }
}

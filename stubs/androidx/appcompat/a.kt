// Stand-in for the R8-merged helper class androidx.appcompat.a: Compose resource painters, the
// product badge mapping and the product image loader, handed on to painterResource and Coil.
package androidx.appcompat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import io.renvanor.customer.feature.product.domain.model.Product
import io.renvanor.customer.uicore.component.ComponentInfo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

object a {
    /** The product badges as card badge infos: a discount shows its percentage, a featured badge the featured label (EmptyInfo). */
    fun o(badges: List<Product.Badge>): ImmutableList<ComponentInfo> = badges.map {
        when (it) {
            is Product.Badge.Discount -> ComponentInfo.Discount(it.percentage)
            Product.Badge.Featured -> ComponentInfo.EmptyInfo
        }
    }.toImmutableList()

    /** painterResource for [id]; the composer argument of the R8 form is not needed. */
    @Composable
    fun t(id: Int, composer: Composer): Painter = painterResource(id)

    /** The image at [url], fitted into [modifier]; a grey box while [isPlaceholder]. */
    @Composable
    fun f(url: String, isPlaceholder: Boolean, modifier: Modifier) {
        if (isPlaceholder) {
            Box(modifier.background(Color(0xFFE3E3E3)))
        } else {
            AsyncImage(model = url, contentDescription = null, modifier = modifier, contentScale = ContentScale.Fit)
        }
    }
}

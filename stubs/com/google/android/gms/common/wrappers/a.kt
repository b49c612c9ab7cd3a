// Stand-in for com.google.android.gms.common.wrappers.a, an R8-merged class of outlined helpers; here only the Apollo adapter
// helpers that R8 moved into it (g0: read the __typename field that opens a polymorphic object), handing on to the real Apollo 3 API,
// s0, the catalog-product mapper (see s0.kt) called as a.s0(product), n0, which runs a suspending block in its own coroutine scope, and U(text),
// whether a text is neither null nor empty; t0, W, u0, w0, v0: the product-list mappers (badge, traits, brand, discount,
// bundle item, as in ProductDetailsHelpers.kt) for products fetched by id; j(modifier, steps), the post-order status
// step list (each reached step's title and time).
package com.google.android.gms.common.wrappers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.apollographql.apollo3.api.json.JsonReader
import com.facebook.internal.security.B
import io.renvanor.customer.feature.postorder.presentation.entity.OrderStatusStepViewData
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography
import com.apollographql.apollo3.api.json.readTypename
import io.renvanor.customer.common.product.domain.model.ProductSummary
import androidx.compose.ui.text.input.C
import io.renvanor.customer.feature.product.domain.model.Product
import io.renvanor.graphql.fragment.BrandFragment
import io.renvanor.graphql.fragment.BundleFragment
import io.renvanor.graphql.fragment.Catalog
import io.renvanor.graphql.fragment.DiscountInfoFragment
import io.renvanor.graphql.fragment.MonetaryAmountFragment
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.fragment.ProductListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

object a {
    @JvmStatic
    fun g0(reader: JsonReader): String = reader.readTypename()

    @JvmStatic
    fun s0(product: Catalog): ProductSummary = product.s0()

    @JvmStatic
    fun s0(product: ProductListFragment): ProductSummary = product.s0()

    suspend fun <T> n0(block: suspend CoroutineScope.() -> T): T = coroutineScope(block)

    @JvmStatic
    fun U(text: String?): Boolean = !text.isNullOrEmpty()

    /** The post-order status step list: each reached step's title beside the time it was reached. */
    @JvmStatic @Composable
    fun j(modifier: Modifier, steps: List<OrderStatusStepViewData>) {
        Card(modifier = modifier) {
            Column(modifier = Modifier.padding(B().contentPadding)) {
                steps.forEach { step ->
                    Row {
                        Text(text = stringResource(step.titleRes), modifier = Modifier.weight(1f),
                            style = LocalJungleTypography.current.paragraph.medium.regular)
                        Text(text = step.time, style = LocalJungleTypography.current.paragraph.medium.regular)
                    }
                }
            }
        }
    }

    fun t0(badge: ProductBadge, discount: String?): Product.Badge? = badge.t0(discount)

    fun W(traits: List<ProductTrait>): List<Product.DietaryLabel> = traits.W()

    fun u0(brand: BrandFragment): Product.Brand = Product.Brand(brand.id, brand.name)

    // The fetched products' original prices are MonetaryAmountFragment objects.
    fun w0(info: DiscountInfoFragment): Product.DiscountInfo =
        Product.DiscountInfo(C(info.originalPrice as MonetaryAmountFragment), info.discount)

    fun v0(bundle: BundleFragment): Product.BundleProduct = with(bundle.productDetails) {
        Product.BundleProduct(
            id = bundle.id,
            quantity = bundle.quantity,
            name = name,
            caption = caption,
            price = C(price as MonetaryAmountFragment),
            discountInfo = discountInfo?.let { Product.DiscountInfo(C(it.originalPrice), it.discount) },
            badges = badges.mapNotNull { it.t0(discountInfo?.discount) },
            thumbnail = thumbnails.firstOrNull().toString(),
        )
    }
}

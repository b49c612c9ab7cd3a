package io.renvanor.customer.uicore.component

import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.productcards.stringres.ProductCardDescriptions
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProductCardDescriptionsTest {

    @Test
    fun spokenDescriptionKeepsItsOrderAndLeavesOutBlankParts() {
        val res = RuntimeEnvironment.getApplication().resources
        val description = ProductCardDescriptions(res).buildDescription(
            badges = persistentListOf(ComponentInfo.Info("new"), ComponentInfo.Discount("-20%"), ComponentInfo.Discount("-5%")),
            name = "Milk",
            caption = null,
            price = "1,20 €",
            preDiscountedPrice = " ",
            productLabel = ProductLabel.Vegan,
            isOutOfStock = true
        )
        val expected = listOf(
            "Milk",
            res.getString(R.string.product_label_vegan),
            res.getString(R.string.common_out_of_stock_description),
            res.getString(R.string.product_price_description, "1,20 €"),
            res.getString(R.string.product_discount_description, "-20%")
        ).joinToString()
        assertEquals(expected, description)
    }
}

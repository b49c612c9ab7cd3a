/*
 * Maps domain product summaries to the UI card model ProductSummaryUi. toPresentationModels
 * matches each product to its ProductChanged entry by id to get favourite state and cart quantity,
 * falling back to not-favourite and zero. It also picks the price asterisk by country code.
 * toPresentationModel then derives stock state, add-to-cart availability, accessibility text and
 * removal tracking data from the summary's quantity limits. toProductLabel turns dietary labels
 * into UI labels.
 */
package io.renvanor.customer.common.mappers

import androidx.activity.p
import androidx.appcompat.a
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartProductTrackingMetaData
import io.renvanor.customer.common.domain.ProductEvent
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.feature.product.domain.model.Product
import io.renvanor.customer.uicore.component.ProductLabel
import io.renvanor.customer.uicore.component.productcards.BundleProductSummaryUi
import io.renvanor.customer.uicore.component.productcards.stringres.ProductCardDescriptions

class ProductPresentationMapper(
  private val stringResources: ProductCardDescriptions,
) {
  // The when has no else, so adding a Product.DietaryLabel will not compile until it is mapped here.
  fun toProductLabel(label: Product.DietaryLabel): ProductLabel =
    when (label) {
      Product.DietaryLabel.FROZEN -> ProductLabel.Frozen
      Product.DietaryLabel.CHILLED -> ProductLabel.Chilled
      Product.DietaryLabel.VEGAN -> ProductLabel.Vegan
      Product.DietaryLabel.VEGETARIAN -> ProductLabel.Vegetarian
      Product.DietaryLabel.BIO -> ProductLabel.Organic
      Product.DietaryLabel.CO2_NEUTRAL -> ProductLabel.CarbonNeutral
      Product.DietaryLabel.FAIR_TRADE -> ProductLabel.FairTrade
      Product.DietaryLabel.LOCAL -> ProductLabel.Local
      Product.DietaryLabel.GLUTEN_FREE -> ProductLabel.GlutenFree
      Product.DietaryLabel.HALAL -> ProductLabel.Halal
      Product.DietaryLabel.KOSHER -> ProductLabel.Kosher
      Product.DietaryLabel.LACTOSE_FREE -> ProductLabel.LactoseFree
    }

  /**
   * When withAsteric is set, a "*" is appended only to the displayed price. The pre-discount price
   * and the content description keep the plain formatted price.
   */
  fun toPresentationModel(
    productSummary: ProductSummary,
    isFavourite: Boolean,
    numberInCart: Int,
    withAsteric: Boolean,
  ): ProductSummaryUi {
    val badges = a.o(productSummary.badges)
    // Only the first dietary label is shown, and an empty labels list gives null.
    val productLabel = productSummary.labels.map { label ->
      toProductLabel(label)
    }.firstOrNull()
    // The usable limit is maxQuantity capped by onHand. With minQuantity 3, maxQuantity 10 and
    // onHand 2, an empty cart is marked out of stock because 3 > 2, and adding is disabled. With 2
    // already in the cart, the product is not out of stock, but 2 + 1 > 2 still disables adding.
    // The tracking "available" flag is the negation of that same out-of-stock test. The content
    // description, by contrast, only receives the raw isOutOfStock flag.
    return ProductSummaryUi(
      id = productSummary.id,
      brandName = productSummary.brand?.name,
      nameAndInfo = productSummary.name,
      caption = productSummary.caption,
      price = if (withAsteric) "${productSummary.price.formatted}*" else productSummary.price.formatted,
      imageUrl = productSummary.thumbnails.firstOrNull(),
      numberInCart = numberInCart,
      badges = badges,
      productLabel = productLabel,
      discountInfo = productSummary.discountInfo?.run {
        // Without discountInfo, this field is null, and so is the description's
        // preDiscountedPrice.
        ProductSummaryUi.DiscountInfo(
          preDiscountedPrice = originalPrice.formatted,
          discountPercentage = discount
        )
      },
      isFeatured = productSummary.badges.contains(Product.Badge.Featured),
      isFavourite = isFavourite,
      isOutOfStock = productSummary.isOutOfStock ||
          (numberInCart == 0 && productSummary.minQuantity > productSummary.maxQuantity.coerceAtMost(productSummary.onHand)),
      cartValidationData = CartValidationData(product = productSummary),
      isEditQuantityEnabled = true,
      isAddToCartEnabled = (if (numberInCart == 0) productSummary.minQuantity else numberInCart + 1) <=
          productSummary.maxQuantity.coerceAtMost(productSummary.onHand),
      contentDescription = stringResources.buildDescription(
        badges = badges,
        name = productSummary.name,
        caption = productSummary.caption,
        price = productSummary.price.formatted,
        preDiscountedPrice = productSummary.discountInfo?.originalPrice?.formatted,
        productLabel = productLabel,
        isOutOfStock = productSummary.isOutOfStock
      ),
      removeFromCartData = RemoveFromCartData(
        productId = productSummary.id,
        minQuantity = productSummary.minQuantity,
        trackingMetaData = RemoveFromCartProductTrackingMetaData(
          productName = productSummary.name,
          price = productSummary.price.unsafeValue,
          discount = productSummary.discountInfo?.discount,
          available = !(
                  productSummary.isOutOfStock ||
                          (numberInCart == 0 && productSummary.minQuantity > productSummary.maxQuantity.coerceAtMost(
                            productSummary.onHand
                          )))
        )
      ),
      isBundle = productSummary.isBundle,
      bundleProducts = productSummary.bundleProducts?.let { bundleProducts ->
        p.n1(
          bundleProducts.map { p ->
            BundleProductSummaryUi(
              p.id,
              p.name,
              p.thumbnail,
              p.quantity,
              stringResources.buildDescription(
                a.o(p.badges),
                p.name,
                p.caption,
                p.price.formatted,
                p.discountInfo?.originalPrice?.formatted
              ),
              p.caption,
            )
          }
        )
      }
    )
  }

  /**
   * Each product searches productActions linearly, and with duplicate ids the first matching event
   * wins. Products with no matching event are shown as not favourite with none in the cart.
   */
  fun toPresentationModels(
    products: List<ProductSummary>,
    productActions: List<ProductEvent.ProductChanged>,
    countryCode: Int,
  ) = products.map { product ->
    // Prices get an asterisk for every country code except 8
    productActions.firstOrNull { p -> p.id == product.id }
      ?.let { productAction ->
        toPresentationModel(
          product,
          productAction.isFavorite,
          productAction.quantity,
          countryCode != 8
        )
      } ?: toPresentationModel(
      product, isFavourite = false, numberInCart = 0, withAsteric = countryCode != 8
    )
  }
}

/*
 * Toggles the shown product's favorite state on a debounced click and keeps settings, analytics,
 * the server and event subscribers in step. Adding tracks an event, appends the id to favoriteIds
 * and the product to cartLines; removing tracks another event and takes both out again. Either way
 * the fragment's favorite text and icon are updated, settings are saved, an addToFavorites request
 * sends the product id with the new state as addItem, and a FavoriteChangedEvent is posted on the
 * default EventBus.
 */
package app.checkout2

import android.view.View
import app.productlist2.DebouncedClickListener
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.fragments.ProductFragment
import app.analytics3.ProductMapper
import app.analytics2.EventFactory
import app.analytics2.ProductViewed
import app.analytics2.ProductSelected
import app.cart.AppEvents
import app.tracking.AnalyticsEvents
import app.tracking.AnalyticsEventType
import app.flags.FlagMapBuilder
import app.json.FlagMap
import app.api.ApiRequest
import org.greenrobot.eventbus.EventBus

class ProductFavoriteClickListener(private val productFragment: ProductFragment) : DebouncedClickListener() {

    override fun onDebouncedClick(view: View) {
        // The flag is flipped first, so the branch choice, the UI updates and the addItem flag all
        // read the new state.
        productFragment.product.isFavorite = !productFragment.product.isFavorite
        if (productFragment.product.isFavorite) {
            if (productFragment.appSettings.favoriteIds.size == 0) {}
            MarketplaceApplication.analytics().track(
              EventFactory.create(
                "Product Added to Favourites",
                ProductViewed(ProductMapper.createProductData(productFragment.product))
              )
            )
            // favoriteIds gets the id while cartLines gets the product object itself; the removal
            // branch mirrors this pairing.
            productFragment.appSettings.favoriteIds.add(productFragment.product.id)
            productFragment.appSettings.cartLines.add(productFragment.product)
            if (productFragment.collectionData != null) {
                productFragment.product
                // The wishlist event is tracked only when collectionData is non-null.
                MarketplaceApplication.analytics().track(AnalyticsEvents.create(AnalyticsEventType.PRODUCT_ADDED_TO_WISHLIST))
            }
            productFragment.updateFavoriteDescription(productFragment.product.isFavorite)
            productFragment.updateFavoriteIcon(productFragment.product.isFavorite)
        } else {
            MarketplaceApplication.analytics().track(
              EventFactory.create(
                "Product Removed From Favourites",
                ProductSelected(ProductMapper.createProductData(productFragment.product))
              )
            )
            productFragment.appSettings.cartLines.remove(productFragment.product)
            productFragment.appSettings.favoriteIds.remove(productFragment.product.id)
            if (productFragment.collectionData != null) {
                productFragment.product
            }
            productFragment.updateFavoriteDescription(productFragment.product.isFavorite)
            productFragment.updateFavoriteIcon(productFragment.product.isFavorite)
        }
        // Settings are saved before the request is sent, so the local change is stored whatever
        // the server call returns.
        productFragment.appSettings.save()
        val builder = FlagMapBuilder.newFlagMap()
        (builder.value as FlagMap).put("productId", productFragment.product.id)
        builder.putBooleanFlag("addItem", productFragment.product.isFavorite)
        val params = builder.value as FlagMap
        ApiRequest.create("addToFavorites").run {
            setParams(params)
            send(1)
        }
        AppEvents.instance ?: run { AppEvents.instance = AppEvents() }
        AppEvents.instance!!
        // Subscribers receive only the product id and must read the new favorite state elsewhere.
        EventBus.getDefault().post(AppEvents.FavoriteChangedEvent(productFragment.product.id))
    }

}

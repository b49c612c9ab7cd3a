package app.flows

import app.adapters.ProductCustomizationAdapter
import app.productlist2.ItemAdapter
import com.dravirel.getgoodys.fragments.ProductFragment
import com.dravirel.getgoodys.pojos.services.ProductCustomizationItem

/**
 * A customization of the product page was picked or dropped: the choices are shown again and the
 * price and add button follow (the selection limits are checked when adding).
 */
class ValidationCallback(
    private val fragment: ProductFragment,
    private val adapter: ProductCustomizationAdapter
) : ItemAdapter<ProductCustomizationItem> {
    override fun run(o: ProductCustomizationItem?) {
        if (fragment.isUnavailable()) return
        adapter.notifyDataSetChanged()
        fragment.updatePriceAndButtons()
    }
}

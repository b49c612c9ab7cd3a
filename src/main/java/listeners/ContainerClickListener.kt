/*
 * A single click-listener class serves several screens. Each public constructor accepts one screen
 * or view-holder type and stores it as Any, and onClick picks the action by checking the stored
 * object's runtime type. The branches open the chat, choose the "other" address kind, show a
 * product-suggestion dialog, reset search, lower a product's quantity, start sign-in after a
 * location-permission check, send a cart-open analytics event, and make a single choice among
 * customization options. The primary constructor is private, so only those eight types can be
 * stored.
 */
package listeners

import android.view.View
import app.adapters.ProductCustomizationAdapter
import com.dravirel.getgoodys.pojos.services.ProductCustomizationItem
import android.widget.EditText
import android.widget.ImageView
import app.cart.AppEvents
import app.cart.CartManager
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.activities.BaseActivity
import com.dravirel.getgoodys.api.Api
import com.dravirel.getgoodys.features.search.SearchFragment
import com.dravirel.getgoodys.fragments.BasketFragment
import com.dravirel.getgoodys.fragments.FinalGridFragment
import com.dravirel.getgoodys.fragments.ProductFragment
import com.dravirel.getgoodys.libs.alertdialog.AddressDetailsSheet
import com.dravirel.getgoodys.pojos.Address
import com.dravirel.getgoodys.ui.components.SupportButtonsCustomView
import com.freshchat.consumer.sdk.Freshchat
import dialogs.InputDialog

/**
 * The old screens' click listener for one button each, told apart by the screen it was made for:
 * the support buttons' chat, the address sheet's "other" kind, the basket's product suggestion,
 * the search's clear button, the product page's minus button, the start screen's sign-in and a
 * product option's radio button.
 */
class ContainerClickListener private constructor(private val target: Any) : View.OnClickListener {

    constructor(view: SupportButtonsCustomView) : this(view as Any)
    constructor(sheet: AddressDetailsSheet) : this(sheet as Any)
    constructor(fragment: BasketFragment) : this(fragment as Any)
    constructor(fragment: SearchFragment) : this(fragment as Any)
    constructor(fragment: ProductFragment) : this(fragment as Any)
    constructor(activity: BaseActivity) : this(activity as Any)
    constructor(fragment: FinalGridFragment) : this(fragment as Any)
    constructor(holder: ProductCustomizationAdapter.ItemHolder) : this(holder as Any)

    override fun onClick(view: View) {
        when (target) {
            is SupportButtonsCustomView -> Freshchat.showConversations(target.context)
            is AddressDetailsSheet -> {
                // Records the kind on the sheet's address first. It then shows the free-text field
                // and greys the home and work icons while marking the other icon, so the icons
                // match the stored kind.
                target.address.addressType = Address.AddressType.OTHER
                // requireView throws when the sheet has no view, so this branch relies on the
                // click coming from a shown sheet.
                val root = target.requireView()
                root.findViewById<EditText>(R.id.addressOther).visibility = View.VISIBLE
                root.findViewById<ImageView>(R.id.imageViewHome).setBackgroundResource(R.drawable.circle_grey)
                root.findViewById<ImageView>(R.id.imageViewWork).setBackgroundResource(R.drawable.circle_grey)
                root.findViewById<ImageView>(R.id.imageViewOther).setBackgroundResource(R.drawable.circle_secondary)
            }
            is BasketFragment -> {
                // requireContext throws if the fragment is not attached, so the dialog is only
                // built while the basket is on screen.
                val dialog = InputDialog(target.requireContext())
                dialog.setTitle(R.string.suggest_product)
                // Blank or whitespace-only text is dropped, and anything else is sent through
                // Api.suggestItems.
                dialog.setOnSubmitListener { text -> if (text.isNotBlank()) Api.getInstance().suggestItems(text) }
                dialog.show()
            }
            is SearchFragment -> target.resetSearch()
            is ProductFragment -> {
                val product = target.product
                // There are two modes. Without selectQuantityFirst the cart changes at once to one
                // fewer item. With it, only the quantity on the page drops, and never below 1.
                if (!target.cart.selectQuantityFirst) {
                    // addItem is given the new count, itemsOrdered - 1, so 3 becomes 2. The page
                    // and the product-changed listeners are refreshed only when addItem returns
                    // true.
                    if (CartManager.getInstance().addItem(target.activity, product, product.itemsOrdered - 1, target.customizations, null, null)) {
                        target.updateQuantity()
                        AppEvents.getInstance().notifyProductChanged(product.id)
                    }
                } else if (target.quantity > 1) {
                    // Stops at 1: with quantity 2 a click leaves 1, and with 1 nothing changes.
                    target.quantity--
                    target.updateQuantity()
                }
            }
            is BaseActivity -> if (target.checkLocationPermission(true)) target.showAuthPicker(true)
            is FinalGridFragment -> target.analyticsTracker.openCart(target.activity, target.service, target.collectionData)
            // A radio option: it becomes the one chosen in its group and the product page is told.
            is ProductCustomizationAdapter.ItemHolder -> {
                val adapter = target.adapter
                // If the item at that position is not a ProductCustomizationItem, the click ends
                // with nothing changed.
                val option = adapter.getItem(target.adapterPosition) as? ProductCustomizationItem ?: return
                // Clears every option sharing the chosen option's groupName before selecting it,
                // so the group ends with exactly one selected option. For example, with options A
                // and B in the same group and A selected, tapping B clears A and sets B.
                for (i in 0 until adapter.itemCount) {
                    val other = adapter.getItem(i) as? ProductCustomizationItem ?: continue
                    if (other.groupName == option.groupName) other.isSelected = false
                }
                option.isSelected = true
                // The whole list is redrawn because options anywhere in the group may have
                // changed.
                adapter.notifyDataSetChanged()
                // selector is nullable. When it is set, it receives the chosen option after the
                // list has been updated.
                adapter.selector?.run(option)
            }
        }
    }
}

/*
 * Shows the detail page for the model's active product and keeps its price, quantity and
 * add-to-cart controls in step with the cart. onViewCreated reads the product and the fragment
 * arguments, fills every label, expandable legal section, image page and customization list, wires
 * the click listeners, and starts loading related products through the view model.
 * updatePriceAndButtons recomputes the button state and the formatted total; it runs after setup,
 * after a successful add and on reset. onAddClicked validates customizations before addToCart puts
 * the item in the model's cart and fires the AppEvents notifications. While the fragment is
 * started, EventBus delivers cart updates to updateCart, which passes them to the related product
 * lists.
 */
package com.dravirel.getgoodys.fragments

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.pojos.CollectionData
import com.dravirel.getgoodys.pojos.services.MenuItemObject
import com.dravirel.getgoodys.pojos.services.ServiceObject
import com.dravirel.getgoodys.ui.components.ExpandableCustomView
import com.dravirel.getgoodys.ui.components.ProductListView
import com.dravirel.getgoodys.utils.AppUtils
import com.dravirel.getgoodys.utils.NonScrollingManager
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import app.adapters.ProductCustomizationAdapter
import app.analytics2.EventFactory
import app.analytics2.ProductRecommendationsViewed
import base.AppResources
import app.catalog.BaseActivity2
import app.cart.AppEvents
import app.cart.CartManager
import cart.OrderNavigator
import app.checkout2.IngredientsNutritionEntity
import com.dravirel.getgoodys.pojos.services.IProductCustomizationItem
import app.checkout2.IngredientsNutritionView
import app.checkout2.ProductFavoriteClickListener
import app.checkout2.Screen
import app.ui.click.ClickHandler
import app.clicks.DispatchingClickListener
import app.flows.ValidationCallback
import app.checkout.helpers.IntegerAdder
import app.analytics3.ProductMapper
import app.ui.ObserverDispatcher
import app.productlist2.DebouncedClickListener
import products.ListOfProductTypes
import tracking.TrackingEvents
import ui.ContainerClickListener
import viewmodels.ProductViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale
import java.util.regex.Pattern

/**
 * The second superclass argument is the inverse of the cart's addToOrderOnProductView flag, read
 * once when the fragment is constructed; the same flag, read later through model, picks between
 * the local quantity and the product's ordered count.
 */
class ProductFragment : MainFragment(Screen.PRODUCT, !CartManager.getInstance().addToOrderOnProductView) {
    companion object {
        /** The companion itself, as a static field the merged runnable reads (R8 class-init read). */
        @JvmField
        val companion = this
    }

    /**
     * The ProductViewModel is scoped to this fragment by viewModels() and is created lazily on
     * first access, which is the observe call in onViewCreated.
     */
    private val viewModel4: ProductViewModel by viewModels()

    /** The cart, as the recommendation observer reads the store's products (itemsById) from it. */
    @JvmField
    val dataManager: CartManager = CartManager.getInstance()

    /**
     * Assigned from model.activeProduct at the start of onViewCreated; any method that reads it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var product: MenuItemObject
    /**
     * Taken from product.service in onViewCreated, before the customization adapter and
     * updatePriceAndButtons read it for the service and its currency.
     */
    lateinit var serviceObject: ServiceObject
    /**
     * Read from the "isEditable" argument (default false); when false, updatePriceAndButtons hides
     * the add button layout whatever the other flags say.
     */
    var isEditable = false
    /**
     * Read from the "showStore" argument; it only decides whether the view-store button is
     * visible.
     */
    var showStore: Boolean = false
    /**
     * Parsed from the "collectionData" JSON argument and left null when that argument is missing;
     * it is passed to the image pager, to model.addItem and to the tracking events.
     */
    var collectionData: CollectionData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.product_fragment, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so updateCart receives cart events only between onStart
        // and onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (arguments?.getString("collectionData"))?.let {
            collectionData = Gson().fromJson(
                it,
                CollectionData::class.java
            )
        }

        product = model.activeProduct
        // In add-on-product-view mode the local quantity starts from what is already ordered, or 1
        // when nothing is, e.g. itemsOrdered 3 gives quantity 3 and itemsOrdered 0 gives 1.
        if (model.addToOrderOnProductView) {
            quantity = if (product.itemsOrdered == 0) {
                1
            } else {
                product.itemsOrdered.toInt()
            }
        }
        // The favorite flag is recomputed from the model's favoriteIds each time the view is
        // created, so the icon and description below reflect the current list.
        product.isFavorite = model.favoriteIds.contains(product.id)
        // The icon is made visible first and hidden again only when favorites are disabled.
        requireView().findViewById<ImageView>(R.id.favorite).visibility = View.VISIBLE
        if(AppUtils.isFavoritesEnabled()){
            updateFavoriteIcon(product.isFavorite)
        } else {
            requireView().findViewById<ImageView>(R.id.favorite)?.visibility = View.GONE
        }

        val isPromoLabelEmpty = AppUtils.isEmpty(product.promoTag)
        if (isPromoLabelEmpty) {
            requireView().findViewById<TextView>(R.id.promoTag).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.promoTag).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.promoTag).text = product.promoTag
        }


        // The add and remove images hand this fragment to their listeners, while the text button
        // and the bottom layout both call onAddClicked; the bottom layout goes through
        // DebouncedClickListener's onDebouncedClick.
        requireView().findViewById<ImageView>(R.id.add).setOnClickListener(DispatchingClickListener(this))
        requireView().findViewById<TextView>(R.id.addItem).setOnClickListener {
            onAddClicked()
        }
        requireView().findViewById<ImageView>(R.id.remove).setOnClickListener(
                ContainerClickListener(this)
            )

        requireView().findViewById<RelativeLayout>(R.id.addToOrderLayout)?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                onAddClicked()
            }
        })

        // The section is shown when either list is non-empty. A list that is non-null but empty
        // still gets its bold header. For additives [a, b] and allergens [c], the text becomes
        // "Additives\nA\nB\n\nAllergens\nC", with each header line in bold.
        if (!product.additives.isNullOrEmpty() || !product.allergens.isNullOrEmpty()) {
            requireView().findViewById<ExpandableCustomView>(R.id.allergensAdditivesView).visibility = View.VISIBLE
            val context = requireContext()
            val additives = product.additives
            val allergens = product.allergens
            val builder = SpannableStringBuilder("")
            if (additives != null) {
                // bold section header
                val span = StyleSpan(Typeface.BOLD)
                val start = builder.length
                builder.append(context.getString(R.string.additives) + "\n")
                // SPAN_INCLUSIVE_EXCLUSIVE excludes text appended at the span's end, so the labels
                // that follow are not bold.
                builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                for (i in additives.indices) {
                    builder.append(additives[i].label.capitalize())
                    // A newline goes only between labels, so the section has no trailing line
                    // break.
                    if (i != additives.indices.last) {
                        builder.append("\n")
                    }
                }
            }
            // The blank line separating the two sections is added only when both lists are
            // non-null.
            if (additives != null && allergens != null) {
                builder.append("\n\n")
            }
            if (allergens != null) {
                val span = StyleSpan(Typeface.BOLD)
                val start = builder.length
                builder.append(context.getString(R.string.allergens) + "\n")
                builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                for (i in allergens.indices) {
                    builder.append(allergens[i].label.capitalize())
                    if (i != allergens.indices.last) {
                        builder.append("\n")
                    }
                }
            }
            // The built text goes into a plain drop-down TextView, and setContent gets a
            // performedCta event named after the section.
            val view = createDropDownTextView().also {
                it.text = builder
            }
            requireView().findViewById<ExpandableCustomView>(R.id.allergensAdditivesView)
                    .setContent(
                            getString(R.string.additives_allergens),
                            view,
                            EventFactory.performedCta("Allergens & Additives Clicked")
                    )
        } else {
            requireView().findViewById<ExpandableCustomView>(R.id.allergensAdditivesView).visibility = View.GONE
        }

        // The section is hidden only when the ingredients are null or empty and the nutrition
        // information is null or empty; either one alone is enough to show it.
        if (product.ingredients.isNullOrEmpty() && (product.nutritionInformation == null || product.nutritionInformation?.isEmpty() == true)) {
            requireView().findViewById<ExpandableCustomView>(R.id.ingredientsAndNutritionDropDown).visibility = View.GONE
        } else {
            requireView().findViewById<ExpandableCustomView>(R.id.ingredientsAndNutritionDropDown).visibility = View.VISIBLE
            // The nutrition information is converted to a view entity with the fragment's
            // resources; a null value stays null in the entity.
            val ingredientNutrition = IngredientsNutritionView(requireContext(), null, 0).apply {
                setData(IngredientsNutritionEntity(
                        product.ingredients,
                        product.nutritionInformation?.toViewEntity(resources)
                ))
            }
            requireView().findViewById<ExpandableCustomView>(R.id.ingredientsAndNutritionDropDown)
                    .setContent(
                            getString(R.string.legal_ingredients_nutritional),
                            ingredientNutrition,
                            EventFactory.performedCta("Ingredients List Clicked")
                    )
        }

        val producerInfo = product.producerInformation ?: ""
        // The section is hidden when every piece from split is blank, which covers a null
        // producerInformation through the "" fallback.
        if (producerInfo.split(*charArrayOf()).all { it.isBlank() }) {
            requireView().findViewById<ExpandableCustomView>(R.id.supplierInfoView).visibility = View.GONE
        } else {
            val title = getString(R.string.legal_producer_info)

            val producerInfoText = producerInfo.split(*charArrayOf())
                    .joinToString("\n") {
                        // Each piece is trimmed and its first character title-cased if it is
                        // lowercase; e.g. the piece "  farm shop " becomes "Farm shop". Pieces are
                        // joined with newlines.
                        it.trim().replaceFirstChar { ch -> if (ch.isLowerCase()) ch.titlecase(Locale.getDefault()) else ch.toString() }
                    }

            requireView().findViewById<ExpandableCustomView>(R.id.supplierInfoView).visibility = View.VISIBLE
            requireView().findViewById<ExpandableCustomView>(R.id.supplierInfoView)
                    .setContent(
                            title,
                            createDropDownTextView().also {
                                it.text = producerInfoText
                            },
                            EventFactory.performedCta("Producer Information Clicked")
                    )
        }

        val prepStorageInfo = product.storageAndPreparation ?: ""
        // Unlike the producer text, preparation and storage text is shown as given, without
        // trimming or capitalizing.
        if (prepStorageInfo.isBlank()) {
            requireView().findViewById<ExpandableCustomView>(R.id.preparationStorageInfoView).visibility = View.GONE
        } else {
            val title = getString(R.string.legal_prep_storage)
            requireView().findViewById<ExpandableCustomView>(R.id.preparationStorageInfoView).visibility = View.VISIBLE
            requireView().findViewById<ExpandableCustomView>(R.id.preparationStorageInfoView)
                    .setContent(
                            title,
                            createDropDownTextView().also {
                                it.text = prepStorageInfo
                            },
                            EventFactory.performedCta("Preparation and Storage Clicked")
                    )
        }

        // The favorite listener gets this fragment; updateFavoriteDescription and
        // updateFavoriteIcon are the methods that keep the icon's content description and look in
        // step with the flag.
        updateFavoriteDescription(product.isFavorite)
        updateFavoriteIcon(product.isFavorite)
        requireView().findViewById<ImageView>(R.id.favorite).setOnClickListener(
            ProductFavoriteClickListener(
                this
            )
        )
        // Observing on viewLifecycleOwner drops the observer when the view is destroyed; the
        // observer is registered before the load starts, and the load is given this product's id
        // in a list.
        viewModel4.relatedProducts.observe(viewLifecycleOwner, ObserverDispatcher(this))
        viewModel4.loadRelatedProducts(ListOfProductTypes.PRODUCT, 6, arrayListOf<String>(product.id))
        // requireArguments throws when the fragment has no arguments bundle, unlike the
        // arguments?. reads above that tolerate a missing bundle.
        isEditable = requireArguments().getBoolean("isEditable", false)
        showStore = requireArguments().getBoolean("showStore", false)
        // serviceObject must be set here, before the customization adapter and the price update
        // below use it.
        serviceObject = product.service

        (requireView().findViewById<TextView>(R.id.priceText)).text =
                product.getPriceLabel(requireContext())

        // The discount label is shown only when it is non-null.
        if (product.discountLabel != null) {
            requireView().findViewById<TextView>(R.id.discount).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.discount).text = product.discountLabel
        } else {
            requireView().findViewById<TextView>(R.id.discount).visibility = View.GONE
        }


        if (product.getStrikedPriceLabel(context) != null) {
            requireView().findViewById<TextView>(R.id.strikedPrice).text =
                product.getStrikedPriceLabel(context)
            // Adding STRIKE_THRU_TEXT_FLAG with or keeps the paint flags already set on the view.
            requireView().findViewById<TextView>(R.id.strikedPrice).paintFlags =
                requireView().findViewById<TextView>(R.id.strikedPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            requireView().findViewById<TextView>(R.id.strikedPrice).visibility = View.GONE
        }

        if (product.getUnitLabel() != null) {
            requireView().findViewById<TextView>(R.id.unitType).text = product.getUnitLabel()
            requireView().findViewById<TextView>(R.id.unitType).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.unitType).visibility = View.GONE
        }

        // The description is shown only when it is neither null nor empty.
        val description: CharSequence? = product.getItemDescription()
        if (!description.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.description).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.description).text =
                product.itemDescription
        } else {
            requireView().findViewById<TextView>(R.id.description).visibility = View.GONE
        }

        val specialNote: CharSequence? = product.specialNote
        // The special note is shown only when it is non-null and not empty.
        if (specialNote?.isNotEmpty() == true) {
            requireView().findViewById<TextView>(R.id.specialNote).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.specialNote).text =
                product.specialNote
        } else {
            requireView().findViewById<TextView>(R.id.specialNote).visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.label).text = product.getItemLabel()
        requireView().findViewById<RelativeLayout>(R.id.images).visibility = View.VISIBLE

        // Every page's image gets this transitionName, and mainActivity!! throws if the fragment
        // has no activity at this point.
        val transitionName = arguments?.getString("transitionName")
        requireView().findViewById<ViewPager>(R.id.imagePager).adapter =
            ImagePagerAdapter(
                mainActivity!!,
                product,
                collectionData,
                transitionName
            )
        // Passing true lets the tabs refresh when the pager's adapter changes; the dots are shown
        // only when the product has more than one image.
        requireView().findViewById<TabLayout>(R.id.indicator).setupWithViewPager(
            requireView().findViewById<ViewPager>(R.id.imagePager),
            true
        )
        requireView().findViewById<TabLayout>(R.id.indicator).visibility =
            if (product.getImages()
                    .size > 1
            ) View.VISIBLE else View.GONE

        // The customization list is shown only when the product has at least one item. The items
        // are copied into a new ArrayList for the adapter, the list is laid out by
        // NonScrollingManager, and the adapter's selector is a ValidationCallback that holds both
        // this fragment and the adapter.
        if ((product.customizationItems != null) && product.customizationItems.size > 0) {
            val itemArrayList =
                ArrayList<IProductCustomizationItem>(product.customizationItems)
            val customizationAdapter =
                ProductCustomizationAdapter(
                    context, itemArrayList,
                    serviceObject
                )
            requireView().findViewById<RecyclerView>(R.id.customizations).adapter =
                customizationAdapter
            requireView().findViewById<RecyclerView>(R.id.customizations).visibility =
                View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.customizations).layoutManager =
                NonScrollingManager(context)
            customizationAdapter.selector = ValidationCallback(this, customizationAdapter)
        } else {
            requireView().findViewById<RecyclerView>(R.id.customizations).visibility = View.GONE
        }

        // Inclusive-tax services show the VAT note and the delivery terms text built by
        // AppResources; other services hide both.
        if (model.isInclusiveTax()) {
            requireView().findViewById<TextView>(R.id.inclVatText).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.deliveryFeedAndPaymentsTerms).visibility =
                View.VISIBLE
            //fixes the links in string resource not clickable
            requireView().findViewById<TextView>(R.id.deliveryFeedAndPaymentsTerms).movementMethod =
                LinkMovementMethod.getInstance()
            requireView().findViewById<TextView>(R.id.deliveryFeedAndPaymentsTerms).text =
                AppResources.getDeliveryTermsText(requireActivity())
        } else {
            requireView().findViewById<TextView>(R.id.deliveryFeedAndPaymentsTerms).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.inclVatText).visibility = View.GONE
        }

        // Tags need a non-null, non-empty collection and the showTags boolean resource set to
        // true; the text shown is derived from the collection's toString().
        if (product.tags != null && !product.tags.isEmpty() && resources.getBoolean(R.bool.showTags)) {
            requireView().findViewById<TextView>(R.id.tags).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tags).text =
                product.tags.toString().replace(Pattern.compile("").toRegex(), "")
        } else {
            requireView().findViewById<TextView>(R.id.tags).visibility = View.GONE
        }
        // The price is refreshed now and again from the scroller's message queue after
        // onViewCreated returns, so the posted call overrides visibilities set later in this
        // method.
        requireView().findViewById<NestedScrollView>(R.id.scroller).post(Runnable { updatePriceAndButtons() })
        updatePriceAndButtons()
        requireView().findViewById<TextView>(R.id.title).visibility = View.GONE
        // AppEvents.instance is created on first use; the cart is shown unless the product view
        // itself adds to the order.
        if (!model.addToOrderOnProductView) {
            if (AppEvents.instance == null) {
                AppEvents.instance = AppEvents()
            }
            AppEvents.instance!!.updateCartVisibility(true)
        } else {
            if (AppEvents.instance == null) {
                AppEvents.instance = AppEvents()
            }
            AppEvents.instance!!.updateCartVisibility(false)
        }

        (requireView().findViewById<View>(R.id.specialInstructions) as TextView).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    product.specialInstructions =
                        requireView().findViewById<EditText>(R.id.specialInstructions).text.toString()
                }
            }
        )

        if (product.hasSpecialInstructions) {
            requireView().findViewById<EditText>(R.id.specialInstructions).visibility = View.VISIBLE
        } else {
            requireView().findViewById<EditText>(R.id.specialInstructions).visibility = View.GONE
        }

        // This visibility does not last: the updatePriceAndButtons call posted above runs after
        // this method and sets the same layout's visibility from isEditable.
        if (!model.addToOrderOnProductView) {
            requireView().findViewById<RelativeLayout>(R.id.addButtonLayout).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.addButtonLayout).visibility =
                View.GONE
        }

        if (showStore) {
            requireView().findViewById<TextView>(R.id.viewStoreButton).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.viewStoreButton).visibility =
                View.GONE
        }


        val extraInfo = product.additionalInformation
        if (!extraInfo.isNullOrEmpty()) {
            // The outline shadow colors exist only from API 28 (P), so older devices keep the
            // default shadow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                requireView().findViewById<RelativeLayout>(R.id.additionalInfoLayout)
                    .let {
                        it.outlineSpotShadowColor =
                            requireContext().getColor(R.color.secondaryColor)
                        it.outlineAmbientShadowColor =
                            requireContext().getColor(R.color.secondaryColor)
                    }
            }
            requireView().findViewById<RelativeLayout>(R.id.additionalInfoLayout).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.additionalInfoText).text =
                product.additionalInformation
        } else {
            requireView().findViewById<RelativeLayout>(R.id.additionalInfoLayout).visibility =
                View.GONE
        }

        // subtitle1 shows the deposit text when getDepositInfo returns non-null; otherwise the run
        // branch hides it.
        product.getDepositInfo(context)?.let { depositText ->
            requireView().findViewById<TextView>(R.id.subtitle1).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.subtitle1).text = depositText
        } ?: run {
            requireView().findViewById<TextView>(R.id.subtitle1).visibility = View.GONE
        }

        val pricePerUnitText = product.getFormattedPricePerUnit()
        if (!pricePerUnitText.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.subtitle2).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.subtitle2).text = pricePerUnitText
        } else {
            requireView().findViewById<TextView>(R.id.subtitle2).visibility = View.GONE
        }

        // The view-store button passes this fragment to OrderNavigator.showStoreFromProduct.
        requireView().findViewById<TextView>(R.id.viewStoreButton)
            .setOnClickListener {
                val navigator: OrderNavigator = OrderNavigator.getInstance()
                navigator.showStoreFromProduct(this)
            }
    }

    /**
     * Always returns true. It first looks in the cart for an entry with this product's id, a price
     * of exactly 0.0 and customizations. If one is found and the minimum-selection or
     * mandatory-section check fails, this page's product is removed from the cart and cart and
     * product change events are sent. For example, a free customized item with an unfilled
     * mandatory section is dropped when the user goes back. If both checks pass, the cart is left
     * as it is.
     */
    override fun shouldHandleBackPress() : Boolean {
        val cartItems = model.cart
        val foundSimpleProductWithoutPrice =
            cartItems != null && !cartItems.isEmpty() && cartItems.firstOrNull { o: MenuItemObject ->
                o.id == product.id && o.price == 0.0 && o.hasCustomizations()
            } != null
        if (foundSimpleProductWithoutPrice) {
            val minimumQuantityErrorMessage: CharSequence = product.checkMinimumSelectionLimit(
                context
            )
            if (minimumQuantityErrorMessage.isEmpty()) {
                val mandatoryErrorMessage: CharSequence = product.checkForMandatorySection(
                    context
                )
                if (mandatoryErrorMessage.isEmpty()) {
                    return true
                }
            }
            model.cart.remove(product)
            if (AppEvents.instance == null) {
                AppEvents.instance = AppEvents()
            }
            AppEvents.instance!!.notifyCartChanged()
            if (AppEvents.instance == null) {
                AppEvents.instance = AppEvents()
            }
            AppEvents.instance!!.notifyProductChanged(product.id)
        }
        return true
    }

    /**
     * Used only in add-on-product-view mode: updatePriceAndButtons shows and multiplies by it, and
     * addToCart passes it to model.addItem. In the other mode, product.itemsOrdered drives the
     * display instead.
     */
    var quantity = 1

    /** The product list this page was opened from, as its cart events name it. */
    val customizations: CollectionData?
        get() = collectionData?.let { CollectionData(it.id, it.name, CollectionData.Type.DETAILS) }

    /**
     * A public hook that only recomputes the price and buttons; it is kept under this name so
     * callers can refresh after changing the quantity.
     */
    fun updateQuantity() = updatePriceAndButtons()

    /**
     * Passes the activity, product, quantity and a DETAILS-typed copy of the collection, the same
     * value the customizations getter builds, to model.addItem. Only when that returns true does
     * it refresh the UI and send cart and product change events.
     */
    fun addToCart(showCart: Boolean) {
        val addedToCart = model.addItem(
            this.activity,
            product, quantity, collectionData?.let { CollectionData(it.id, it.name, CollectionData.Type.DETAILS) },
                null, null
        )
        if (addedToCart) {
            updatePriceAndButtons()
            if (AppEvents.instance == null) {
                AppEvents.instance = AppEvents()
            }
            AppEvents.instance!!.notifyCartChanged()
            if (AppEvents.instance == null) {
                AppEvents.instance = AppEvents()
            }
            AppEvents.instance!!.notifyProductChanged(product.id)

            // With showCart, the back stack is walked and every entry whose name starts with
            // "product" is popped together with everything above it. Then the fragment last in the
            // manager's list is reset if it is a MainFragment.
            if (showCart) {
                OrderNavigator.getInstance()
                val appCompatActivity = mainActivity
                if (appCompatActivity != null) {
                    // drop product screens from the back stack
                    val fm = appCompatActivity.supportFragmentManager
                    val entryCount = fm.backStackEntryCount
                    for (i in 0 until entryCount) {
                        // Popping shrinks the stack, so the index is checked again against the
                        // current count. For entries [store, productA, productB], i=1 pops
                        // productA and productB, leaving a count of 1, and i=2 fails this check.
                        if (i in 0 until fm.backStackEntryCount) {
                            // name!! throws if a back stack entry has no name.
                            val entryName = fm.getBackStackEntryAt(i).name!!
                            if (entryName.startsWith("product")) {
                                try {
                                    // An IllegalStateException from the pop is caught and ignored,
                                    // and the loop moves on to the next index.
                                    fm.popBackStackImmediate(fm.getBackStackEntryAt(i).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                                } catch (e: IllegalStateException) {
                                }
                            }
                        }
                    }
                    val topFragment = appCompatActivity.supportFragmentManager.fragments.lastOrNull()
                    if (topFragment is MainFragment) {
                        topFragment.reset()
                    }
                }
            }
        }
    }

    override fun reset() {
        super.reset()
        // After the base reset, the price and buttons are recomputed so the page reflects the
        // current cart.
        updatePriceAndButtons()
    }

    fun updatePriceAndButtons() {
        // Editable pages have three button states: out of stock (dimmed text with the out-of-stock
        // background), already selected (count shown instead of the add text) and not yet added.
        // Non-editable pages hide the whole button layout.
        if (isEditable) {
            requireView().findViewById<RelativeLayout>(R.id.addButtonLayout).visibility =
                View.VISIBLE
            if (product.isOutOfStock) {

                requireView().findViewById<TextView>(R.id.addItem).alpha = 0.7f
                requireView().findViewById<TextView>(R.id.addItem).text = getString(R.string.out_of_stock)
                requireView().findViewById<TextView>(R.id.addItem).setTextColor(requireContext().getColor(R.color.outOfStockTextColor))
                requireView().findViewById<RelativeLayout>(R.id.addButtonLayout)
                    .setBackground(requireContext().getDrawable(R.drawable.add_item_product_background_oos))
            } else if (product.isItemSelected) {
                requireView().findViewById<TextView>(R.id.addItem).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.itemCount).text = product.itemsCount()
                requireView().findViewById<RelativeLayout>(R.id.addButtonLayout)
                    .setBackground(
                        requireContext().getDrawable(R.drawable.add_item_product_background_selected)
                    )
                // The add/remove controls are toggled here only when the cart, not this page,
                // holds the quantity.
                if (!model.addToOrderOnProductView) {
                    requireView().findViewById<LinearLayout>(R.id.addRemove).visibility =
                        View.VISIBLE
                }
            } else {
                requireView().findViewById<TextView>(R.id.addItem).alpha = 1f
                requireView().findViewById<TextView>(R.id.addItem).text = getString(R.string.add_to_basket)
                requireView().findViewById<TextView>(R.id.addItem).visibility = View.VISIBLE
                if (!model.addToOrderOnProductView) {
                    requireView().findViewById<LinearLayout>(R.id.addRemove).visibility =
                        View.GONE
                }
                requireView().findViewById<RelativeLayout>(R.id.addButtonLayout)
                    .setBackground(
                        requireContext().getDrawable(R.drawable.add_item_product_background_selected)
                    )
            }
        } else {
            requireView().findViewById<RelativeLayout>(R.id.addButtonLayout).visibility =
                View.GONE
        }

        // The model's total is refreshed before the product's price is read below.
        model.updateTotal()

        var totalPrice: Double = 0.0
        // This local quantity shadows the field, which is why the else branch reaches the field
        // through this.quantity.
        var quantity: Double = 0.0

        if (!model.addToOrderOnProductView) {
            requireView().findViewById<TextView>(R.id.itemCount)
                .text = product.itemsCount(product.itemsOrdered)
            totalPrice = product.getTotalPrice()
            quantity = product.itemsOrdered?.toDouble()!!
        } else {
            requireView().findViewById<TextView>(R.id.itemCount).text =
                product.itemsCount(this.quantity)
            totalPrice = product.getTotalPrice()
            quantity = this.quantity.toDouble()
        }

        // The shown total is the product's getTotalPrice times the quantity; e.g. 4.5 with
        // quantity 2 gives 9.0, formatted in the service currency.
        totalPrice *= quantity

        // Out-of-stock products lose the add/remove, view-order and total views, and the bottom
        // bar is greyed and disabled. The total text is still set below even though its view is
        // hidden.
        if(product.isOutOfStock) {
            requireView().findViewById<LinearLayout>(R.id.addRemove)?.visibility =View.GONE
            requireView().findViewById<TextView>(R.id.viewOrderTextView)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.totalPrice)?.visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.addToOrderLayout).setBackgroundResource(R.drawable.bg_bottombar_grey)
            requireView().findViewById<TextView>(R.id.outOfStockTextView)?.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.addToOrderLayout)?.isEnabled = false
        }
        requireView().findViewById<TextView>(R.id.totalPrice)
            .text =
            AppUtils.getCurrencyFormatter(context,
                serviceObject.currency,
                false).format(totalPrice)
    }


    /**
     * Out-of-stock products ignore the tap. Products with customizations must pass the
     * minimum-selection check and then the mandatory-section check; the first failing check shows
     * its message and stops the add. Passing both calls addToCart(true), which also pops product
     * screens. Products without customizations are added with addToCart(false) and the page stays
     * open.
     */
    fun onAddClicked() {
        if(product.isOutOfStock) {
            return
        }
        if (product.hasCustomizations()) {
            val minimumQuantityErrorMessage: String? = product.checkMinimumSelectionLimit(context)
            if (minimumQuantityErrorMessage.isNullOrEmpty()) {
                val mandatoryErrorMessage: String? = product.checkForMandatorySection(context)
                if (mandatoryErrorMessage.isNullOrEmpty()) {
                    addToCart(true)
                } else {
                    AppUtils.showMessage(mandatoryErrorMessage)
                }
            } else {
                AppUtils.showMessage(minimumQuantityErrorMessage)
            }
            return
        }
        this.addToCart(false)
    }

    override val label: String get() {
        return "Product Details"
    }

    /**
     * Builds one page per entry in product.getImages(), inflating a fresh layout each time; the
     * page view itself is the key object, so destroyItem removes it and isViewFromObject compares
     * by identity.
     */
    class ImagePagerAdapter(
        @JvmField var context: BaseActivity2, private val product: MenuItemObject,
        private val collectionData: CollectionData?, private val transitionName: String?
    ) : PagerAdapter() {


        override fun getCount(): Int {
            return product.getImages().size
        }

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout = inflater.inflate(R.layout.product_fragment_image, null)
            val imageView = layout.findViewById<View>(R.id.image) as SimpleDraweeView
            val watermarkView = layout.findViewById<View>(R.id.watermark) as SimpleDraweeView
            // Images are read by position on each call, so getCount and this lookup both depend on
            // product.getImages() returning the same list.
            val url = product.getImages()[position]

            imageView.transitionName = transitionName
            imageView.contentDescription = context.getString(R.string.product_image_description)

            imageView.setImageURI(url)
            // The click handler is attached only when the image URL is non-null.
            if (url != null) {
                imageView.setOnClickListener(ClickHandler(this, imageView, url))
            }

            imageView.setImageURI(url)
            watermarkView.setImageURI(product.watermarkUrl)

            // The watermark view is hidden when AppUtils.isEmpty reports the watermark URL as
            // empty.
            val watermarkLabelIsEmpty = AppUtils.isEmpty(product.watermarkUrl)
            if (watermarkLabelIsEmpty)
                watermarkView.visibility = View.GONE
            else
                watermarkView.visibility = View.VISIBLE

            (collection as ViewPager).addView(layout, 0)
            // The same view added to the pager is returned as the page key, which isViewFromObject
            // compares by identity.
            return layout
        }

        override fun destroyItem(
            container: ViewGroup, position: Int, `object`: Any
        ) {
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(
            view: View, `object`: Any
        ): Boolean {
            return view === `object`
        }
    }

    /** The recommended products, shown in the related list (the recommendation observer's name). */
    fun setRecommendations(list: List<MenuItemObject>) = showRelatedProducts(list)

    /** Tracks the recommended products as viewed (the recommendation observer's name). */
    fun showRecommendations(list: List<MenuItemObject>) = showRelatedProductsFrom(list)

    /**
     * The list is tagged as a RECOMMENDATION collection with id "related_products" and the
     * localized title, and it is hidden when empty.
     */
    fun showRelatedProducts(list: List<MenuItemObject>) {
        val title = getString(R.string.recommeded_for_you)
        val relatedToProduct = CollectionData("related_products", title, CollectionData.Type.RECOMMENDATION)
        val productListView = requireView().findViewById<ProductListView>(R.id.relatedProducts)
        productListView.setHideText(false)
        productListView.setItems(title, list, relatedToProduct)
        productListView.visibility = if (list.size > 0) View.VISIBLE else View.GONE
    }

    /**
     * Sends two events. The first carries the product's sku, a category string, the currency ISO
     * code and getTotalPrice for one unit. The second, "Product Viewed", maps this product with
     * the position argument passed through IntegerAdder.addInteger with 1, or null without
     * arguments. Each recommendation gets index + 1, so the first is 1. Bundle.getInt returns 0
     * for a missing "position" key when arguments exist.
     */
    fun showRelatedProductsFrom(list: List<MenuItemObject>) {
        MarketplaceApplication.tracker().track(
            TrackingEvents.create(
                "",
                mapOf(
                    "" to product.sku,
                    "category" to listOf("product", "local_service_business").toString(),
                    "currency" to serviceObject.currency.iso.toString(),
                    "valueAddition" to product.getTotalPrice().toString()
                )
            )
        )
        val tracker = MarketplaceApplication.tracker()
        val productMapped = ProductMapper.createProductData(product, arguments?.getInt("position")?.let { IntegerAdder.addInteger(it, 1) }, collectionData)
        tracker.track(EventFactory.create("Product Viewed", ProductRecommendationsViewed(productMapped, list.mapIndexed { index, menuItemObject -> ProductMapper.createProductData(menuItemObject, index + 1, collectionData) })))
    }

    /**
     * Picks the remove-from-favorites description when the product is a favorite and the add one
     * otherwise, so the icon's description matches what a tap will do.
     */
    fun updateFavoriteDescription(favorite: Boolean) {
        if (favorite) {
            requireView().findViewById<ImageView>(R.id.favorite).contentDescription = resources.getString(R.string.remove_from_favorites_button_description)
        } else {
            requireView().findViewById<ImageView>(R.id.favorite).contentDescription = resources.getString(R.string.add_to_favorites_button_description)
        }
    }

    /**
     * Delivered on the main thread; each of the three lists gets the event only when the view
     * exists and contains that id, so a destroyed view or a layout without a list is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCart(event: AppEvents.UpdateEvent) {
        if (view?.findViewById<View>(R.id.relatedProducts) != null) {
            requireView().findViewById<ProductListView>(R.id.relatedProducts).onCartUpdated(event)
        }
        if (view?.findViewById<View>(R.id.relatedSupplier) != null) {
            requireView().findViewById<ProductListView>(R.id.relatedSupplier).onCartUpdated(event)
        }
        if (view?.findViewById<View>(R.id.relatedSubcategories) != null) {
            requireView().findViewById<ProductListView>(R.id.relatedSubcategories).onCartUpdated(event)
        }
    }

    /**
     * Favorites get the filled icon tinted with secondaryColor; other products get the outline
     * icon tinted with favoriteEmptyColor.
     */
    fun updateFavoriteIcon(isFavorite: Boolean) {
        if(isFavorite) {
            requireView().findViewById<ImageView>(R.id.favorite).setImageResource(R.drawable.ic_favorite_filled)
            requireView().findViewById<ImageView>(R.id.favorite).setColorFilter(requireContext().getColor(R.color.secondaryColor))

        } else {
            requireView().findViewById<ImageView>(R.id.favorite).setImageResource(R.drawable.favorite_icon)
            requireView().findViewById<ImageView>(R.id.favorite).setColorFilter(requireContext().getColor(R.color.favoriteEmptyColor))

        }
    }

    fun createDropDownTextView(): TextView {
        return TextView(requireContext()).apply {
            // getDimension returns pixels, so the size is set in COMPLEX_UNIT_PX and is not scaled
            // a second time.
            setTextSize(COMPLEX_UNIT_PX, resources.getDimension(R.dimen.productDropDownContentTextSize))
            setPadding(
                resources.getDimensionPixelSize(R.dimen.productDropDownHorizontalSpacing),
                resources.getDimensionPixelSize(R.dimen.productDropDownVerticalSpacing),
                resources.getDimensionPixelSize(R.dimen.productDropDownHorizontalSpacing),
                resources.getDimensionPixelSize(R.dimen.productDropDownVerticalSpacing)
            )
            // The color is resolved against the current theme.
            setTextColor(resources.getColor(R.color.black, requireContext().theme))
        }
    }
}

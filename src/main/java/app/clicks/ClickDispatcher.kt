package app.clicks

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import app.callback.CallbackAdapter
import app.cart.AddressManager
import app.cart.CheckoutSession
import app.cart.DataBundle
import app.cart.ListItem3
import app.checkout2.BillingInfoUpdateAction
import app.checkout2.SubcategoryPopupListener
import com.adyen.checkout.dropin.ui.component.GenericComponentDialogFragment
import com.appboy.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.appboy.ui.inappmessage.views.AppboyInAppMessageFullView
import com.applandeo.materialcalendarview.CalendarView
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.activities.MainActivity
import com.dravirel.getgoodys.activities.ProcessPaymentActivity
import com.dravirel.getgoodys.activities.SettingsActivity
import com.dravirel.getgoodys.features.signup.SignUpActivity
import com.dravirel.getgoodys.fragments.CheckoutFragment
import com.dravirel.getgoodys.fragments.FavoritesFragment
import com.dravirel.getgoodys.fragments.FinalGridFragment
import com.dravirel.getgoodys.fragments.ProfileWebViewFragment
import com.dravirel.getgoodys.libs.alertdialog.AddressDetailsSheet
import com.dravirel.getgoodys.pojos.Address
import com.dravirel.getgoodys.pojos.Url
import com.dravirel.getgoodys.pojos.services.HomePageCategoryBean
import com.dravirel.getgoodys.pojos.services.HomePageItemBean
import com.dravirel.getgoodys.pojos.withCountryLanguageQueries
import com.dravirel.getgoodys.ui.components.SupportButtonsCustomView
import com.dravirel.getgoodys.utils.AppUtils
import app.productlist2.ItemListAdapter
import app.productlist2.PreferencesHelper
import app.productlist2.ProductAdapter
import countrypicker.CountryPickerDialog
import dialogs.BillingInfoDialog
import dialogs.Dialogs
import app.checkout.helpers.JoseJsonUtils
import app.timepicker.model.HomePageAdapter
import app.list.ItemViewHolder
import pairs.IntPair
import analytics.models.Screen
import tips.TipAdapter
import app.analytics2.ClickedFromProperties
import app.analytics2.EventFactory
import utils.MyAppCompatActivity
import java.util.ArrayList

/**
 * Kinds of click handled by [ClickDispatcher]; each constructor picks one.
 */
const val CLICK_COMPONENT_DIALOG_K = 0
const val CLICK_IN_APP_WRAPPER = 1
const val CLICK_IN_APP_FULL_VIEW = 2
const val CLICK_CALENDAR_NAV = 3
const val CLICK_MAIN_ACTIVITY = 4
const val CLICK_PROCESS_PAYMENT = 5
const val CLICK_SETTINGS_LANGUAGE = 6
const val CLICK_ITEM_VIEWHOLDER = 7
const val CLICK_SIGNUP_COUNTRY = 8
const val CLICK_CHECKOUT_BILLING = 9
const val CLICK_FAVORITES_EXPLORE = 10
const val CLICK_FINALGRID_SUBCATEGORY = 11
const val CLICK_ADDRESS_DETAIL_WORK = 12
const val CLICK_DIALOG_DISMISS = 13
const val CLICK_SUPPORT_BUTTONS = 14
const val CLICK_HOMEPAGE_PAYMENT = 15
const val CLICK_TIP_VIEWHOLDER = 16
const val CLICK_ITEMLISTADAPTER = 18
const val CLICK_PRODUCTADAPTER = 19

/**
 * Routes clicks from many unrelated screens through one OnClickListener. Each public constructor
 * stores a kind constant with its target, and onClick switches on that kind, casts target back to
 * the type that constructor accepted, and runs that screen's action. Because kind and target are
 * only ever set together by those typed constructors, each cast in onClick matches the object that
 * was stored.
 */
class ClickDispatcher : View.OnClickListener {
    /**
     * Selects the branch in onClick. It is fixed at construction to one of the CLICK_ constants
     * and never changes afterwards.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the object given to the constructor. onClick casts it back by kind, so the kind and
     * the target type must always agree.
     */
    @JvmField
    val target: Any

    /**
     * Kept private so callers can only get the kind and target pairs fixed by the typed overloads
     * below, never an arbitrary mix.
     */
    private constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    /**
     * Overload resolution uses the argument's static type. For example, passing a SettingsActivity
     * selects kind 6, CLICK_SETTINGS_LANGUAGE. Every CLICK_ constant has exactly one constructor
     * here.
     */
    constructor(target: HomePageAdapter) : this(CLICK_HOMEPAGE_PAYMENT, target)
    constructor(target: GenericComponentDialogFragment) : this(CLICK_COMPONENT_DIALOG_K, target)
    constructor(target: DefaultInAppMessageViewWrapper) : this(CLICK_IN_APP_WRAPPER, target)
    constructor(target: AppboyInAppMessageFullView) : this(CLICK_IN_APP_FULL_VIEW, target)
    constructor(target: CalendarView) : this(CLICK_CALENDAR_NAV, target)
    constructor(target: MainActivity) : this(CLICK_MAIN_ACTIVITY, target)
    constructor(target: ProcessPaymentActivity) : this(CLICK_PROCESS_PAYMENT, target)
    constructor(target: SettingsActivity) : this(CLICK_SETTINGS_LANGUAGE, target)
    constructor(target: SignUpActivity) : this(CLICK_SIGNUP_COUNTRY, target)
    constructor(target: CheckoutFragment) : this(CLICK_CHECKOUT_BILLING, target)
    constructor(target: FavoritesFragment) : this(CLICK_FAVORITES_EXPLORE, target)
    constructor(target: FinalGridFragment) : this(CLICK_FINALGRID_SUBCATEGORY, target)
    constructor(target: AddressDetailsSheet) : this(CLICK_ADDRESS_DETAIL_WORK, target)
    constructor(target: SupportButtonsCustomView) : this(CLICK_SUPPORT_BUTTONS, target)
    constructor(target: ItemListAdapter<*>.ClickableViewHolder) : this(CLICK_ITEMLISTADAPTER, target)
    constructor(target: TipAdapter.ViewHolder) : this(CLICK_TIP_VIEWHOLDER, target)
    constructor(target: ProductAdapter<*>.ProductViewHolder<*>) : this(CLICK_PRODUCTADAPTER, target)
    constructor(target: ItemViewHolder<*>) : this(CLICK_ITEM_VIEWHOLDER, target)
    constructor(target: Dialogs<*>) : this(CLICK_DIALOG_DISMISS, target)

    /**
     * Only the first three branches pass the clicked view v on. The other branches act on target
     * alone, and a kind matching no branch does nothing.
     */
    override fun onClick(v: View?) {
        when (kind) {
            CLICK_COMPONENT_DIALOG_K -> GenericComponentDialogFragment.k(target as GenericComponentDialogFragment, v)
            CLICK_IN_APP_WRAPPER -> DefaultInAppMessageViewWrapper.b(target as DefaultInAppMessageViewWrapper, v)
            CLICK_IN_APP_FULL_VIEW -> AppboyInAppMessageFullView.b(target as AppboyInAppMessageFullView, v)
            CLICK_CALENDAR_NAV -> { (target as CalendarView).let { it.e.currentItem = it.e.currentItem - 1 } }
            CLICK_MAIN_ACTIVITY -> { (target as MainActivity).appUpdateManager.completeUpdate() }
            CLICK_PROCESS_PAYMENT -> {
                val processPaymentActivity = target as ProcessPaymentActivity
                // Creates the shared CheckoutSession on first use, so the reset below always has
                // an instance. The check and the assignment are done without any locking.
                if (CheckoutSession.instance == null) {
                    CheckoutSession.instance = CheckoutSession()
                }
                val checkoutSession = CheckoutSession.instance!!
                // The session is reset before finish(), so the next checkout started after this
                // activity closes begins from a cleared session.
                checkoutSession.reset()
                processPaymentActivity.finish()
            }
            CLICK_SETTINGS_LANGUAGE -> {
                val settingsActivity = target as SettingsActivity
                // Language options are read using the activity as context. They are copied into a
                // new ArrayList before being handed to the popup.
                val languageOptions =
                    JoseJsonUtils.getLanguageOptions(settingsActivity)

                val popUpDialogModel =
                    Dialogs<Any?>(settingsActivity, R.layout.list_popup_item_no_image)

                popUpDialogModel.setCancelable(true)

                popUpDialogModel.setItems(
                    ArrayList(languageOptions), true
                )

                popUpDialogModel.setTitle(settingsActivity.getString(R.string.select_language))

                // Passing the activity to CallbackAdapter sends the language picked in the popup
                // back to this SettingsActivity.
                popUpDialogModel.setListener(
                    CallbackAdapter(settingsActivity)
                )

                popUpDialogModel.show()
            }
            // Nothing happens when the adapter has no headerListener. Otherwise intervalMillis is
            // reset to 0 first, and onItemClicked fires only when getProduct returns a product for
            // the holder's current adapterPosition.
            CLICK_PRODUCTADAPTER -> (target as ProductAdapter<*>.ProductViewHolder<*>).run {
                adapter.headerListener?.apply {
                    intervalMillis = 0L
                    adapter.getProduct(adapterPosition)
                        ?.let { adapter.headerListener!!.onItemClicked(it, adapterPosition) }
                }
            }
            CLICK_ITEMLISTADAPTER -> {
                val holder = target as ItemListAdapter<*>.ClickableViewHolder
                // Only the position is forwarded; the click handler looks up the item itself.
                holder.adapter.itemClickHandler.onItemClick(holder.adapterPosition)
            }
            // The generic cast to ListItem2 is unchecked. bindExtra runs only when getItem returns
            // a non-null item for the current position.
            CLICK_ITEM_VIEWHOLDER -> (target as ItemViewHolder<app.cart.ListItem2>).apply {
                val data = adapter.getItem(adapterPosition)
                if (data != null) bindExtra(adapterPosition, data)
            }
            CLICK_FAVORITES_EXPLORE -> {
                val favoritesFragment = target as FavoritesFragment
                // The analytics event, tagged with FavoritesScreen as its origin, is tracked
                // before navigation starts.
                val analyticsService = MarketplaceApplication.analytics()
                analyticsService.track(
                    EventFactory.create("Explore Products Clicked", ClickedFromProperties(Screen.FavoritesScreen))
                )
                // Uses the same lazy creation of the AddressManager singleton as the home page
                // branch, so both branches share one instance.
                if (AddressManager.instance == null) {
                    AddressManager.instance = AddressManager()
                }
                val addressManager = AddressManager.instance!!
                addressManager.openExplore(favoritesFragment.context as MyAppCompatActivity)
            }
            CLICK_FINALGRID_SUBCATEGORY -> {
                val finalGridFragment = target as FinalGridFragment
                val popUpDialogModel =
                    Dialogs<Any?>(finalGridFragment.activity, R.layout.list_category_item)
                popUpDialogModel.setCancelable(true)
                val categoryList: MutableList<ListItem3?> =
                    ArrayList()
                // Every service category is marked viewType 1 and added to the list. Only a
                // category whose itemImageUrl is empty gets its image looked up from the home
                // page.
                for (category in finalGridFragment.service.categories) {
                    if (AppUtils.isEmpty(category.itemImageUrl)) {
                        val storeViewModel = finalGridFragment.storeViewModel
                        val label = category.label
                        // Image of the first home page block item whose service category matches the label
                        var itemImageUrl: String? = null
                        if (label != null) {
                            // The labelled break leaves both loops at the first match. For
                            // example, with label "Shoes" and block items serviceCategory "Bags",
                            // "Shoes" (url u1) and "Shoes" (url u2), the result is u1.
                            search@ for (homePageItem in storeViewModel.homePage.items) {
                                if (homePageItem is HomePageCategoryBean &&
                                    homePageItem.type == HomePageCategoryBean.Type.BLOCKS
                                ) {
                                    for (blockItem in homePageItem.items) {
                                        if (blockItem is HomePageItemBean && label == blockItem.serviceCategory) {
                                            itemImageUrl = blockItem.itemImageUrl
                                            break@search
                                        }
                                    }
                                }
                            }
                        }
                        // Runs even when the label is null or no block item matched, in which case
                        // null is written as the image URL.
                        category.setImageUrl(itemImageUrl)
                    }
                    category.viewType = 1
                    categoryList.add(category)
                }
                popUpDialogModel.setItems(categoryList, false)
                popUpDialogModel.setListener(
                    SubcategoryPopupListener(finalGridFragment, popUpDialogModel, 1)
                )
                popUpDialogModel.show()
            }
            CLICK_SUPPORT_BUTTONS -> {
                val supportButtons = target as SupportButtonsCustomView

                // The visibility of chat_desc alone decides the toggle, and chat_btn is always set
                // to the same state. If chat_desc is INVISIBLE, it counts as not visible, so both
                // views become VISIBLE.
                if (supportButtons.findViewById<RelativeLayout>(R.id.chat_desc)
                        .visibility == View.VISIBLE
                ) {
                    supportButtons.findViewById<RelativeLayout>(R.id.chat_desc)
                        .visibility = View.GONE
                    supportButtons.findViewById<ImageView>(R.id.chat_btn)
                        .visibility = View.GONE
                } else {
                    supportButtons.findViewById<RelativeLayout>(R.id.chat_desc)
                        .visibility = View.VISIBLE
                    supportButtons.findViewById<ImageView>(R.id.chat_btn)
                        .visibility = View.VISIBLE
                }
            }
            // Marks the address as WORK, hides the free-text "other" field and highlights only the
            // work icon, greying the home and other icons. Each view!! throws if the sheet's view
            // has not been created.
            CLICK_ADDRESS_DETAIL_WORK -> (target as AddressDetailsSheet).apply {
                address.addressType = Address.AddressType.WORK
                view!!.findViewById<EditText>(R.id.addressOther).visibility = View.GONE
                view!!.findViewById<ImageView>(R.id.imageViewHome)
                    .setBackgroundResource(R.drawable.circle_grey)
                view!!.findViewById<ImageView>(R.id.imageViewWork)
                    .setBackgroundResource(R.drawable.circle_secondary)
                view!!.findViewById<ImageView>(R.id.imageViewOther)
                    .setBackgroundResource(R.drawable.circle_grey)
            }
            CLICK_SIGNUP_COUNTRY -> {
                val codePicker =
                    (target as SignUpActivity).countryCodePicker
                // The country picker dialog is built on the first click and stored. Later clicks
                // show that same instance.
                if (codePicker.A == null) {
                    codePicker.A = CountryPickerDialog(codePicker)
                }
                codePicker.A!!.show()
            }
            CLICK_HOMEPAGE_PAYMENT -> {
                val homePageAdapter = target as HomePageAdapter
                if (AddressManager.instance == null) {
                    AddressManager.instance = AddressManager()
                }
                val addressManager = AddressManager.instance!!
                val activity = homePageAdapter.context as MyAppCompatActivity
                // Country and language query parameters are appended to the page URL. The result
                // is passed to the web view fragment under the "url" argument key.
                val url = Url("https://shop.example/r/delivery-areas").withCountryLanguageQueries()
                val fragment = ProfileWebViewFragment()
                val bundle = Bundle()
                bundle.putString("url", url)
                fragment.arguments = bundle
                // The fragment is opened in the adapter's context, which must be a
                // MyAppCompatActivity for the cast above to succeed.
                addressManager.openFragment(activity, fragment)
            }
            CLICK_DIALOG_DISMISS -> (target as Dialogs<*>).dismiss()
            CLICK_CHECKOUT_BILLING -> {
                val checkoutFragment = target as CheckoutFragment
                // The ignoreBilling preference is set to true before the dialog opens. It is set
                // even when the fragment has no context and no dialog is shown.
                PreferencesHelper.getInstance().putValue("ignoreBilling", true)
                // The billing dialog opens only while the fragment has a context.
                // BillingInfoUpdateAction passes the result back to this fragment.
                checkoutFragment.context?.let {
                    BillingInfoDialog(
                        it, BillingInfoUpdateAction(checkoutFragment)
                    ).show()
                }
            }
            // Tapping a tip that is not selected sets tipAmount to its amount and enables only
            // items with an equal amount. Tapping a selected tip sets tipAmount to 0.0 and
            // disables those items. With tips 5.0, 10.0 and 15.0, tapping 10.0 gives tipAmount
            // 10.0 with only 10.0 enabled, and tapping it again gives 0.0 with none enabled.
            CLICK_TIP_VIEWHOLDER -> (target as TipAdapter.ViewHolder).apply {
                val item = adapter.getItem(adapterPosition)
                val item2 = item as DataBundle
                if (view.isSelected) {
                    adapter.prefs.tipAmount = 0.0
                    for (item3 in adapter.items) {
                        // Amounts are compared with == on their values, so every item sharing the
                        // tapped amount changes together.
                        if ((item3 as DataBundle).amount == item2.amount) {
                            item3.enabled = false
                        }
                    }
                } else {
                    adapter.prefs.tipAmount = item2.amount
                    for (item3 in adapter.items) {
                        item3 as DataBundle
                        if (item3.amount == item2.amount) {
                            item3.enabled = true
                        } else {
                            item3.enabled = false
                        }
                    }
                }
                // The list is refreshed before the listener is called, so rows redraw from the
                // updated enabled flags.
                adapter.notifyDataSetChanged()
                // The flag is true only when a positive tip is now set. Deselecting a tip, or
                // selecting an amount of 0.0, reports false.
                adapter.tipListener.onTipSelected(IntPair(item2, adapter.prefs.tipAmount > 0.0))
            }
        }
    }

}

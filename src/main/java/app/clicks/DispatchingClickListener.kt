/*
 * Routes clicks from payment, calendar, address, sign-up, basket, checkout, product, time-picker
 * and list views to handling code, using an integer code fixed when the listener is built. onClick
 * switches on kind and casts target back to the type its constructor accepted. It then either
 * forwards to a method on that target or runs the handling inline against the target's fields and
 * views. Several branches share the process-wide AddressManager.instance and CartTracker.instance,
 * creating them on first use.
 */
package app.clicks

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.adyen.checkout.dropin.ui.component.CardComponentDialogFragment
import com.adyen.checkout.dropin.ui.stored.PreselectedStoredPaymentMethodFragment
import com.adyen.checkout.qrcode.QRCodeView
import com.applandeo.materialcalendarview.CalendarView
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.activities.CreateDravirelActivity
import com.dravirel.getgoodys.activities.EditDravirelActivity
import com.dravirel.getgoodys.activities.SharedElementLaunchedActivity
import com.dravirel.getgoodys.activities.TimePickerActivity
import com.dravirel.getgoodys.api.Api
import com.dravirel.getgoodys.features.signup.SignUpActivity
import com.dravirel.getgoodys.fragments.BannerFragment
import com.dravirel.getgoodys.fragments.BasketFragment
import com.dravirel.getgoodys.fragments.CheckoutFragment
import com.dravirel.getgoodys.fragments.ProductFragment
import com.dravirel.getgoodys.libs.alertdialog.AddressDetailsSheet
import com.dravirel.getgoodys.pojos.Address
import com.dravirel.getgoodys.pojos.UserInfo
import com.dravirel.getgoodys.pojos.services.ProductCustomizationItem
import com.dravirel.getgoodys.ui.components.SupportButtonsCustomView
import com.dravirel.getgoodys.utils.AppUtils
import com.dravirel.getgoodys.utils.MyAppCompatActivity

import com.google.i18n.phonenumbers.PhoneNumberUtil

import app.productlist2.ItemListAdapter

import app.flows.CreateDravirelLocationCallback
import app.flows.TimePickerListener

import app.checkout2.CheckoutConfirmListener
import app.checkout2.CheckoutShowPopupAction
import app.checkout2.DialogCancelListener

import app.adapters.ProductCustomizationAdapter

import app.analytics2.ClickedFromProperties
import app.analytics2.EventFactory

import app.cart.AddressManager
import managers.CartTracker

import popups.AddressPopup
import popups.DeliveryDialog

import promo.PromoCodeSubmitAction

import app.signup.FinishSignUpAction
import registration.SignUpFailureAction

import analytics.models.Screen

import app.timepicker.model.DaySchedule
import app.timepicker.model.TimeEntryAdapter

/** One click listener for many screens; [kind] selects which handler runs on [target]. */
class DispatchingClickListener private constructor(val kind: Int, val target: Any) : View.OnClickListener {

	/**
	 * Each constructor pins the kind code for one target type, and the primary constructor is
	 * private, so every cast in onClick matches the target's runtime type. Codes need not follow
	 * declaration order: AddressPopup gets 14 though it is declared last.
	 */
	constructor(target: TimeEntryAdapter) : this(16, target)

	constructor(target: CardComponentDialogFragment) : this(0, target)

	constructor(target: PreselectedStoredPaymentMethodFragment) : this(1, target)

	constructor(target: QRCodeView) : this(2, target)

	constructor(target: CalendarView) : this(3, target)

	constructor(target: CreateDravirelActivity) : this(4, target)

	constructor(target: EditDravirelActivity) : this(5, target)

	constructor(target: SharedElementLaunchedActivity) : this(6, target)

	constructor(target: TimePickerActivity) : this(7, target)

	constructor(target: SignUpActivity) : this(8, target)

	constructor(target: BannerFragment) : this(9, target)

	constructor(target: BasketFragment) : this(10, target)

	constructor(target: CheckoutFragment) : this(11, target)

	constructor(target: ProductFragment) : this(12, target)

	constructor(target: AddressDetailsSheet) : this(13, target)

	constructor(target: SupportButtonsCustomView) : this(15, target)

	constructor(target: ProductCustomizationAdapter.ItemHolder) : this(17, target)

	constructor(target: ItemListAdapter<*>.ClickableViewHolder) : this(18, target)

	constructor(target: AddressPopup) : this(14, target)

	/**
	 * Codes 0 to 17 have their own branch; any other code, which from these constructors can only
	 * be 18, is handled as an item-list view holder.
	 */
	override fun onClick(view: View) {
		when (kind) {
			// Codes 0 to 2 pass the target and the clicked view straight to static methods on the
			// target's own class.
			0 -> CardComponentDialogFragment.k(target as CardComponentDialogFragment, view)
			1 -> PreselectedStoredPaymentMethodFragment.j(target as PreselectedStoredPaymentMethodFragment, view)
			2 -> QRCodeView.a(target as QRCodeView, view)
			3 -> {
				val calendarView = target as CalendarView
				calendarView.e.setCurrentItem(calendarView.e.currentItem + 1)
				Unit
			}

			4 -> {
				val activity = target as CreateDravirelActivity
				// A boolean resource decides whether the user must first confirm pin accuracy in a
				// two-button popup; when it is false the address is confirmed at once.
				if (activity.resources.getBoolean(R.bool.showAddressConfirmationPopup)) {
					val popup = AddressPopup(activity, AddressPopup.DEFAULT_STYLE)
					popup.setTitle(activity.context.getString(R.string.confirm_pin_accuracy))
					popup.setMessage(activity.context.getString(R.string.confirm_pin_accuracy_desc))
					popup.firstButton.text = activity.context.getString(R.string.confirm_pin_accuracy_button)
					popup.setSecondButtonVisible(true)

					popup.secondButton.text = activity.context.getString(R.string.verify)
					popup.setListener(CreateDravirelLocationCallback(activity, 1))

					popup.show()
				} else {
					activity.confirmAddress()
				}
				Unit
			}

			5 -> {
				val activity = target as EditDravirelActivity
				activity.readInputs()
				activity.saveRequested = true
				activity.saveAddress()
				Unit
			}

			6 -> {
				val activity = target as SharedElementLaunchedActivity
				activity.onBackPressed()
				Unit
			}

			7 -> {
				val activity = target as TimePickerActivity
				// Re-reports the current selection, if any; the second argument is true only when
				// the entry carries a time slot.
				if (activity.selectedEntry != null) {
					activity.onEntrySelected(activity.selectedEntry!!, activity.selectedEntry!!.timeSlot != null)
				}

				// The store-timing radio button must exist in the layout or the non-null assertion
				// throws; its checked state is copied on every click, with or without a selection.
				val button = activity.findViewById<RadioButton>(R.id.radioButtonStoreTiming)!!
				activity.storeTimingSelected = button.isChecked
				Unit
			}

			8 -> {
				val activity = target as SignUpActivity
				// The continue button is disabled first, so repeated taps cannot start a second
				// submission; every failing branch re-enables it, while the branch that sends the
				// request leaves it disabled.
				activity.findViewById<Button>(R.id.continueButton).isEnabled = false
				val countryIso = activity.countryCodePicker.selectedCountryNameCode
				// Checks run in this order and stop at the first failure: first name, last name,
				// email, country, phone text, general terms. Each failure shows a message, and
				// each field check also shakes that field.
				if (activity.findViewById<EditText>(R.id.firstName).text.isEmpty()) {
					AppUtils.showMessage(activity.getString(R.string.invalid_name))
					activity.findViewById<EditText>(R.id.firstName).startAnimation(activity.shake)
					activity.findViewById<Button>(R.id.continueButton).isEnabled = true
				} else if (activity.findViewById<EditText>(R.id.lastName).text.isEmpty()) {
					AppUtils.showMessage(activity.getString(R.string.invalid_name))
					activity.findViewById<EditText>(R.id.lastName).startAnimation(activity.shake)
					activity.findViewById<Button>(R.id.continueButton).isEnabled = true
				} else if (!AppUtils.isValidEmail(
						activity.findViewById<EditText>(
							R.id.email
						).text.toString()
					)
				) {
					AppUtils.showMessage(activity.getString(R.string.invalid_email))
					activity.findViewById<EditText>(R.id.email).startAnimation(activity.shake)
					activity.findViewById<Button>(R.id.continueButton).isEnabled = true
				} else if (countryIso.isEmpty()) {
					activity.findViewById<EditText>(R.id.countryCode).startAnimation(activity.shake)
					AppUtils.showMessage(activity.getString(R.string.invalid_phone))
					activity.findViewById<Button>(R.id.continueButton).isEnabled = true
				} else if (activity.findViewById<EditText>(R.id.phoneNumber).text.isEmpty()) {
					activity.findViewById<EditText>(R.id.phoneNumber).startAnimation(activity.shake)
					AppUtils.showMessage(activity.getString(R.string.invalid_phone))
					activity.findViewById<Button>(R.id.continueButton).isEnabled = true

				} else if (!activity.findViewById<View>(R.id.generalTerms)
						.findViewById<CheckBox>(R.id.optInCheck).isChecked
				) {
					AppUtils.showMessage(activity.getString(R.string.must_accept_terms))
					activity.findViewById<Button>(R.id.continueButton).isEnabled = true
				} else {
					try {
						val firstName = activity.findViewById<EditText>(R.id.firstName).text.toString()
						val lastName = activity.findViewById<EditText>(R.id.lastName).text.toString()
						val email = activity.findViewById<EditText>(R.id.email).text.toString()
						// Both opt-in views reuse the optInCheck id, so each checkbox is looked up
						// inside its own container rather than from the activity.
						val marketingTerms = activity.findViewById<View>(R.id.marketingTerms)
							.findViewById<CheckBox>(R.id.optInCheck).isChecked
						val telephoneContactTerms = activity.findViewById<View>(R.id.telephoneContactTerms)
							.findViewById<CheckBox>(R.id.optInCheck).isChecked
						// Phone sign-ins reuse the stored UserInfo.phone without re-validation;
						// other sign-ins parse the typed text against the selected country ISO
						// code.
						var fullNumberDigits = if (UserInfo.authProvider == "phone") {
							UserInfo.phone
						} else {
							val numberProto = PhoneNumberUtil.getInstance().parse(
								activity.findViewById<EditText>(R.id.phoneNumber).text,
								countryIso
							)
							// A number that parses but fails validation returns from onClick
							// early, before any request is sent.
							val isValid = PhoneNumberUtil.getInstance().isValidNumber(numberProto)
							if (!isValid) {
								activity.findViewById<EditText>(R.id.phoneNumber).startAnimation(activity.shake)
								AppUtils.showMessage(activity.getString(R.string.invalid_phone))
								activity.findViewById<Button>(R.id.continueButton).isEnabled = true
								return
							}
							// E.164 yields a plus sign, the country code and the subscriber
							// digits, with no spaces or punctuation.
							PhoneNumberUtil.getInstance().format(numberProto, PhoneNumberUtil.PhoneNumberFormat.E164)
						}
						// The second and the phone-following argument keep their default values.
						Api.getInstance().updateUserInfo(
							activity,
							firstName = firstName,
							lastName = lastName,
							email = email,
							phoneNumber = fullNumberDigits,
							isSubscribe = marketingTerms,
							isSurvey = telephoneContactTerms,
							onResult = FinishSignUpAction(activity),
							onError = SignUpFailureAction(activity)
						)
					} catch (e: Exception) {
						// Any exception thrown in the try block, including a phone parse failure,
						// is reported as an invalid phone number.
						AppUtils.showMessage(activity.getString(R.string.invalid_phone))
						activity.findViewById<EditText>(R.id.phoneNumber).startAnimation(activity.shake)
						activity.findViewById<Button>(R.id.continueButton).isEnabled = true
					}
				}
				Unit
			}

			9 -> {
				val fragment = target as BannerFragment
				// AddressManager is created on demand with a null argument when no instance exists
				// yet; the basket and checkout branches repeat this step.
				if (AddressManager.instance == null) {
					AddressManager.instance = AddressManager(null)
				}

				// mainActivity and service must both be set, or the non-null assertions throw.
				AddressManager.instance!!.openService(fragment.mainActivity!!, fragment.service!!, null)
				Unit
			}

			10 -> {
				val fragment = target as BasketFragment
				// The analytics event is sent before navigating, with the cart screen recorded as
				// the click's origin.
				MarketplaceApplication.getAnalytics().track(
					EventFactory.create(
						"Explore Products Clicked",
						ClickedFromProperties(Screen.CartScreen)
					)
				)
				if (AddressManager.instance == null) {
					AddressManager.instance = AddressManager(null)
				}

				// The fragment's context must be a MyAppCompatActivity; a null context or another
				// type makes the cast throw.
				AddressManager.instance!!.openExploreProducts(fragment.context as MyAppCompatActivity)
				Unit
			}

			11 -> {
				val fragment = target as CheckoutFragment
				// With no promo code on the cart, a tap opens DeliveryDialog with
				// PromoCodeSubmitAction as its submit listener. When a code is present,
				// AddressManager asks the user to confirm clearing it.
				if (fragment.cart.promoCode == null) {
					if (fragment.mainActivity != null) {
						if (fragment.cart.promoCode != null) {
							val builder = AlertDialog.Builder(fragment.mainActivity!!)
							builder.setMessage(fragment.getString(R.string.remove_promo_code_confirmation))
							builder.setPositiveButton(
								fragment.getString(R.string.option_yes),
								CheckoutConfirmListener(fragment)
							)
							builder.setNegativeButton(fragment.getString(R.string.option_no), DialogCancelListener.INSTANCE)
							builder.show()
						} else {
							val dialog = DeliveryDialog(fragment.mainActivity)
							fragment.popup = dialog
							dialog.setOnSubmitListener(PromoCodeSubmitAction(fragment))
							fragment.popup?.show()
						}
					}
					Unit
				} else {
					if (AddressManager.instance == null) {
						AddressManager.instance = AddressManager(null)
					}

					AddressManager.instance!!.showConfirmation(
						fragment.mainActivity,
						R.string.confirm_clear_promo,
						CheckoutShowPopupAction(fragment)
					)
				}
				Unit
			}

			12 -> {
				val fragment = target as ProductFragment
				// Taps are ignored for out-of-stock products and for single-selection products
				// that already have an item selected.
				if (fragment.product.isOutOfStock) {
					return
				}
				if (fragment.product.isSingleSelection && fragment.product.isItemSelected()) {
					return
				}
				// Without quantity-first mode, each tap adds one more unit straight to the cart:
				// itemsOrdered 2 requests 3. Only a successful add refreshes the quantity and
				// records and flushes the product id in CartTracker.
				if (!fragment.cart.selectQuantityFirst) {
					if (fragment.cart.addProduct(
							fragment.activity,
							fragment.product,
							fragment.product.itemsOrdered.toInt() + 1,
							fragment.customizations,
							null,
							null
						)
					) {
						fragment.updateQuantity()
						if (CartTracker.instance == null) {
							CartTracker.instance = CartTracker()
						}

						CartTracker.instance!!.trackProduct(fragment.product.id)
						if (CartTracker.instance == null) {
							CartTracker.instance = CartTracker()
						}

						CartTracker.instance!!.flush()
					}
					Unit
				} else {
					// In quantity-first mode only the local count moves, capped by both stock and
					// maxQty. With stock 5, maxQty 3 and quantity 3 it stays at 3, but the display
					// is still refreshed.
					if (fragment.quantity < fragment.product.stock && fragment.quantity < fragment.product.maxQty.toInt()) {
						fragment.quantity++
					}

					fragment.updateQuantity()
					Unit
				}
				Unit
			}

			13 -> {
				val sheet = target as AddressDetailsSheet
				// Sets HOME as the address type, hides the addressOther field, highlights the home
				// icon and greys the work and other icons; the sheet's view must already exist, or
				// the assertions throw.
				sheet.address.addressType = Address.AddressType.HOME
				sheet.view!!.findViewById<EditText>(R.id.addressOther).visibility = View.GONE
				sheet.view!!.findViewById<ImageView>(R.id.imageViewHome)
					.setBackgroundResource(R.drawable.circle_secondary)
				sheet.view!!.findViewById<ImageView>(R.id.imageViewWork).setBackgroundResource(R.drawable.circle_grey)
				sheet.view!!.findViewById<ImageView>(R.id.imageViewOther).setBackgroundResource(R.drawable.circle_grey)
				Unit
			}

			14 -> {
				val popup = target as AddressPopup
				popup.dismiss()
				Unit
			}

			15 -> {
				val supportButtons = target as SupportButtonsCustomView
				supportButtons.openSupport()
				Unit
			}

			16 -> {
				val adapter = target as TimeEntryAdapter
				// Taps do nothing without a listener. When one is set, it must be a
				// TimePickerListener and the tapped view's tag must be a DaySchedule, or the casts
				// throw.
				if (adapter.listener != null) {
					val entry = view.tag as DaySchedule

					val activity = (adapter.listener as TimePickerListener).activity
					// Selection takes two taps: in day mode a tap loads that day's time entries
					// and leaves day mode, so the next tap selects a time. Closed days only show a
					// message.
					if (!entry.isOpen) {
						AppUtils.showMessage(activity.getString(R.string.closed_on_that_day))
					} else if (activity.selectingDay) {
						val titleLabel = activity.findViewById<TextView>(R.id.titleLabel)!!
						titleLabel.text = activity.getString(R.string.what_time)
						activity.selectingDay = false
						activity.entriesAdapter!!.entries.clear()
						// A day whose timeEntries is null leaves the list empty.
						if (entry.timeEntries != null) {
							activity.entriesAdapter!!.entries.addAll(entry.timeEntries)
						}
						activity.entriesAdapter!!.notifyDataSetChanged()
					} else {
						activity.onEntrySelected(entry, entry.timeSlot != null)
					}
				}
				Unit
			}

			17 -> {
				val holder = target as ProductCustomizationAdapter.ItemHolder

				(holder.adapter.getItem(holder.adapterPosition) as ProductCustomizationItem).apply {
					// Flips the tapped item's selection and passes the item to the adapter's
					// selector, if one is set.
					isSelected = !isSelected
					holder.adapter.selector?.run(this)
				}
				Unit
			}

			else -> {
				val holder = target as ItemListAdapter<*>.ClickableViewHolder

				// Nothing happens without a click handler; lastClickTime on the handler is reset
				// to 0 before the click is delivered.
				holder.adapter.itemClickHandler?.run {
					lastClickTime = 0L
					// When no item exists at the holder's position, getItemOrNull yields null and
					// the click is dropped.
					holder.adapter.getItemOrNull(holder.adapterPosition)?.run {
						holder.adapter.itemClickHandler!!.onItemClick(this, holder.adapterPosition)
					}
				}
			}
		}
	}
}

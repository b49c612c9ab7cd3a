/*
 * Shows an editable account sheet whose fields are filled from UserInfo only after a profile fetch
 * returns. Its edits are checked and sent back when the sheet is dismissed. On success each
 * validator writes the cleaned value back to its field. On failure it shows a message, resets the
 * field to the stored UserInfo value and returns that value, so a rejected entry is replaced by
 * the stored one rather than sent. Dismissal then sends the four values and both opt-in checkbox
 * states to the API, with a ProfileUpdateAction for the success path, and records an
 * account-update analytics event.
 */
package com.dravirel.getgoodys.fragments

import actions.LastNameEditorActionListener
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.api.Api
import com.dravirel.getgoodys.components.RoundedBottomSheetDialogFragment
import com.dravirel.getgoodys.pojos.UserInfo
import com.dravirel.getgoodys.utils.AppUtils
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.briberel.analyst.trackers.sift.events.AccountEvent
import com.briberel.analyst.trackers.sift.events.EventType
import app.catalog.BaseActivity2
import app.flows.EditorActionListener
import focus.LastNameFocusChangeListener
import app.checkout2.AccountSheetEditorActionListener
import app.checkout2.AccountSheetFocusListener
import app.checkout2.NewsletterSwitchListener
import app.checkout.helpers.AndroidUtils
import app.checkout.helpers.PaymentHelper
import input.EmailFocusChangeListener

class AccountInfoSheet : RoundedBottomSheetDialogFragment() {
	fun validateEmail(): String {
		val email = requireView().findViewById<EditText>(R.id.emailField).text.toString()
		val validEmail = email.trim().replace(" ", "")
		if (!validEmail.isBlank() && AppUtils.isValidEmail(validEmail)) {
			requireView().findViewById<EditText>(R.id.emailField).setText(validEmail)
			return validEmail
		} else {
			AppUtils.showMessage(getString(R.string.invalid_email))
			requireView().findViewById<EditText>(R.id.emailField).setText(UserInfo.email)
			return UserInfo.email
		}
	}
	
	fun validateFirstName(): String {
		val firstName = requireView().findViewById<EditText>(R.id.nameField).text.toString()
		// Only the ends are trimmed; an entry of spaces alone counts as blank and falls back to
		// the stored first name.
		val fName = firstName.trim().toString()
		if (!fName.isBlank()) {
			requireView().findViewById<EditText>(R.id.nameField).setText(fName)
			return fName
		} else {
			AppUtils.showMessage(getString(R.string.invalid_name))
			requireView().findViewById<EditText>(R.id.nameField).setText(UserInfo.firstName)
			return UserInfo.firstName
		}
	}
	
	fun validateLastName(): String {
		val lastName = requireView().findViewById<EditText>(R.id.lastNameField).text.toString()
		val lName = lastName.trim().toString()
		// Same rule as the first name, with UserInfo.lastName as the fallback.
		if (!lName.isBlank()) {
			requireView().findViewById<EditText>(R.id.lastNameField).setText(lName)
			return lName
		} else {
			AppUtils.showMessage(getString(R.string.invalid_name))
			requireView().findViewById<EditText>(R.id.lastNameField).setText(UserInfo.lastName)
			return UserInfo.lastName
		}
	}
	
	fun validatePhoneNumber(): String {
		val phone = requireView().findViewById<EditText>(R.id.phoneNumberField).text.toString()
		val rawNumber = phone.trim().toString()
		var isValidPhone = false
		// An empty field never reaches the parser, so it goes straight to the fallback below.
		if (!rawNumber.isBlank()) {
			// Parse errors, such as a number typed without its "+" country prefix, are swallowed
			// and leave isValidPhone false.
			try {
				val pnu: PhoneNumberUtil = PhoneNumberUtil.getInstance()
				// parse with no default region, so the number needs its country code
				val number: PhoneNumber = pnu.parse(rawNumber, "")
				// check that the parsed number is valid
				val isValidNumber = pnu.isValidNumber(number)
				isValidPhone = isValidNumber
			} catch (e: Exception) {
			}
		}
		
		if (!isValidPhone) {
			AppUtils.showMessage(getString(R.string.invalid_phone))
			requireView().findViewById<EditText>(R.id.phoneNumberField).setText(UserInfo.phone)
			return UserInfo.phone
		} else {
			// Returns the trimmed text as typed, spaces included, not a reformatted number.
			return rawNumber
		}
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Fields are filled and listeners attached only once the profile fetch calls back.
		// Nothing is filled if the view is gone by then.
		Api.getInstance().getProfile (requireActivity() as? BaseActivity2) {
			// requireView would throw once the view is destroyed, so the late callback checks view
			// first.
			if (this@AccountInfoSheet.view == null) return@getProfile
			requireView().findViewById<EditText>(R.id.nameField).setText(UserInfo.firstName)
			// The same listener classes serve the first-name and phone fields, told apart by index
			// 0 or 1.
			requireView().findViewById<EditText>(R.id.nameField).onFocusChangeListener = AccountSheetFocusListener(this@AccountInfoSheet, 0)
			requireView().findViewById<EditText>(R.id.nameField).setOnEditorActionListener(AccountSheetEditorActionListener(this@AccountInfoSheet, 0))
			requireView().findViewById<EditText>(R.id.lastNameField).setText(UserInfo.lastName)
			requireView().findViewById<EditText>(R.id.lastNameField).onFocusChangeListener = LastNameFocusChangeListener(this@AccountInfoSheet)
			requireView().findViewById<EditText>(R.id.lastNameField).setOnEditorActionListener(LastNameEditorActionListener(this@AccountInfoSheet))
			requireView().findViewById<EditText>(R.id.emailField).setText(UserInfo.email)
			requireView().findViewById<EditText>(R.id.emailField).onFocusChangeListener = EmailFocusChangeListener(this@AccountInfoSheet)
			requireView().findViewById<EditText>(R.id.emailField).setOnEditorActionListener(EditorActionListener(this@AccountInfoSheet))
			requireView().findViewById<EditText>(R.id.phoneNumberField).setText(UserInfo.phone)
			requireView().findViewById<EditText>(R.id.phoneNumberField).onFocusChangeListener = AccountSheetFocusListener(this@AccountInfoSheet, 1)
			requireView().findViewById<EditText>(R.id.phoneNumberField).setOnEditorActionListener(AccountSheetEditorActionListener(this@AccountInfoSheet, 1))
			requireView().findViewById<View>(R.id.marketingTerms).findViewById<TextView>(R.id.optInText).text = getString(R.string.accept_notifications_without_unsubscribe)
			// The listener is attached before isChecked is set, so restoring UserInfo.isSubscribe
			// triggers it whenever that value differs from the box's current state.
			requireView().findViewById<View>(R.id.marketingTerms).findViewById<CheckBox>(R.id.optInCheck).setOnCheckedChangeListener(NewsletterSwitchListener.INSTANCE)
			requireView().findViewById<View>(R.id.marketingTerms).findViewById<CheckBox>(R.id.optInCheck).isChecked = UserInfo.isSubscribe
			requireView().findViewById<View>(R.id.telephoneContactTerms).findViewById<TextView>(R.id.optInText).text = getString(R.string.accept_telephone_call_without_unsubscribe)
			// The telephone-contact box gets no listener here; its state is only read back in
			// onDismiss.
			requireView().findViewById<View>(R.id.telephoneContactTerms).findViewById<CheckBox>(R.id.optInCheck).isChecked = UserInfo.isSurvey
		}
	}
	
	override fun onDismiss(dialog: DialogInterface) {
		// All four validators run in turn even when one fails, so several messages can appear;
		// fields still empty because the fetch had not returned fall back to UserInfo.
		val firstName = validateFirstName()
		val lastName = validateLastName()
		val email = validateEmail()
		val phone = validatePhoneNumber()
		
		val context = requireContext()
		// The address is worked out before the request and travels only into the success callback.
		val address = PaymentHelper.reverseGeocodeDefault(context)
		// Success goes to ProfileUpdateAction with the same validated values; on error the
		// progress is hidden and the invalid-name message is shown.
		Api.getInstance().updateUserInfo(
			context = context, firstName = firstName,
			lastName = lastName, email = email, phoneNumber = phone,
			isSubscribe = requireView().findViewById<View>(R.id.marketingTerms).findViewById<CheckBox>(R.id.optInCheck).isChecked,
			isSurvey = requireView().findViewById<View>(R.id.telephoneContactTerms).findViewById<CheckBox>(R.id.optInCheck).isChecked,
			onError = {
				AppUtils.hideProgress()
				AppUtils.showMessage(getString(R.string.invalid_name))
			},
			onResult = ProfileUpdateAction(address,firstName = firstName, lastName = lastName, phone = phone, email = email)
		)
		
		val userId: String = UserInfo.uid
		
		val ip = AndroidUtils.getIpAddressString(requireContext())
		// Tracked straight after the request is issued, without waiting for its result; the name
		// joins both parts with one space.
		MarketplaceApplication.analyst.track(
			AccountEvent(
				type = EventType.UpdateAccount.value,
				userId = userId,
				userEmail = email,
				name = "${firstName} ${lastName}",
				ip = ip,
				phone = phone,
				app = AndroidUtils.buildAppInfo(requireContext())
			)
		)
		// Runs last, after the checkboxes and fields have been read from the view.
		super.onDismiss(dialog)
	}
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_account_info, container, false)
	}
}

/*
 * Prepares the sign-up screen: fills the name and email fields from the stored UserInfo, then
 * picks a phone country code. The code comes from parsing the stored phone number or, when none is
 * stored, from the SIM or network country. The country picker is built lazily in code and starts
 * on calling code 1. Later lookups move it away from that default only when a code is found. The
 * terms texts go into three included layouts that share the same inner ids. The continue button is
 * relabelled and given a click listener.
 */
package com.dravirel.getgoodys.features.signup

import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.callback.MultiCallback
import app.clicks.ClickDispatcher
import app.clicks.DispatchingClickListener
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.pojos.UserInfo
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import app.catalog.BaseActivity2 as CompatActivity
import java.util.Locale
import viewmodel.AppViewModel

class SignUpActivity : CompatActivity() {
	/**
	 * Created on first read at the country-code field below, not inflated from the layout; it
	 * stays on calling code 1 until a parsed or detected code replaces it.
	 */
	val countryCodePickerLazy = lazy { CountryCodePicker(this).apply {setCountryForPhoneCode(1) } }
	val countryCodePicker by countryCodePickerLazy
	val shakeAnimationLazy = lazy { AnimationUtils.loadAnimation(this, R.anim.shake) }
	val shake: Animation by shakeAnimationLazy
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_signup)
		// A single-word name like "Ana" puts "Ana" in both fields, and for "Mary Ann Lee" the
		// middle word is dropped.
		val firstLabel = UserInfo.name.split(" ").first()
		val lastLabel = UserInfo.name.split(" ").last()
		
		findViewById<EditText>(R.id.firstName).setText(firstLabel)
		findViewById<EditText>(R.id.lastName).setText(lastLabel)
		findViewById<EditText>(R.id.email).setText(UserInfo.email)
		
		findViewById<EditText>(R.id.countryCode).setText("+" + countryCodePicker.selectedCountryCode)
		findViewById<EditText>(R.id.countryCode).setOnClickListener(ClickDispatcher(this))
		countryCodePicker.setOnCountryChangeListener (MultiCallback(this))
		
		if (!UserInfo.phone.isBlank()) {
			var country: Int? = null
			var nationalNumber: Long? = null
			try {
				var phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
				// With an empty default region only numbers starting with "+" parse; anything else
				// throws, both values stay null, and the raw stored text is shown instead.
				var inputNumber: PhoneNumber = phoneUtil.parse(UserInfo.phone, "")
				country = inputNumber.countryCode
				nationalNumber = inputNumber.nationalNumber
			} catch (e: Exception) {
			}
			if (country != null) {
				countryCodePicker.setCountryForPhoneCode(country)
			}
			if (nationalNumber != null) {
				findViewById<EditText>(R.id.phoneNumber).setText(nationalNumber.toString())
			} else {
				findViewById<EditText>(R.id.phoneNumber).setText(UserInfo.phone)
			}
		} else {
			val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
			var entryCountry = tm.simCountryIso
			if (entryCountry == null || entryCountry.isBlank()) {
				entryCountry = tm.networkCountryIso
			}
			if (entryCountry != null) {
				try {
					val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
					// The ISO code comes in lower case, e.g. "us", which upper-cased to "US" maps
					// to calling code 1.
					val regionCode = entryCountry.uppercase(Locale.ROOT)
					// logs a warning and gives 0 for an invalid or missing region code
					val country: Int = phoneUtil.getCountryCodeForRegion(regionCode)
					if (country != 0) {
						countryCodePicker.setCountryForPhoneCode(country)
					}
				} catch (e: Exception) {
				}
			}
		}
		
		findViewById<View>(R.id.generalTerms).findViewById<TextView>(R.id.optInText).text = AppViewModel.Instance.buildTermsText(this)
		findViewById<View>(R.id.generalTerms).findViewById<TextView>(R.id.optInText).movementMethod = LinkMovementMethod.getInstance()
		findViewById<View>(R.id.marketingTerms).findViewById<TextView>(R.id.optInText).text = getString(R.string.accept_notifications)
		findViewById<View>(R.id.telephoneContactTerms).findViewById<TextView>(R.id.optInText).text = getString(R.string.accept_telephone_call)
		
		var checkoutAction = getString(R.string.continue_checkout)
		// Capitalises only the first letter, so "CONTINUE CHECKOUT" becomes "Continue checkout".
		findViewById<Button>(R.id.continueButton).text = checkoutAction.substring(0, 1).uppercase(Locale.getDefault()) + checkoutAction.substring(1).lowercase(Locale.getDefault())
		findViewById<Button>(R.id.continueButton).setOnClickListener(DispatchingClickListener(this))
	}
}

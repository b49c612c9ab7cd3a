/*
 * Shows a bottom sheet that cannot be dismissed, in which the user enters name, email and phone.
 * The fields are pre-filled from UserInfo, checked, and sent through
 * Api.instance.updateUserDetails. The init block and onCreateDialog both block dismissal.
 * onViewCreated fills the fields, shows or hides the terms, phone and opt-in rows based on
 * resource flags and AppSettings, then wires the confirm button. That handler disables the button
 * first. Every failed check and any exception turn it back on. UserDetailsCallback gets this sheet
 * when the update is sent.
 */
package com.dravirel.getgoodys.fragments

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.api.Api
import com.dravirel.getgoodys.components.RoundedBottomSheetDialogFragment
import com.dravirel.getgoodys.pojos.UserInfo
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import core.app.base.data.config.AppSettings
import core.app.base.listeners.UserDetailsCallback
import core.app.base.utils.Utils
import kotlinx.android.synthetic.main.user_info_fragment.*

class UserDetailsSheet : RoundedBottomSheetDialogFragment() {

    // A single libphonenumber instance is used twice: once to split the stored phone for
    // pre-filling, and once to check and format what the user typed.
    private val phoneNumberUtil = PhoneNumberUtil.getInstance()

    // Loaded lazily on the first failed check, because loading needs the activity as context.
    public val shakeAnimation by lazy {
        AnimationUtils.loadAnimation(activity, R.anim.shake)
    }

    // Sets the fragment flag before any dialog exists. onCreateDialog then also blocks back
    // presses and outside touches on the dialog itself.
    init {
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
       return inflater.inflate(R.layout.user_info_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Parsing with an empty region only works for a stored number with a leading "+". For
        // example, "+4915112345678" gives country code 49 and national number 15112345678. For any
        // other form, parse throws, and the raw stored phone goes into the field unchanged.
        if (UserInfo.phone.isNotBlank()) {
            var countryCode: Int? = null
            var nationalNumber: Long? = null
            try {
                // parse without a default region
                val numberProto = phoneNumberUtil.parse(UserInfo.phone, "")
                countryCode = numberProto.countryCode
                try {
                    nationalNumber = numberProto.nationalNumber
                } catch (e: Exception) {}
            } catch (e: Exception) {}
            if (countryCode != null) {
                ccp.setCountryForPhoneCode(countryCode)
            }
            if (nationalNumber != null) {
                phoneNumberField.setText(nationalNumber.toString())
            } else {
                phoneNumberField.setText(UserInfo.phone)
            }
        }
        emailField.setText(UserInfo.email)
        nameField.setText(UserInfo.name)
        // The terms row appears only when this flag is on and termsUrl is not blank. The confirm
        // handler checks the checkbox under the same condition, so change both together.
        if (resources.getBoolean(R.bool.enableAcceptPrivacy)) {
            if (!AppSettings.getInstance().termsUrl.isNullOrBlank()) {
                termsLayout.visibility = View.VISIBLE
                termsText.isClickable = true
                termsText.text =
                    Utils.fromHtml(
                        String.format(
                            getString(R.string.accept_terms),
                            AppSettings.getInstance().termsUrl
                        )
                    )
                termsText.movementMethod = LinkMovementMethod.getInstance()
            } else {
                termsLayout.visibility = View.GONE
            }
        } else {
            termsLayout.visibility = View.GONE
        }

        // For phone sign-ins the phone row is hidden, and submission uses UserInfo.phone as it is.
        if (UserInfo.authProvider == "phone") {
            phoneField.visibility = View.GONE
        }

        if (resources.getBoolean(R.bool.showDoubleOptIn)) {
            optInLayout.visibility = View.VISIBLE
        } else {
            optInLayout.visibility = View.GONE
        }


        // Checks run in this order: name, country, phone, email, terms. The first one that fails
        // shakes its field, shows a toast, turns the button back on and returns.
        confirmButton.setOnClickListener {
            // disable confirm button
            confirmButton.isEnabled = false
            // grab the select country name code from the ccp widget
            val selectedCountryCode = ccp.selectedCountryNameCode
            // check if name is empty
            if (nameField.text.isEmpty()) {
                Utils.showToast(getString(R.string.invalid_name))
                nameField.startAnimation(shakeAnimation)
                confirmButton.isEnabled = true
                return@setOnClickListener
            }
            // check the country and phone are not empty
            if (UserInfo.authProvider != "phone") {

                if (selectedCountryCode.isEmpty()) {
                    ccp.startAnimation(shakeAnimation)
                    Utils.showToast(getString(R.string.invalid_phone))
                    confirmButton.isEnabled = true
                    return@setOnClickListener
                }
                if (phoneNumberField.text.isEmpty()) {
                    phoneNumberField.startAnimation(shakeAnimation)
                    Utils.showToast(getString(R.string.invalid_phone))
                    confirmButton.isEnabled = true
                    return@setOnClickListener
                }
            }
            if (!Utils.isValidEmail(emailField.text.toString())) {
                Utils.showToast(getString(R.string.invalid_email))
                emailField.startAnimation(shakeAnimation)
                confirmButton.isEnabled = true
                return@setOnClickListener
            }

            if (resources.getBoolean(R.bool.enableAcceptPrivacy)) {
                if (!AppSettings.getInstance().termsUrl.isNullOrBlank() && !checkbox.isChecked) {
                    Utils.showToast(getString(R.string.must_accept_terms))
                    confirmButton.isEnabled = true
                    return@setOnClickListener
                }
            }

            try {

                // When the opt-in row is hidden, email opt-in is sent as true.
                val emailOptIn = if (resources.getBoolean(R.bool.showDoubleOptIn)) {
                    optInCheck.isChecked
                } else {
                    true
                }

                // validate phone number
                val phoneNumber: String
                if (UserInfo.authProvider == "phone") {
                    phoneNumber = UserInfo.phone
                } else {
                    // The selected country code is the default region, so a national number is
                    // read in that country. For example, region "DE" with "0151 12345678" formats
                    // to "+4915112345678". Input that cannot be parsed throws and lands in the
                    // catch below.
                    val numberProto = phoneNumberUtil.parse(phoneNumberField.text, selectedCountryCode)
                    if (!phoneNumberUtil.isValidNumber(numberProto)) {
                        phoneNumberField.startAnimation(shakeAnimation)
                        Utils.showToast(getString(R.string.invalid_phone))
                        confirmButton.isEnabled = true
                        return@setOnClickListener
                    }
                    // save in E164 format
                    phoneNumber = phoneNumberUtil.format(
                        numberProto,
                        PhoneNumberUtil.PhoneNumberFormat.E164
                    )
                }
                // The button stays disabled from here. Results go to a UserDetailsCallback built
                // with this sheet.
                Api.instance.updateUserDetails(
                    activity,
                    nameField.text.toString(),
                    emailField.text.toString(),
                    phoneNumber,
                    emailOptIn,
                    UserDetailsCallback(this)
                )
            } catch (e: Exception) {
                // This catch covers parse errors and anything the update call throws. Both show
                // the same phone toast.
                Utils.showToast("Invalid phone number!")
                phoneNumberField.startAnimation(shakeAnimation)
                confirmButton.isEnabled = true
            }
        }
        // Posting delays the focus request until the current main-thread work is done, so the view
        // is in place when it runs.
        Handler().post {
            nameField.requestFocus()
        }
    }
}

// Stand-in for the rilixtech country code picker view (not served): it keeps the chosen country
// and tells its calling code and region apart through libphonenumber; it draws no picker list.
package com.rilixtech.widget.countrycodepicker

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.google.i18n.phonenumbers.PhoneNumberUtil

class CountryCodePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    /** The picker's change listener under its R8 name. */
    fun interface b_2 {
        fun a()
    }

    /** The picker's country list dialog under its R8 name, built on the first tap. */
    @JvmField
    var A: CountryPickerDialog? = null

    private var phoneCode: Int = 1
    private var listener: b_2? = null

    /** The calling code of the chosen country, e.g. "49". */
    val selectedCountryCode: String
        get() = phoneCode.toString()

    /** The region code of the chosen country, e.g. "DE". */
    val selectedCountryNameCode: String
        get() = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(phoneCode)

    fun setCountryForPhoneCode(code: Int) {
        phoneCode = code
        text = "+$code"
        listener?.a()
    }

    fun setOnCountryChangeListener(listener: b_2?) {
        this.listener = listener
    }
}

/** The picker's country list dialog: an empty dialog (no list is drawn). */
class CountryPickerDialog(picker: CountryCodePicker) : android.app.Dialog(picker.context)

/*
 * Collects a card number, expiry date and CVV, reformats each field while the user types, and
 * checks the values when the add button is clicked. Two TextWatchers rewrite the expiry field into
 * MM/YY and the card number into groups of four digits. Two CursorEndKeyListener instances (modes
 * 0 and 1) move the cursor to the end of those fields on every key event. On click, the handler
 * strips separators and runs the local formatsValid check, which shows a toast for the first
 * problem it finds. If every check passes, it builds a CreditCardParam from the field values plus
 * the name and email in UserInfo.
 */
package com.dravirel.getgoodys.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import app.common.core.base.BaseActivity
import app.common.core.callbacks.AddCardResultHandler
import app.common.core.ui.listeners.BaseClickListener
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.pojos.UserInfo
import com.dravirel.getgoodys.pojos.services.CreditCardParam
import kotlinx.android.synthetic.main.activity_add_card.*
import java.util.Calendar

class AddCreditCardActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The synthetic view properties used below look up views in this layout, so it must be
        // inflated before any field is touched.
        setContentView(R.layout.activity_add_card)

        // Mode 0 binds the listener to expiryField. It returns false, so the key is still handled
        // normally after the cursor moves.
        val expiryFieldListener = CursorEndKeyListener(
            0,
            this
        )
        expiryField.setOnKeyListener(expiryFieldListener)
        expiryField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // A count of 0 means characters were removed, so backspace can delete the slash
                // without it being added back.
                if (count == 0) return
                val input = expiryField.text.toString()
                val regExp = Regex("[^0-9]+")
                // Each run of non-digits collapses to one slash, so "12-2" or "12 2" becomes
                // "12/2".
                var initial = input.replace(regExp, "/")
                var prefix = initial.substring(0, 1)
                // A first digit from 2 to 9 can only be a one-digit month, so the field becomes
                // that digit with a leading zero ("5" gives "05") and the rest is dropped. A
                // non-digit first character empties the field.
                if (!prefix.startsWith("0", true) && !prefix.startsWith("1", true)) {
                    initial = ""
                    try {
                        prefix.toInt()
                        initial = "0$prefix"
                    } catch (e: Exception) {

                    }
                }
                // Two month digits get the separator straight away, so "05" becomes "05/".
                if (initial.length == 2 && !initial.endsWith("/")) {
                    initial += "/"
                }
                // A single-digit month followed by a slash is padded, so "1/" becomes "01/".
                if (initial.indexOf("/") == 1)
                    initial = "0$initial"

                // Five characters is the full MM/YY form.
                if (initial.length > 5)
                    initial = initial.substring(0, 5)

                // A month starting with 1 whose second digit is above 2 is clamped. Typing "13"
                // first becomes "13/" and then "12/".
                if (initial.length >= 2) {
                    val postFix = initial.substring(1, 2)
                    if (prefix.startsWith(
                            "1",
                            true
                        ) && !postFix.startsWith("0", true) && !postFix.startsWith("1", true) && !postFix.startsWith(
                            "2",
                            true
                        )
                    ) {
                        prefix = initial.substring(0, 1)
                        initial = "${prefix}2/"
                    }
                }
                // setText fires onTextChanged again. The comparison ends that loop once the
                // formatted text stops changing, and setSelection keeps the cursor after the last
                // character.
                if (expiryField.text.toString().compareTo(initial, true) != 0) {
                    expiryField.setText(initial)
                    expiryField.setSelection(initial.length)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        val creditCardFieldListener = CursorEndKeyListener(
            1,
            this
        )
        creditCardField.setOnKeyListener(creditCardFieldListener)
        creditCardField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // As with the expiry field, deletions are left alone so a trailing space can be
                // removed.
                if (count == 0) return
                val input = creditCardField.text.toString()
                val regExp = Regex("[^0-9]+")
                var initial = input.replace(regExp, " ")
                // A space is inserted when the text reaches 5, 10 or 15 characters, so "12345"
                // becomes "1234 5". The 19-character cap fits 16 digits plus 3 spaces.
                if (initial.length == 5) {
                    initial = "${initial.substring(0, 4)} ${initial.substring(4)}"
                } else if (initial.length == 10) {
                    initial = "${initial.substring(0, 9)} ${initial.substring(9)}"
                } else if (initial.length == 15) {
                    initial = "${initial.substring(0, 14)} ${initial.substring(14)}"
                } else if (initial.length > 19) {
                    initial = initial.substring(0, 19)
                }
                if (creditCardField.text.toString().compareTo(initial, true) != 0) {
                    creditCardField.setText(initial)
                    creditCardField.setSelection(initial.length)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        addCreditCard.setOnClickListener(object : BaseClickListener() {
            override fun onClicked(v: View) {
                val creditCardNumber = creditCardField.text.toString()
                val expiryDate = expiryField.text.toString()
                val cvv = cvv.text.toString()

                // Removes the grouping spaces added by the watcher and any dashes, leaving only
                // the digits for the check below.
                var creditCardNumberInput = creditCardNumber.replace(" ", "")
                    .replace("-", "")
                var dateInput = expiryDate.replace(" ", "/").replace("-", "/")

                // A three-character date with no separator gets a leading zero, so "125" becomes
                // "0125". The next step then turns "0125" into "01/25".
                if (dateInput.length == 3) {
                    dateInput = "0$dateInput"
                }

                if (dateInput.length == 4) {
                    var prefix = dateInput.substring(0, 2)
                    val postFix = dateInput.substring(2)
                    dateInput = "$prefix/$postFix"
                }

                // Validates card number, expiry month/year and CVV, showing a toast on the first failure
                fun formatsValid(): Boolean {
                    // The "+" means an empty card number also fails this check.
                    if (!creditCardNumberInput.matches("[0-9]+".toRegex())) {
                        Toast.makeText(context, getString(R.string.wrong_card_number), Toast.LENGTH_SHORT).show()
                        return false
                    }

                    val dates = dateInput.split("/")
                    if (dates.size != 2) {
                        Toast.makeText(context, getString(R.string.wrong_expiry_date), Toast.LENGTH_SHORT).show()
                        return false
                    }

                    var month = dates[0]
                    // A one-digit month such as "3" is padded to "03" before the length check.
                    if(month.length == 1) {
                        month = "0$month"
                    }
                    if (!month.matches("[0-9]+".toRegex()) || month.length != 2) {
                        Toast.makeText(context, getString(R.string.wrong_expiry_month), Toast.LENGTH_SHORT).show()
                        return false
                    }

                    try {
                        val intMonth = month.toInt()
                        if (intMonth < 1 || intMonth > 12) {
                            Toast.makeText(this@AddCreditCardActivity.context, getString(R.string.wrong_expiry_month), Toast.LENGTH_SHORT).show()
                            return false
                        }
                    } catch (e: Exception) {
                        Toast.makeText(context, getString(R.string.wrong_expiry_month), Toast.LENGTH_SHORT).show()
                        return false
                    }

                    var year = dates[1]
                    // A four-digit year keeps only its last two digits, so both forms compare
                    // against the same range.
                    if (year.length == 4) {
                        year = year.substring(2)
                    }
                    if (!year.matches("[0-9]+".toRegex()) || year.length != 2) {
                        Toast.makeText(context, getString(R.string.wrong_expiry_year), Toast.LENGTH_SHORT).show()
                        return false
                    }

                    try {
                        val intYear = year.toInt()
                        // The accepted range runs from the current year modulo 1000 up to ten
                        // years later. If that value is 25, years 25 through 35 pass.
                        val minYear: Int = Calendar.getInstance().get(Calendar.YEAR) % 1000
                        if (intYear < minYear) {
                            Toast.makeText(this@AddCreditCardActivity.context, getString(R.string.wrong_expiry_year), Toast.LENGTH_SHORT).show()
                            return false
                        }
                        if (intYear > (minYear + 10)) {
                            Toast.makeText(this@AddCreditCardActivity.context, getString(R.string.wrong_expiry_year), Toast.LENGTH_SHORT).show()
                            return false
                        }
                    } catch (e: Exception) {
                        Toast.makeText(context, getString(R.string.wrong_expiry_year), Toast.LENGTH_SHORT).show()
                        return false
                    }

                    // Three or more digits pass; there is no upper length limit.
                    if (!cvv.matches("[0-9]+".toRegex()) || cvv.length < 3) {
                        Toast.makeText(context, getString(R.string.wrong_cvv), Toast.LENGTH_SHORT).show()
                        return false
                    }
                    return true
                }

                if (formatsValid()) {
                    // The month and year are normalised again because the padded values inside
                    // formatsValid are local to it. The transforms are the same, so toInt cannot
                    // fail here.
                    val dates = dateInput.split("/")

                    var month = dates[0]
                    if(month.length == 1) {
                        month = "0$month"
                    }

                    var year = dates[1]
                    if (year.length == 4) {
                        year = year.substring(2)
                    }

                    // Expiry month and year are stored as integers, and the card number without
                    // separators.
                    val body = CreditCardParam()
                    body.name = UserInfo.name
                    body.email = UserInfo.email
                    body.expiryMonth = month.toInt()
                    body.expiryYear = year.toInt()
                    body.cardNumber = creditCardNumberInput
                    body.cvv = cvv

                    val service = AddCardResultHandler(this@AddCreditCardActivity)
                }
            }
        })
    }

    override fun screenName() = "Add Card"
}

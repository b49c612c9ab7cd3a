// Stand-in for the view lookups the Kotlin Android Extensions plugin generated for layout user_info_fragment
// (Kotlin 2 has no such plugin): each view of the layout by its id.
package kotlinx.android.synthetic.main.user_info_fragment

import com.dravirel.getgoodys.R
import kotlinx.android.synthetic.SyntheticViews

/**
 * Each property looks up its view by id in the fragment's view on every read, and is null while
 * there is no view, whereas the plugin's properties cached the views they found.
 */
val androidx.fragment.app.Fragment.nameField get() = SyntheticViews.find<android.widget.EditText>(this, R.id.nameField)
val androidx.fragment.app.Fragment.emailField get() = SyntheticViews.find<android.widget.EditText>(this, R.id.emailField)
val androidx.fragment.app.Fragment.phoneField get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.phoneField)
val androidx.fragment.app.Fragment.ccp get() = SyntheticViews.find<com.rilixtech.widget.countrycodepicker.CountryCodePicker>(this, R.id.ccp)
val androidx.fragment.app.Fragment.phoneNumberField get() = SyntheticViews.find<android.widget.EditText>(this, R.id.phoneNumberField)
val androidx.fragment.app.Fragment.optInLayout get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.optInLayout)
val androidx.fragment.app.Fragment.optInCheck get() = SyntheticViews.find<android.widget.CheckBox>(this, R.id.optInCheck)
val androidx.fragment.app.Fragment.termsLayout get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.termsLayout)
val androidx.fragment.app.Fragment.checkbox get() = SyntheticViews.find<android.widget.CheckBox>(this, R.id.checkbox)
val androidx.fragment.app.Fragment.termsText get() = SyntheticViews.find<android.widget.TextView>(this, R.id.termsText)
val androidx.fragment.app.Fragment.confirmButton get() = SyntheticViews.find<android.widget.Button>(this, R.id.confirmButton)

// Stand-in for the view lookups the Kotlin Android Extensions plugin generated for layout activity_add_card
// (Kotlin 2 has no such plugin): each view of the layout by its id.
package kotlinx.android.synthetic.main.activity_add_card

import com.dravirel.getgoodys.R
import kotlinx.android.synthetic.SyntheticViews

val android.app.Activity.creditCardField get() = SyntheticViews.find<android.widget.EditText>(this, R.id.creditCardField)
val android.app.Activity.expiryField get() = SyntheticViews.find<android.widget.EditText>(this, R.id.expiryField)
val android.app.Activity.cvv get() = SyntheticViews.find<android.widget.EditText>(this, R.id.cvv)
val android.app.Activity.addCreditCard get() = SyntheticViews.find<android.widget.Button>(this, R.id.addCreditCard)

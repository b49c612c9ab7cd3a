// Stand-in for the view lookups the Kotlin Android Extensions plugin generated for layout support_buttons_custom_view
// (Kotlin 2 has no such plugin): each view of the layout by its id.
package kotlinx.android.synthetic.main.support_buttons_custom_view.view

import com.dravirel.getgoodys.R
import kotlinx.android.synthetic.SyntheticViews

val android.view.View.support_btn get() = SyntheticViews.find<android.widget.TextView>(this, R.id.support_btn)
val android.view.View.chat_btn get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.chat_btn)
val android.view.View.chat_desc get() = SyntheticViews.find<android.widget.RelativeLayout>(this, R.id.chat_desc)

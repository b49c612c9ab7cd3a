package app.timepicker.model

import android.text.style.ClickableSpan
import android.view.View

/** A link inside a text: a tap on its words (first) runs its listener (second). */
class LinkClickSpan(private val link: Pair<String, View.OnClickListener>) : ClickableSpan() {
    override fun onClick(widget: View) {
        link.second.onClick(widget)
    }
}

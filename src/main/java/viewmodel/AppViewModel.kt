package viewmodel

import android.content.Context
import android.text.Html
import android.text.Spanned

/** Texts of the sign-up screen. */
class AppViewModel private constructor() {
    /** The terms consent line, its links (terms, privacy) as HTML spans. */
    fun buildTermsText(context: Context): Spanned =
        Html.fromHtml(context.getString(com.dravirel.getgoodys.R.string.accept_terms_html), Html.FROM_HTML_MODE_LEGACY)

    companion object {
        @JvmField
        val Instance = AppViewModel()
    }
}

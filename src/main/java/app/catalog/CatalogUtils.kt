package app.catalog

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import com.dravirel.getgoodys.R

object CatalogUtils {
    /** The home page's footnote for tax-inclusive prices, its HTML rendered as spans. */
    @JvmStatic
    fun buildHtmlSpannable(context: Context): SpannableStringBuilder =
        SpannableStringBuilder(Html.fromHtml(context.getString(R.string.common_payment_footnote_description), Html.FROM_HTML_MODE_LEGACY))

    /** The same footnote under the names the search, basket and catalogue screens call it by. */
    fun buildTerms(context: Context) = buildHtmlSpannable(context)
    fun buildTermsText(context: Context) = buildHtmlSpannable(context)
    fun buildCatalogHeader(context: Context) = buildHtmlSpannable(context)
}

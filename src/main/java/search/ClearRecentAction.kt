package search

import app.callback.CallbackAdapter
import app.productlist2.ItemAdapter
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.features.search.SearchFragment
import dialogs.ConfirmDialog

/**
 * The "clear" action of the recently ordered list: asks first; confirming clears the list here and
 * on the server (CallbackAdapter for a SearchFragment).
 */
class ClearRecentAction(private val fragment: SearchFragment) : ItemAdapter<Any?> {
    override fun run(o: Any?) {
        val context = fragment.context ?: return
        val dialog = ConfirmDialog(context, ConfirmDialog.STYLE_DEFAULT)
        dialog.setMessage(context.getString(R.string.are_you_sure_clear_recent))
        dialog.setCancelVisible(true)
        dialog.setPositiveListener(CallbackAdapter(fragment))
        dialog.show()
    }
}

/*
 * Long-click handler that copies the given invoice number to the system clipboard and confirms it
 * with a short toast.
 */
package app.checkout2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.fragments.OrderDetailsFragment

class InvoiceNumberCopyListener(
    private val orderDetailsFragment: OrderDetailsFragment,
    private val invoiceNumber: String
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val clipboard: ClipboardManager =
                orderDetailsFragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The invoice number serves both as the clip label and as the copied text.
        val clip: ClipData = ClipData.newPlainText(invoiceNumber, invoiceNumber)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(orderDetailsFragment.requireContext(),
                orderDetailsFragment.getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT)
                .show()
        // Returning true consumes the long click, so no ordinary click follows it.
        return true
    }
}

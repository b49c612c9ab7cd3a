/*
 * Holds a list row's TextView, found once by the id text from the imported R class.
 */
package app.ui.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.adyen.threeds2.R

class TextItemViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    @JvmField var label: TextView = itemView.findViewById(R.id.text)
}

// Stand-in for the view lookups the Kotlin Android Extensions plugin generated for layout product_list_layout
// (Kotlin 2 has no such plugin): each view of the layout by its id.
package kotlinx.android.synthetic.main.product_list_layout.view

import com.dravirel.getgoodys.R
import kotlinx.android.synthetic.SyntheticViews

val android.view.View.recyclerView get() = SyntheticViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.recyclerView)
val android.view.View.title get() = SyntheticViews.find<android.widget.TextView>(this, R.id.title)
val android.view.View.subTitle get() = SyntheticViews.find<android.widget.TextView>(this, R.id.subTitle)

/*
 * Adapts a LiveData list of purchase orders to order history rows. Each row shows the item label,
 * creation text, status label and a '#'-prefixed sequence number; delivered orders also show the
 * delivery duration, colored by comparing its minutes with thresholds derived from the providing
 * store's default ETA. The extra bind action opens the order through the lazily created
 * AddressManager, passing false.
 */
package app.checkout2

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import app.cart.CartManager
import app.cart.AddressManager
import app.catalog.DurationFormatter
import androidx.lifecycle.LifecycleOwner as ViewOwner
import app.list.ItemAdapter
import app.list.ItemViewHolder
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.pojos.services.PurchaseOrderObject
import java.util.concurrent.TimeUnit

class PurchaseOrderListAdapter(owner: ViewOwner?, data: LiveData<List<PurchaseOrderObject>>) :
        ItemAdapter<PurchaseOrderObject>(owner, data) {

  override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<PurchaseOrderObject> {
    // Every view type gets the same holder and the order_history_item layout.
    return PurchaseOrderViewHolder(parent)
  }

  class PurchaseOrderViewHolder(parent: ViewGroup) : ItemViewHolder<PurchaseOrderObject>(R.layout.order_history_item, parent) {
    // The title id comes from the Smooch UI resources, as in the merged R
    val titleView: TextView = itemView.findViewById(io.smooch.ui.R.id.title)
    val subtitleView: TextView = itemView.findViewById(R.id.subtitle)
    val deliveryTimeTextView: TextView = itemView.findViewById(R.id.deliveryTimeText)
    val deliveryTimeLabelView: TextView = itemView.findViewById(R.id.deliveryTimeLabel)
    val sequenceNumberView: TextView = itemView.findViewById(R.id.sequenceNumberText)

    override fun bind(position: Int, purchaseOrder: PurchaseOrderObject) {
      titleView.text = purchaseOrder.itemLabel
      subtitleView.text = purchaseOrder.createdOnString
      deliveryTimeLabelView.text = purchaseOrder.statusLabel
      sequenceNumberView.text = String.format("#%s", purchaseOrder.sequenceNumber)
      // Cleared first because holders are reused; otherwise a recycled row could keep a previous
      // order's duration when this order is not delivered or lacks timestamps.
      deliveryTimeTextView.text = ""
      if ("DELIVERED".equals(purchaseOrder.status, ignoreCase = true)) {
        deliveryTimeTextView.setTextColor(context.getColor(R.color.secondaryTextColor))
        // The store is looked up by providerUid first and, when that misses, by serviceSlug in the
        // same servicesBySlug map.
        var store = CartManager.instance.servicesBySlug[purchaseOrder.providerUid]
        if (store == null) {
          store = CartManager.instance.servicesBySlug[purchaseOrder.serviceSlug]
        }
        // Thresholds in minutes: defaultEtaMins 30 gives slowAfterMinutes = 60 and
        // fastWithinMinutes = 20; with no store they are 120 and 80.
        var fastWithinMinutes: Int? = null
        var slowAfterMinutes: Int? = null
        if (store != null) {
          // Dividing the Int by 1.5 yields a Double that toInt truncates: defaultEtaMins 45 gives
          // 90 and 30, and 20 gives 40 and 13.
          slowAfterMinutes = store.defaultEtaMins.toInt() * 2
          fastWithinMinutes = (store.defaultEtaMins.toInt() / 1.5).toInt()
        }

        if (slowAfterMinutes == null) slowAfterMinutes = 60 * 2

        if (fastWithinMinutes == null) fastWithinMinutes = (slowAfterMinutes.toDouble() / 1.5).toInt()

        val completedOn = purchaseOrder.completedOn
        val createdOn = purchaseOrder.createdOn

        // Without both timestamps the duration text stays empty, while the secondary color set
        // above remains.
        if (completedOn == null || createdOn == null) return

        deliveryTimeTextView.text = DurationFormatter.format(createdOn.toLong(), completedOn.toLong())
        // Minutes are truncated, so a delivery of 59 minutes 59 seconds counts as 59.
        val eta  = TimeUnit.MILLISECONDS.toMinutes(completedOn.toLong() - createdOn.toLong())
        // The slow check runs first; with the no-store thresholds 120 and 80, 130 minutes gets the
        // secondary color, while 90 and 50 minutes both get the third color.
        when {
            eta > slowAfterMinutes -> {
                deliveryTimeTextView.setTextColor(context.getColor(R.color.secondaryTextColor))
            }
            eta <= fastWithinMinutes -> {
                deliveryTimeTextView.setTextColor(context.getColor(R.color.thirdTextColor))
            }
            else -> {
                deliveryTimeTextView.setTextColor(context.getColor(R.color.thirdTextColor))
            }
        }
      }
    }

    /**
     * Opens the tapped order by its uid with the row's context, creating the AddressManager if
     * none exists yet.
     */
    override fun bindExtra(position: Int, purchaseOrder: PurchaseOrderObject) {
      AddressManager.instance ?: run {
          AddressManager.instance = AddressManager(null)
      }
      AddressManager.instance!!.openOrder(context, purchaseOrder.uid, false)
    }
  }
}

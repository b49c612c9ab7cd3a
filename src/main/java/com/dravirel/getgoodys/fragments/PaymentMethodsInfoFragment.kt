/*
 * Shows the payment methods as a three-column grid of logos inside a rounded bottom sheet. When
 * the view is created, onViewCreated reads the payment methods held by the CartManager singleton
 * and turns each one into one or more logo URLs built from a fixed template. It then drops
 * repeated URLs and hands the list to PaymentMethodsAdapter. The adapter inflates one item layout
 * per logo and loads its URL into the image view held by PaymentMethodViewHolder.
 * PaymentMethodItem carries only the URL, and its other list-item properties return fixed values.
 */
package com.dravirel.getgoodys.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartManager
import cart.DiffableItem
import app.cart.ListItem3 as ListItem
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.components.RoundedBottomSheetDialogFragment
import com.dravirel.getgoodys.lib.SnappingGridLayoutManager
import com.facebook.drawee.view.SimpleDraweeView

class PaymentMethodsInfoFragment : RoundedBottomSheetDialogFragment() {

    class PaymentMethodViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: SimpleDraweeView = itemView.findViewById(R.id.paymentImage)
    }

    class PaymentMethodsAdapter(val items: List<PaymentMethodItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_payment_method, parent, false)
            return PaymentMethodViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever creates PaymentMethodViewHolder
            // instances.
            val vh = holder as PaymentMethodViewHolder
            val item = items[position]
            vh.imageView.setImageURI(item.logoUrl)
        }

        override fun getItemCount(): Int = items.size
    }

    class PaymentMethodItem(val logoUrl: String) : ListItem {

        override fun areItemsTheSame(other: DiffableItem): Boolean {
            return super.areItemsTheSame(other)
        }

        /**
         * The logo URL is the identifier, the same key onViewCreated uses to drop repeated logos.
         */
        override val identifier: String get() {
            return logoUrl
        }

        override fun isSameContent(other: DiffableItem): Boolean {
            return super.isSameContent(other)
        }

        override val colorizeIcon: Boolean get() {
            return false;
        }

        override val itemDescription: String? get() {
            return null
        }

        override val itemIcon: Int get() {
            return 0
        }

        override val itemImageUrl: String? get() {
            return null
        }

        override val itemLabel: String get() {
            return "PaymentMethodListItem"
        }

        override val itemSorting: Int? get() {
            return null
        }

        override val itemTag: String? get() {
            return null
        }

        override val itemThumbUrl: String? get() {
            return null
        }

        override val itemViewType: Int get() {
            return 1
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_payment_methods_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title).text = getString(R.string.payment_methods)

        val rv = view.findViewById<RecyclerView>(R.id.paymentMethodsRV)
        // The second argument gives three columns per row.
        rv.layoutManager = SnappingGridLayoutManager(activity, 3)

        val paymentMethods = CartManager.getInstance().paymentMethods

        // Each method maps to a list of items, or to null for the one name that is skipped.
        // filterNotNull removes the nulls and flatten joins the lists, and a null method list
        // gives an empty list. For example, a scheme with brands visa and mc plus one other type
        // yields three items.
        val paymentMethodItems = paymentMethods?.map { paymentMethod ->
            if (paymentMethod.name == "Apple Pay") {
                return@map null
            }
            // Card schemes show one logo per brand
            if (paymentMethod.type == "scheme" && paymentMethod.brands != null && paymentMethod.brands.isNotEmpty()) {
                // Each brand name replaces the placeholder in the template, giving one logo per
                // brand.
                paymentMethod.brands.map { brand ->
                    val logoUrl = "https://checkoutshopper-live.adyen.com/checkoutshopper/images/logos/large/[pm-type]@2x.png"
                        .replace("[pm-type]", brand)
                    PaymentMethodItem(logoUrl)
                }
            } else {
                // Methods of other types, and schemes with null or empty brands, get a single logo
                // named after the type.
                val logoUrl = "https://checkoutshopper-live.adyen.com/checkoutshopper/images/logos/large/[pm-type]@2x.png"
                    .replace("[pm-type]", paymentMethod.type)
                listOf(PaymentMethodItem(logoUrl))
            }
        }?.filterNotNull()?.flatten() ?: listOf()


        // Drop repeated logos, keeping the first occurrence
        val seenUrls = mutableSetOf<String>()
        // add returns false for a URL already in the set, so filter keeps only the first item for
        // each URL; for example, [a, b, a] becomes [a, b].
        val uniquePaymentMethodItems = paymentMethodItems.filter { item ->
            seenUrls.add(item.logoUrl)
        }

        rv.adapter = PaymentMethodsAdapter(uniquePaymentMethodItems)
    }
}

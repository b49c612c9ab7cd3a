/*
 * Bottom sheet about the delivery fee: its title is the fixed delivery_fee string and its subtitle
 * is the cart manager's fallbackLabel.
 */
package com.dravirel.getgoodys.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.cart.CartManager
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.components.RoundedBottomSheetDialogFragment

class DeliveryFeesInfoFragment : RoundedBottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_delivery_fees_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.title).text =
            getString(R.string.delivery_fee)
        // The label is read once when the view is created, so later changes show only after the
        // sheet is recreated.
        requireView().findViewById<TextView>(R.id.subtitle).text =
            CartManager.getInstance().fallbackLabel
    }
}

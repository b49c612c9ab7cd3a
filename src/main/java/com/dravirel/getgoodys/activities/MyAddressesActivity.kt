/*
 * Lists the cart manager's saved addresses and sends taps to the edit and create screens. onCreate
 * binds the views and sets the list's layout manager once. onResume then builds a new adapter over
 * a copy of the addresses each time the screen comes back, so changes made in the edit or create
 * screens show on return. Each row passes on only its address code.
 */
package com.dravirel.getgoodys.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.core.base.BaseActivity
import butterknife.ButterKnife
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.pojos.AddressObject

/**
 * The customer's saved addresses: a tap opens one for editing (EditDravirelActivity with its code),
 * "add new address" opens the map (CreateDravirelActivity). The list is read again on resume.
 */
class MyAddressesActivity : BaseActivity() {
    lateinit var profileList: RecyclerView
    lateinit var addNewAddress: View

    override fun screenName(): String = "My Addresses"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_addresses_activity)
        ButterKnife.bind(this)
        profileList.layoutManager = LinearLayoutManager(this)
    }

    override fun onResume() {
        super.onResume()
        // A new adapter over a copied list: the rows keep the state they had at resume, even if
        // the saved addresses change meanwhile, until the next resume.
        profileList.adapter = AddressesAdapter(ArrayList(cartManager.addresses))
    }

    /**
     * Shaped as a click handler that takes a View; the view is never read.
     */
    fun addNewAddressButtonTapped(view: View?) {
        startActivity(Intent(this, CreateDravirelActivity::class.java))
    }

    private inner class AddressesAdapter(val items: List<AddressObject>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.address_list_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val address = items[position]
            holder.itemView.findViewById<TextView>(R.id.title).text = address.itemLabel
            holder.itemView.findViewById<TextView>(R.id.subtitle).text = address.itemDescription
            holder.itemView.setOnClickListener {
                val intent = Intent(this@MyAddressesActivity, EditDravirelActivity::class.java)
                // Only the code is sent. The edit screen looks the address up by it and closes at
                // once if no saved address matches.
                intent.putExtra("code", address.code)
                startActivity(intent)
            }
        }

        override fun getItemCount(): Int = items.size
    }
}

package com.dravirel.getgoodys.fragments

import app.cart.ListItem3
import app.productlist.LayoutType
import com.dravirel.getgoodys.pojos.AddressObject
import com.dravirel.getgoodys.ui.components.ProductListView

// The old screens' getter and setter names for built members (ListItem3 and ProductListView hold them
// as properties); an address without a label shows as empty, as the home screen draws it.
fun AddressObject.getItemLabel(): String = itemLabel ?: ""
fun ListItem3.getItemLabel() = itemLabel
fun ListItem3.getItemDescription() = itemDescription
fun ProductListView.setHideText(hide: Boolean) { hideText = hide }
fun ProductListView.setHideActionButton(hide: Boolean) { hideActionButton = hide }
fun ProductListView.setLayoutType(type: LayoutType) { layoutType = type }

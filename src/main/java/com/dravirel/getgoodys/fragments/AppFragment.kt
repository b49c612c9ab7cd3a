package com.dravirel.getgoodys.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dravirel.getgoodys.activities.MainActivity
import app.cart.AddressManager
import app.cart.AppEvents
import app.cart.CartManager
import app.checkout2.TitledBackHandler

abstract class AppFragment : Fragment(),
	TitledBackHandler {
	var labelCheckEnabled = true
	var isActive: Boolean = true
	@JvmField
	var appSettings: CartManager = CartManager.instance()
	var analyticsTracker: AddressManager

	/** The cart, under the names the screens read it by. */
	val model: CartManager get() = appSettings
	val cart: CartManager get() = appSettings
	val appState: CartManager get() = appSettings
	val session: CartManager get() = appSettings

	/** The navigator (analyticsTracker). */
	val screenManager: AddressManager get() = analyticsTracker
	val addressManager: AddressManager get() = analyticsTracker
	
	init {
		// Creates the shared singletons on first use, so the non-null assertion below holds.
		if (AppEvents.instance == null) AppEvents.instance = AppEvents()
		if (AddressManager.instance == null) AddressManager.instance = AddressManager()
		analyticsTracker = AddressManager.instance!!
	}
	
	override fun reset() {
		if (labelCheckEnabled)
			label
	}

	/** The screen was shown: subclasses hand their tracking state on. */
	open fun onTrackScreen() {
	}

	override fun onResume() {
		super.onResume()
		onTrackScreen()
	}
	
	/** getActivity under the name the main screens call. */
	fun activity() = activity

	open val mainActivity: MainActivity?
		get() = activity as MainActivity?
	
	/** isUnavailable under the name the merged callbacks call. */
	open fun isClosing(): Boolean = isUnavailable()

	open fun isUnavailable(): Boolean =
		context == null || !isActive || isRemoving || !isAdded

	/** The same check under the property name some screens read. */
	val isUnavailable: Boolean
		@JvmName("isUnavailableNow") get() = isUnavailable()
	
	override fun onBackPressed(): Boolean {
		if (!shouldHandleBackPress()) return false
		val result = consumeBackPress()
		// Cleared only when the subclass consumes the press. isUnavailable then stays true until
		// onViewCreated sets it again.
		if (result) {
			isActive = false
		}
		return result
	}
	
	open fun shouldHandleBackPress(): Boolean = true
	
	abstract fun consumeBackPress(): Boolean
	
	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		super.onViewCreated(view, savedInstanceState)
		isActive = true
		if (labelCheckEnabled) label
	}
}

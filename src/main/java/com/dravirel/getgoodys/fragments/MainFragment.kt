/*
 * Base for the main screens: holds the screen type, whether screen tracking is enabled, an index
 * that defaults to -1 and whether back presses are ignored. On view creation it gets the
 * activity-scoped Data.DataViewModel and passes the tracking flag to the shared AppEvents
 * instance, creating that instance if none exists. onTrackScreen passes both the flag and the
 * index. consumeBackPress pops the activity's back stack and resets the fragment that ends up on
 * top.
 */
package com.dravirel.getgoodys.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.cart.AppEvents
import com.dravirel.getgoodys.api.Data
import app.checkout2.Screen
import app.checkout2.TitledBackHandler

abstract class MainFragment(
    val fragmentType: Screen,
    trackingEnabled: Boolean = false,
    fragmentIndex: Int = -1,
    ignoresBack: Boolean = false
) : AppFragment() {
    var trackingEnabled: Boolean = false
    val fragmentIndex: Int
    val ignoresBack: Boolean

    /**
     * Assigned only in onViewCreated when an activity exists; reading it earlier throws.
     */
    lateinit var viewModel: Data.DataViewModel

    val typeName: String
        get() = fragmentType.name

    init {
        this.trackingEnabled = trackingEnabled
        this.fragmentIndex = fragmentIndex
        this.ignoresBack = ignoresBack
    }

    override fun onTrackScreen() {
        super.onTrackScreen()
        var appEvent = AppEvents.instance
        if (appEvent == null) {
            appEvent = AppEvents()
            AppEvents.instance = appEvent
        }

        appEvent!!.setTrackingEnabled(this.trackingEnabled)
        // The shared instance is read again before the index is set, and it is recreated if it has
        // become null in between.
        appEvent = AppEvents.instance
        if (appEvent == null) {
            appEvent = AppEvents()
            AppEvents.instance = appEvent
        }

        appEvent!!.setFragmentIndex(this.fragmentIndex)
    }

    /**
     * Returns false only when ignoresBack is set, and true otherwise, including when the back
     * stack is empty and nothing is popped.
     */
    override fun consumeBackPress(): Boolean {
        if (this.ignoresBack) {
            return false
        } else {
            val activity = this.activity()
            if (activity != null) {
                if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    return true
                }

                if (activity.getSupportFragmentManager().popBackStackImmediate()) {
                    // After a successful pop, the last fragment in the manager's list is reset if
                    // it handles titles; otherwise the fragment tagged with Screen.HOME's name is
                    // reset, if present.
                    val currentFragment =
                        activity.getSupportFragmentManager().getFragments().last()
                    if (currentFragment is TitledBackHandler) {
                        currentFragment.reset()
                    } else {
                        val defaultHandler =
                            activity.getSupportFragmentManager()
                                .findFragmentByTag(Screen.HOME.name) as TitledBackHandler?
                        if (defaultHandler != null) {
                            defaultHandler.reset()
                        }
                    }
                }
            }

            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = this.activity()
        // Without an activity, nothing here runs, including super.onViewCreated, and viewModel
        // stays unset.
        if (activity != null) {
            this.viewModel = ViewModelProvider(activity)[Data.DataViewModel::class.java]
            var appEvent = AppEvents.instance
            if (appEvent == null) {
                appEvent = AppEvents()
                AppEvents.instance = appEvent
            }

            appEvent!!.setTrackingEnabled(this.trackingEnabled)
            super.onViewCreated(view, savedInstanceState)
        }
    }
}

package com.dravirel.getgoodys.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.checkout2.Screen
import com.dravirel.getgoodys.R

/**
 * Shown after a paid order: thanks, and the way to follow the order (the home screen, where the
 * current orders show).
 */
class ThankYouFragment : MainFragment(Screen.THANKS_YOU, true) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.thank_you_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.trackOrderButton).setOnClickListener {
            analyticsTracker.goHome(activity)
        }
    }

    override val label: String get() = "Thank you"
}

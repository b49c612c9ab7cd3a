/*
 * Posts a ViewBannerEvent on the default EventBus each time it is invoked with a banner, carrying
 * that banner and its one-based position.
 */
package com.dravirel.getgoodys.adapters

import com.dravirel.getgoodys.pojos.BannerDto
import app.cart.AppEvents
import org.greenrobot.eventbus.EventBus

class BannerClickListener(val position: Int) : (BannerDto) -> Unit {

    override fun invoke(banner: BannerDto) {
        // Positions are zero-based, so position 0 is sent as index 1.
        val index = position + 1
        if (AppEvents.instance == null) {
            AppEvents.instance = AppEvents()
        }
        AppEvents.instance!!
        EventBus.getDefault()
            .post(AppEvents.ViewBannerEvent(banner, index))
    }
}

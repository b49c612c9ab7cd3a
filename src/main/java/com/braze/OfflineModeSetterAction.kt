/*
 * Switches the event and network managers to offline. Only when the SDK has a configuration does
 * it log the change and set denyDownloads on the image loader. The cast fails if the image loader
 * is not a BrazeImageLoader.
 */
package com.braze

import com.braze.images.BrazeImageLoader
import com.braze.images.ImageLoaderDownloadsMessage
import com.braze.support.BrazeLogger

/**
 * Puts the SDK offline and, once configured, makes the image loader deny network downloads.
 */
internal class OfflineModeSetterAction(private val braze: Braze) : Function0<Unit> {
    override fun invoke() {
        val offline = true
        braze.dependencies().eventManager().setOffline(offline)
        braze.dependencies().networkManager().setOffline(offline)
        if (braze.configuration != null) {
            BrazeLogger.log(braze, message = ImageLoaderDenyDownloadsMessage(offline))
            val imageLoader = braze.imageLoader as BrazeImageLoader
            BrazeLogger.log(imageLoader, 2, message = ImageLoaderDownloadsMessage(offline))
            imageLoader.denyDownloads = offline
        }
    }
}

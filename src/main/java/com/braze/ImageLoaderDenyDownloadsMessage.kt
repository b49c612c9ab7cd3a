package com.braze

/**
 * We are setting the image loader deny downloads to a certain state.
 */
internal class ImageLoaderDenyDownloadsMessage(private val denyDownloads: Boolean) : Function0<String> {
    /**
     * OfflineModeSetterAction passes true here before setting denyDownloads.
     */
    override fun invoke() = "Setting the image loader deny network downloads to $denyDownloads"
}

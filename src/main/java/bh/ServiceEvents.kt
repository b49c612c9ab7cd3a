package bh

/** Builds the old app's Adjust events. */
object ServiceEvents {
    @JvmStatic
    @JvmOverloads
    fun create(
        eventToken: String,
        callbackParameters: Map<String, String?>? = null,
        partnerParameters: Map<String, String?>? = null
    ) = ServiceEvent(eventToken, callbackParameters, partnerParameters)

    /** The form its Java callers use: the mask's bit 2 leaves the partner parameters out. */
    @JvmStatic
    fun create(eventToken: String, callbackParameters: Map<String, String?>?, partnerParameters: Map<String, String?>?, mask: Int) =
        create(eventToken, callbackParameters, if (mask and 4 != 0) null else partnerParameters)
}

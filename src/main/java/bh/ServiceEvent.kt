package bh

import app.analytics2.PageContentItem

/** An Adjust event of the old app: its event token and the parameters sent with it. */
class ServiceEvent(
    val eventToken: String,
    val callbackParameters: Map<String, String?>?,
    val partnerParameters: Map<String, String?>?
) : PageContentItem

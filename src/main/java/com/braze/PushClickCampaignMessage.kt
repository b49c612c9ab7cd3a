/*
 * Returns, when invoked, a message naming the campaign ID of a push click; PushClickHandler logs
 * it before forwarding that ID.
 */
package com.braze

internal class PushClickCampaignMessage(val campaignId: String) : Function0<String?> {
    override fun invoke() = "Logging push click. Campaign Id: $campaignId"
}

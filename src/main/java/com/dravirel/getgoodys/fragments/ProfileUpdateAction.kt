/*
 * Runs as the success callback of a profile update. It hides progress and posts
 * AppEvents.ProfileUpdated on the default EventBus. It then fills a UserProfile for the current
 * UserInfo.uid through ProfileFieldsBlock with the captured values and passes it to the analyst's
 * identify.
 */
package com.dravirel.getgoodys.fragments

import app.analytics.UserProfile
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.pojos.UserInfo
import com.dravirel.getgoodys.utils.AppUtils
import app.catalog.CatalogLocation as GeoAddress
import app.cart.AppEvents
import org.greenrobot.eventbus.EventBus

class ProfileUpdateAction(
	val account: GeoAddress,
	val firstName: String,
	val lastName: String,
	val phone: String,
	val email: String
) : () -> Unit {
	override operator fun invoke(): Unit {
		AppUtils.hideProgress()
		if (AppEvents.instance == null) {
			AppEvents.instance = AppEvents()
		}
		EventBus.getDefault().post(AppEvents.ProfileUpdated())
		val analyst = MarketplaceApplication.analyst
		val userId = UserInfo.uid
		val fillProfile = ProfileFieldsBlock(account, firstName, lastName, phone, email)
		val profile = UserProfile(userId)
		fillProfile.invoke(profile)
		analyst.identify(profile)
	}
}

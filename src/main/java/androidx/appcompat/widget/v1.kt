/*
 * Runnable that picks one of six actions by b and casts c to the type that action needs. A c that
 * does not match b throws ClassCastException when run() executes.
 */
package androidx.appcompat.widget

import android.content.Context

class v1(
	@JvmField val c: Any?,
	@JvmField val b: Int
) : Runnable {

	override fun run() {

		// Only 0 to 4 are matched explicitly.
		when (b) {
			0 -> {
				val instance = c as w1
				instance.c(false)
			}
			1 -> {
				val context = c as Context
				androidx.profileinstaller.g.b(
					context,
					androidx.profileinstaller.e(0),
					androidx.profileinstaller.g.a,
					false
				)
			}
			2 -> {
				val instance = c as com.facebook.internal.l
				com.facebook.internal.l.f(instance)
			}
			3 -> {
				val loginClient = c as com.facebook.login.k
				loginClient.n()
			}
			4 -> {
				val action = c as com.google.android.datatransport.runtime.scheduling.jobscheduling.m
				action.d.b(com.adyen.checkout.card.ui.d(action))
			}
			else -> {
				val instance = c as com.google.firebase.installations.e
				instance.b(false)
			}
		}
	}
}

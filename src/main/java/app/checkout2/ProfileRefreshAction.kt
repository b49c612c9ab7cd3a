/*
 * Updates the greeting at once, then posts ActionRunnable through a main-looper Handler to run on
 * the main thread one second later, whatever thread invokes it.
 */
package app.checkout2

import android.os.Handler
import android.os.Looper
import app.callback.ActionRunnable
import com.dravirel.getgoodys.fragments.ProfileFragment
import kotlin.jvm.internal.Lambda

internal class ProfileRefreshAction(private val profileFragment: ProfileFragment) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        profileFragment!!.setGreeting()
        Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(profileFragment), 1000L)
    }
}

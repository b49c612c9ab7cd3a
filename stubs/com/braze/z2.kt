// Stand-in for the Braze SDK's BrazeActivityLifecycleCallbackListener under its R8 name com.braze.z2
// (not served): opens the Braze session when an activity starts and closes it when it stops.
package com.braze

import android.app.Activity
import android.app.Application
import android.os.Bundle

class z2(private val flags: Int = 0) : Application.ActivityLifecycleCallbacks {
    /** The in-app messaging blocklist: activities that show no in-app message. None here. */
    val d: Set<Class<*>> = emptySet()

    override fun onActivityStarted(activity: Activity) {
        Braze.getInstance(activity).j().l().openSession(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        Braze.getInstance(activity).j().l().closeSession(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

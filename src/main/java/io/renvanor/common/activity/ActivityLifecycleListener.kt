/*
 * Forwards each activity's resume event to the given adapter. All other lifecycle callbacks are
 * left empty, so creation, pause, stop and destroy have no effect here.
 */
package io.renvanor.common.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleListener(private val onResumed: ActivityResumeAdapter) :
  Application.ActivityLifecycleCallbacks {

  /**
   * This runs on every resume, so the adapter sees an activity each time it returns to the
   * foreground.
   */
  override fun onActivityResumed(activity: Activity) {
    onResumed.invoke(activity)
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
  }

  override fun onActivityStarted(activity: Activity) {
  }

  override fun onActivityPaused(activity: Activity) {
  }

  override fun onActivityStopped(activity: Activity) {
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
  }

  override fun onActivityDestroyed(activity: Activity) {
  }
}

/*
 * Adapts a typed activity callback to an untyped function. Any non-activity argument, including
 * null, makes the cast throw.
 */
package io.renvanor.common.activity

import android.app.Activity

class ActivityResumeAdapter(private val callback: (Activity) -> Unit) : (Any?) -> Unit {

  override fun invoke(value: Any?) {
    callback.invoke(value as Activity)
  }

}

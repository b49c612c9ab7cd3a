package io.renvanor.common.activity

import android.app.Activity
import kotlinx.coroutines.flow.StateFlow

/**
 * Relays the activity the app currently shows; null before the first one starts.
 */
interface AppActivityRelay {
    val currentActivity: StateFlow<Activity?>
}

/*
 * On each resume of its lifecycle owner, rechecks a permission with b.p and writes the answer into
 * Compose state shared with whoever created the observer.
 */
package io.renvanor.customer.common.permission

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.facebook.internal.security.b

internal class PermissionLifecycleObserver(
    private val context: Context,
    private val permission: String,
    private val hasPermissionState: MutableState<Boolean>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Only a false value is rechecked, so once the state is true this observer never
                // sets it back to false.
                if (!hasPermissionState.value) {
                    hasPermissionState.value = b.p(context, permission)
                }
            }
            else -> { /* empty since we are only interested by ON_RESUME */
            }
        }
    }
}

package io.renvanor.customer.common.permission

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.facebook.internal.security.b

/**
 * The callbacks run on every recomposition in that state, not just once.
 */
@Composable
fun RequestPermission(
    permission: String,
    onPermissionGranted: () -> Unit,
    onPermissionDenied: () -> Unit,
) {

    val context = LocalContext.current

    // 1. get permission status of [permission]
    val hasPermissionState = remember { mutableStateOf(b.p(context, permission)) }

    // 2. initialize state and request permission if required
    val permissionRequestInProgressState = remember { mutableStateOf(false) }
    val permissionRequestLaunchedState = remember { mutableStateOf(false) }

    val requestPermissionLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
            onResult = { isGranted ->
                hasPermissionState.value = isGranted
                permissionRequestInProgressState.value = true
            },
        )

    // 3. handle lifecycle to recheck permissions when coming back to app from settings
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so a new owner gets a fresh observer and the old one is removed.
    DisposableEffect(lifecycleOwner) {
        val observer = PermissionLifecycleObserver(context, permission, hasPermissionState)
        lifecycleOwner.lifecycle.addObserver(observer)
        // Returning the handle makes disposal remove the observer, so a later resume cannot write
        // stale state.
        PermissionObserverHandle(lifecycleOwner = lifecycleOwner, observer = observer)
    }

    // 4. check if permission was granted by user
    if (hasPermissionState.value) {
        // 4a. permission is granted, execute action
        onPermissionGranted()
    } else {
        // 4b. permission denied, request it once
        if (!permissionRequestInProgressState.value) {
            // The launch runs after a successful composition, not during it.
            SideEffect {
                if (!permissionRequestLaunchedState.value) {
                    permissionRequestLaunchedState.value = true
                    requestPermissionLauncher.launch(permission)
                }
            }
        } else {
            // 4c. will only be reached after requesting from [SideEffect]
            onPermissionDenied()
        }
    }
}

/**
 * PermissionGate UI component which:
 * - Requests the permission if it has not been requested yet
 * - Shows [permissionDeniedContent] if the permission has been denied and is mandatory
 */
@Composable
fun PermissionGate(
    state: PermissionUIState,
    onPermissionGranted: () -> Unit,
    onPermissionDenied: () -> Unit,
    permissionDeniedContent: @Composable () -> Unit,
) {
    when (state.status) {
        PermissionStatus.NotRequested -> {
            RequestPermission(
                permission = state.permission,
                onPermissionGranted = onPermissionGranted,
                onPermissionDenied = onPermissionDenied
            )
        }

        PermissionStatus.Denied -> {
            // A non-mandatory denial renders nothing and calls neither callback.
            if (state.isMandatory) {
                permissionDeniedContent()
            }
        }

        PermissionStatus.Granted,
        PermissionStatus.PermanentlyDenied -> { /* empty since we don't need to do anything for now */
        }
    }
}

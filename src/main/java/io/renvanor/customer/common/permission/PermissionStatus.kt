package io.renvanor.customer.common.permission

/**
 * Being sealed, adding a subtype makes the exhaustive when in PermissionGate fail to compile.
 */
sealed class PermissionStatus {

    /**
     * Permission not requested yet by our app.
     */
    object NotRequested : PermissionStatus()

    /**
     * Permission is granted by the user.
     */
    object Granted : PermissionStatus()

    /**
     * Permission is denied by the user.
     */
    object Denied : PermissionStatus()

    /**
     * Permission has been permanently denied by the user.
     */
    object PermanentlyDenied : PermissionStatus()
}

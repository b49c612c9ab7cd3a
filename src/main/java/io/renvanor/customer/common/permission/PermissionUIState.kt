package io.renvanor.customer.common.permission

/**
 * This is the UI state related to a single permission request.
 *
 * @property permission Name of the permission to request
 * @property isMandatory Whether the user can ignore the permission request or not
 * @property status Current permission status of the user for this [permission]
 */
data class PermissionUIState(
    val permission: String,
    val isMandatory: Boolean,
    val status: PermissionStatus
)

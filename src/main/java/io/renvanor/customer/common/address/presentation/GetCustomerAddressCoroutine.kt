package io.renvanor.customer.common.address.presentation

import io.renvanor.customer.common.permission.PermissionStatus

// Resolves the address of the current location.
internal suspend fun MapViewModel.getCustomerAddress() {
    // Always reports the permission as Granted and passes false as the last argument, whatever the
    // real status is.
    val location = locationRepository.getCurrentLocation()
    fetchAddressAt(geoLocation = location, permissionStatus = PermissionStatus.Granted, false)
}

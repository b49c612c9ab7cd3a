package io.renvanor.customer

import java.util.UUID

internal suspend fun initializeDeviceIdSuspend(app: CustomerApp) {
    // A blank stored value is treated like a missing one and gets replaced.
    val deviceId = app.keyValueDataStore.get("DEVICE_ID", String::class) as String?

    // Generates and stores a device id once, when none is stored yet
    if (deviceId.isNullOrBlank()) {
        val newDeviceId = UUID.randomUUID().toString()
        app.keyValueDataStore.put("DEVICE_ID", newDeviceId, String::class)
    }
}

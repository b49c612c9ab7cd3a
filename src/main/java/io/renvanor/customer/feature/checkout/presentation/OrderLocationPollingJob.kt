/*
 * Suspending wrapper whose run makes one k call on the host.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.material.z4

private class OrderLocationPollingJob(private val host: z4) {
    suspend fun run() {
        host.k()
    }
}

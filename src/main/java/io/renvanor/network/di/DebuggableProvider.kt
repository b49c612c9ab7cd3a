/*
 * Reports the given AppMetadata's isDebuggable flag each time it is invoked.
 */
package io.renvanor.network.di

import io.renvanor.network.model.AppMetadata

class DebuggableProvider(private val metadata: AppMetadata) : ()->Boolean {
    override fun invoke(): Boolean {
        return metadata.isDebuggable
    }
}

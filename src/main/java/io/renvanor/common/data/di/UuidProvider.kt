/*
 * Supplies a new random UUID string on every call to get.
 */
package io.renvanor.common.data.di

import java.util.UUID
import javax.inject.Provider

class UuidProvider : Provider<String> {
    override fun get(): String = UUID.randomUUID().toString()
}

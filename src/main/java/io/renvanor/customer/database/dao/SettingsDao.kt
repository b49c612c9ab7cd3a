/*
 * Declares storage for a CustomerAddressEntity: suspending save and delete, a Flow of the nullable
 * value, and a non-suspending read.
 */
package io.renvanor.customer.database.dao

import io.renvanor.customer.database.model.CustomerAddressEntity
import kotlinx.coroutines.flow.Flow

interface SettingsDao {

    suspend fun saveSettings(settings: CustomerAddressEntity)

    fun observeSettings(): Flow<CustomerAddressEntity?>

    fun getSettings(): CustomerAddressEntity?

    suspend fun deleteSettings()
}

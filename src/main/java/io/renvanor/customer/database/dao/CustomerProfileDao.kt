/*
 * Declares access to a stored customer profile: suspending insert and delete-all, and a
 * non-suspending read.
 */
package io.renvanor.customer.database.dao

import io.renvanor.customer.database.model.CustomerProfileDataEntity

interface CustomerProfileDao {

    suspend fun insertProfile(profile: CustomerProfileDataEntity)

    fun getProfile(): CustomerProfileDataEntity?

    suspend fun deleteAll()
}

// Stand-in for the Smooch SDK's AppUserDto (Smooch is not served): the stored Smooch app user.
package io.smooch.core.model

class AppUserDto(private val appUserId: String?, private val userId: String?) {
    fun getAppUserId(): String? = appUserId
    fun getUserId(): String? = userId
}

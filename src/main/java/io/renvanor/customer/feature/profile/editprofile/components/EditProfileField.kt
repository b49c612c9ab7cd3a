/*
 * Lists the four profile inputs that the edit profile text field can render.
 */
package io.renvanor.customer.feature.profile.editprofile.components

internal enum class EditProfileField {
    FIRST_NAME, LAST_NAME, PHONE_NUMBER, EMAIL
}

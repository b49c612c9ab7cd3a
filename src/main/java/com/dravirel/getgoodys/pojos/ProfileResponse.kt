/*
 * Mutable profile holder: uid is required, other fields nullable; equality is by identity.
 */
package com.dravirel.getgoodys.pojos

class ProfileResponse(
    var uid: String,
    var fullName: String?,
    var phoneNumber: String?,
    var email: String?,
    var birthDate: String?,
    var gender: String?
)

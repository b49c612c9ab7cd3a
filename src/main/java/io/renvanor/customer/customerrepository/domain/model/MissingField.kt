/*
 * Enumerates four fields that can be flagged as missing: phone number, full name, email, location.
 */
package io.renvanor.customer.customerrepository.domain.model

enum class MissingField {
    PHONE_NUMBER,
    FULL_NAME,
    EMAIL,
    LOCATION
}

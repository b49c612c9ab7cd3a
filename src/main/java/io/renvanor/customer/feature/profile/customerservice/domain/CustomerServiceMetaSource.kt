/*
 * A memberless type; the conversation update casts it back to read metadata.
 */
package io.renvanor.customer.feature.profile.customerservice.domain

interface CustomerServiceMetaSource

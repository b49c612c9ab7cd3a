/*
 * A memberless type; the token use case casts it back to reach apiClient.
 */
package io.renvanor.customer.feature.profile.customerservice.domain

interface CustomerServiceSource

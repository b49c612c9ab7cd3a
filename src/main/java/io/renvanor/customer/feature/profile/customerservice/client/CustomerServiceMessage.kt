/*
 * Pairs a chat message's text with a flag marking it as a template.
 */
package io.renvanor.customer.feature.profile.customerservice.client

data class CustomerServiceMessage(val message: String, val isTemplate: Boolean)

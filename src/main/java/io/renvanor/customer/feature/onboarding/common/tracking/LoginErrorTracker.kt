package io.renvanor.customer.feature.onboarding.common.tracking

/**
 * Track Authentication failed events.
 */
interface LoginErrorTracker {

}

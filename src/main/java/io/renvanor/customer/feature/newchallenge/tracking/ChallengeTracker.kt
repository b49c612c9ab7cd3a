/*
 * Declares an empty interface that PookieChallengeTracker implements around a dispatcher.
 */
package io.renvanor.customer.feature.newchallenge.tracking

interface ChallengeTracker

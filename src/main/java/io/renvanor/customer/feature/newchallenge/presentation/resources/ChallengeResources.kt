/*
 * Wraps an Android Resources instance and declares nothing else.
 */
package io.renvanor.customer.feature.newchallenge.presentation.resources

import android.content.res.Resources

class ChallengeResources(val resources: Resources) {
}

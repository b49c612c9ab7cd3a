/*
 * Holds the Android Context the conversation update reads connectivity through.
 */
package io.renvanor.customer.feature.profile.customerservice.domain

import android.content.Context

class AppContextHolder(val context: Context)

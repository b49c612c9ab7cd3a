/*
 * Holds a day count and the plural resource that words it.
 */
package io.renvanor.customer.feature.profile.challenge.ui.components.model

import com.dravirel.getgoodys.R

data class TimeLeft(val count: Int, val pluralsRes: Int = R.plurals.challenge_card_day_left)

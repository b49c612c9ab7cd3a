/*
 * Formats challenge dates and rewards as display text. Both date formatters use the given locale
 * and the device's default zone, and each is built lazily on first use.
 */
package io.renvanor.customer.feature.newchallenge.presentation

import io.renvanor.customer.feature.newchallenge.domain.model.Reward
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Currency
import java.util.Locale

class ChallengeDateFormatter(
  private val locale: Locale,
) {
  private val monthNameFormatter: DateTimeFormatter by lazy {
    DateTimeFormatter.ofPattern("MMMM")
      .withLocale(locale)
      .withZone(ZoneId.systemDefault())
  }

  private val dayNameFormatter: DateTimeFormatter by lazy {
    DateTimeFormatter.ofPattern("MMMM d")
      .withLocale(locale)
      .withZone(ZoneId.systemDefault())
  }

  fun formatDayName(instant: Instant): String {
    return dayNameFormatter.format(instant)
  }

  fun formatMonthName(instant: Instant): String {
    return monthNameFormatter.format(instant)
  }

  companion object {
    /**
     * Joins the value and the currency symbol with one space; an unrecognized currency code makes
     * Currency.getInstance throw IllegalArgumentException.
     */
    fun formatReward(reward: Reward): String {
      return reward.value + " " + Currency.getInstance(reward.monetaryAmount.currencyCode).symbol
    }
  }
}

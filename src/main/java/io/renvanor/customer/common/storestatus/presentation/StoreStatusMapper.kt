/*
 * Turns a store's closure state into the texts of the closed-store sheet. createViewState picks
 * one of three layouts. The first is a generic temporary closure when no reopening time is known.
 * The second is a temporary closure that names the reopening time. The third is a regular closure
 * that names the reopening day and time. Fixed texts come from StoreStatusStrings, while the
 * format strings with arguments are read from its resources on every call.
 */
package io.renvanor.customer.common.storestatus.presentation

import io.renvanor.customer.common.storestatus.domain.OpenAt
import io.renvanor.customer.common.storestatus.domain.OpenAt.Date as OpenAtDate
import io.renvanor.customer.common.storestatus.domain.OpenAt.Today as OpenAtToday
import io.renvanor.customer.common.storestatus.domain.OpenAt.Tomorrow as OpenAtTomorrow
import io.renvanor.customer.common.storestatus.presentation.model.StoreClosedViewState
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import com.dravirel.getgoodys.R

class StoreStatusMapper(
    private val strings: StoreStatusStrings,
    private val locale: Locale,
) {
    /**
     * Both formatters are built on first use, which only happens when a reopening time exists;
     * "eeee" gives the full weekday name in the given locale.
     */
    private val dayFormatter by lazy { DateTimeFormatter.ofPattern("eeee").withLocale(locale) }
    private val timeFormatter by lazy {
        DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(locale)
    }

    fun createViewState(
        isTemporaryClosure: Boolean,
        openAt: OpenAt?,
    ): StoreClosedViewState {
        return when {
            // A null openAt always gives the generic temporary-closure sheet, whatever
            // isTemporaryClosure says, with no highlight and no second button.
            openAt == null -> {
                StoreClosedViewState(
                    title = strings.temporaryClosureTitle,
                    description = strings.temporaryClosureSubtitle,
                    positiveButtonText = strings.continueShoppingText,
                )
            }
            else -> {
                // Today and Tomorrow use fixed words and only a Date case is shown as a weekday
                // name, such as Friday in English, so Tomorrow at 09:00 shows the tomorrow word,
                // not a weekday.
                val openAtDay = when (openAt) {
                    is OpenAtToday -> strings.closedToday
                    is OpenAtTomorrow -> strings.closedTomorrow
                    is OpenAtDate -> openAt.dateTime.format(dayFormatter)
                }

                // The time always comes from dateTime in the locale's short style, for example
                // 9:00 AM in a US English locale, including the Today and Tomorrow cases.
                val openAtTime = openAt.dateTime.format(timeFormatter)

                // A temporary closure shows only the time and passes it again as
                // descriptionHighlight. A regular closure puts the day and time in the title and
                // the day in the description, and adds the opening-hours text as the negative
                // button.
                if (isTemporaryClosure) {
                    StoreClosedViewState(
                        title = strings.temporaryClosureTitle,
                        description = strings.resources.getString(
                            R.string.common_temporary_closure_bottom_sheet_subtitle
                        ).format(openAtTime),
                        descriptionHighlight = openAtTime,
                        positiveButtonText = strings.continueShoppingText,
                    )
                } else {
                    StoreClosedViewState(
                        title = strings.resources.getString(
                            R.string.common_store_closed_bottom_sheet_title
                        ).format(openAtDay, openAtTime),
                        description = strings.resources.getString(
                            R.string.common_store_closed_bottom_sheet_subtitle
                        ).format(openAtDay),
                        negativeButtonText = strings.openingHoursText,
                        positiveButtonText = strings.browseProductsText,
                    )
                }
            }
        }
    }
}

/** The cart view model's and the checkout view model's names for this mapper. */
typealias StoreClosedMapper = StoreStatusMapper
typealias StoreStatusPresenter = StoreStatusMapper

package io.renvanor.customer.feature.openinghours.presentation

import io.renvanor.customer.common.address.presentation.model.Address
import io.renvanor.customer.feature.openinghours.domain.OpeningHoursResultModel
import io.renvanor.customer.feature.openinghours.presentation.model.OpeningHoursTimetableEntry
import io.renvanor.network.model.Result
import timber.log.Timber
import java.time.format.TextStyle
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class FetchDataSuccessHandler(
    private val model: OpeningHoursViewModel,
     c: Continuation<Any?>,
) : SuspendLambda(2, c), Function2<Result<*>, Continuation<Unit>, Any?> {
    var result: Result<*>? = null

    override fun invoke(data: Result<*>, continuation: Continuation<Unit>): Any? {
        // Works on a fresh copy from create, so each emitted value gets its own instance and
        // result field.
        return (create(data, continuation) as FetchDataSuccessHandler).invokeSuspend(kotlin.Result.success(Unit))
    }

    /**
     * The parameter is ignored and the outcome comes from this.result; a null or any other Result
     * type leaves the state unchanged.
     */
    override fun invokeSuspend(result: kotlin.Result<Any?>) {
        when (val it = this.result) {
            is Result.Success<*> -> {
                // Throws ClassCastException if a success carries any other value type.
                val block = it.value as OpeningHoursResultModel
                model.mutableState.value = OpeningHoursUiState.Success(
                    address = with(block.address) {
                        // Null id and details become empty strings; name feeds both the formatted
                        // name and the label preset.
                        Address(
                            id = id.orEmpty(),
                            location = location,
                            city = city,
                            street = street,
                            details = details.orEmpty(),
                            name = model.addressRepository.formatAddressName(name),
                            dravirelCode = dravirelCode,
                            zipCode = zipCode,
                            labelPreset = model.addressRepository.getLabelPreset(name)
                        )
                    },
                    timetableEntries = block.openHours.map {
                        // One entry per openHours item, in the same order; closed days show the
                        // closed text instead of a time range.
                        if (it.isOpen) OpeningHoursTimetableEntry(
                            label = model.resources.formatDayOfWeek(
                                it.dayOfWeek.getDisplayName(TextStyle.FULL, model.locale)
                            ),
                            value = model.resources.formatTimeRange(it.openTime, it.closeTime)
                        ) else OpeningHoursTimetableEntry(
                            label = model.resources.formatDayOfWeek(
                                it.dayOfWeek.getDisplayName(TextStyle.FULL, model.locale)
                            ),
                            value = model.resources.getClosedText()
                        )
                    }
                )
            }
            is Result.Error.HttpFail -> {
                // Both failure kinds log and switch to Error; only HttpFail has a code to report.
                Timber.e("An error occurred while fetch opening hours caused by ${it.code}")
                model.mutableState.value = OpeningHoursUiState.Error
            }
            is Result.Error.UnknownError -> {
                Timber.e("An error occurred while fetch opening hours caused by network failure")
                model.mutableState.value = OpeningHoursUiState.Error
            }
        }
    }

    override fun create(
        result: Any?,
        continuation: Continuation<*>,
    ): Continuation<Unit> {
        val function2 = FetchDataSuccessHandler(
            model,
            continuation as Continuation<Any?>
        )
        function2.result = result as Result<*>?
        return function2
    }
}

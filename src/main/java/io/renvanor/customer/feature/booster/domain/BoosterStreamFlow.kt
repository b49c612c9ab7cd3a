/*
 * Turns store ids into booster lists, fetching once for each emitted id inside emit, so the next
 * id waits until the current list has been emitted downstream.
 */
package io.renvanor.customer.feature.booster.domain

import io.renvanor.customer.feature.booster.domain.model.Booster
import io.renvanor.network.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BoosterStreamFlow(
    private val source: Flow<String?>,
    private val dependencies: BoosterDependencies
) : Flow<List<Booster>> {
    override suspend fun collect(collector: FlowCollector<List<Booster>>) {
        source.collect(BoosterListCollector(collector, dependencies))
    }

    class BoosterListCollector(
        private val downstream: FlowCollector<List<Booster>>,
        private val dependencies: BoosterDependencies
    ) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            val boosters = when (value) {
                // With no store selected, emit an empty list without calling the repository.
                null -> emptyList()
                else -> {
                    // The device id comes from the DEVICE_ID preference; a failed fetch also
                    // yields an empty list, so errors look the same as having no boosters.
                    when (val fetchBoostersResult = dependencies.repository.fetchBoosters(
                        storeId = value,
                        deviceId = StringCastFunction(dependencies.preferences.get("DEVICE_ID", String::class))
                    )) {
                        is Result.Success -> fetchBoostersResult.value
                        is Result.Error -> emptyList()
                    }
                }
            }
            downstream.emit(boosters)
        }
    }
}

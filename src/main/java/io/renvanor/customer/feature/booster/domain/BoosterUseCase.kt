/*
 * Builds the booster state stream by combining the booster list with the local cart source, so an
 * emission from either recomputes, and folding each combined value through boosterUseCaseInvoke
 * from a default BoosterInternalState. Scan emits that default first, then feeds each result into
 * the next fold, which lets the fold keep track of the booster already shown. The folded flow is
 * wrapped in BoosterStateFlow. An upstream failure ends the stream after boosterCartErrorHandler
 * emits Error.
 */
package io.renvanor.customer.feature.booster.domain

import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.common.formatter.CommentParser
import io.renvanor.customer.store.domain.StoreRepository
import com.obtador.thot.core.CoreLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import java.util.Locale

/**
 * Use Case that aggregates the cart state and booster information and returns the current
 * available booster.
 */
class BoosterUseCase(
    private val cartRepository: CartRepository,
    private val boosterRepository: BoosterDependencies,
    internal val formatter: CommentParser,
    internal val storeRepository: StoreRepository,
    internal val locale: Locale,
    internal val thot: CoreLogger,
) {
    operator fun invoke(): Flow<BoosterState> =
        boosterRepository.getBoosters()
            .combine(cartRepository.getLocalSource()) { boosterUpdate, cart ->
                BoosterCombineContinuation(this@BoosterUseCase)(boosterUpdate, cart)
            }
            .scan(initial = BoosterInternalState()) { accumulator, value ->
                boosterUseCaseInvoke(accumulator, value)
            }
            .let(::BoosterStateFlow)
            .catch { error ->
                boosterCartErrorHandler(this, error)
            }
}

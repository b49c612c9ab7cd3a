/*
 * Keeps the home screen's booster pill in step with the booster use case's state stream. observe
 * takes that stream, drops Idle values through BoosterFlowFilter, passes the result through p.a0,
 * and collects it with collectLatest into BoosterStateUpdater, which writes into the view model's
 * _state. collectLatest cancels an unfinished emit when a newer value arrives, so a new Success
 * during the 3.5 s wait cancels the earlier fade-out.
 */
package io.renvanor.customer.feature.home

import androidx.activity.p
import io.renvanor.customer.feature.booster.domain.BoosterState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

/**
 * Observes booster state changes and updates the home screen state accordingly.
 */
class BoosterChangesObserver(
  private val viewModel: HomeScreenContainerViewModel
  ) {

  suspend fun observe() {
    viewModel.boosterUseCase.observeBoosterState()
      .run {
        BoosterFlowFilter(this)
      }.let { p.a0(it, 1) }
      .collectLatest(BoosterStateUpdater(viewModel)::emit)
  }

  class BoosterFlowFilter(private val upstream: Flow<BoosterState>) : Flow<BoosterState> {
    override suspend fun collect(collector: FlowCollector<BoosterState>) =
      upstream.collect(FilteredFlowCollector(collector))
    class FilteredFlowCollector(private val downstream: FlowCollector<BoosterState>) : FlowCollector<BoosterState> {
      override suspend fun emit(value: BoosterState) {
        // Idle values are dropped here, so they never reach BoosterStateUpdater.
        if (value !is BoosterState.Idle) {
          downstream.emit(value)
        }
      }
    }
  }

  class BoosterStateUpdater(
    private val viewModel: HomeScreenContainerViewModel
  ) : FlowCollector<BoosterState> {

    override suspend fun emit(value: BoosterState) {
      // Only Success changes the state; every other state that gets past the filter is ignored.
      when (value) {
        is BoosterState.Success -> {
          // 1. Update content without changing visibility
          viewModel._state.update { currentState ->
            currentState.copy(
              boosterState = currentState.boosterState.copy(
                text = value.text,
                progress = value.progress,
                isAnimated = value.shouldAnimate
              )
            )
          }

          // 2. Show introductory pill if needed
          if (value.isVisibleOnHome) {
            viewModel._state.update { currentState ->
              currentState.copy(
                boosterState = currentState.boosterState.copy(
                  isVisible = true,
                  isAnimated = value.shouldAnimate
                )
              )
            }
          }
          // This wait runs whether or not the pill was shown. If a newer value arrives during it,
          // collectLatest cancels this call here, and the fade-out below is skipped for the older
          // value.
          delay(3500L)

          // 3. Fade out pill
          viewModel._state.update { currentState ->
            currentState.copy(
              boosterState = currentState.boosterState.copy(
                isVisible = false
              )
            )
          }
        }

        else -> {}
      }
    }
  }
}

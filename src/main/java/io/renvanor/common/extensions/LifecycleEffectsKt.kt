package io.renvanor.common.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 *
 * @param onCreate called on Lifecycle.Event.ON_CREATE
 * @param onStart called on Lifecycle.Event.ON_START
 * @param onResume called on Lifecycle.Event.ON_RESUME
 * @param onPause called on Lifecycle.Event.ON_PAUSE
 * @param onStop called on Lifecycle.Event.ON_STOP
 * @param onDestroy called on Lifecycle.Event.ON_DESTROY
 * @param onEvent called on every Lifecycle.Events
 */
@Composable
fun LifecycleOwner.LifecycleEventEffect(
    onCreate: () -> Unit = {},
    onStart: () -> Unit = {},
    onResume: () -> Unit = {},
    onPause: () -> Unit = {},
    onStop: () -> Unit = {},
    onDestroy: () -> Unit = {},
    onEvent: (Lifecycle.Event) -> Unit = {},
) {
  // Keyed on lifecycle. If the owner's lifecycle changes, the old observer is disposed and a new
  // one is added. The callbacks are captured when the effect starts, so newer lambdas are not used
  // until the key changes.
  DisposableEffect(lifecycle) {
    val lifecycleEventObserver =
        LifecycleEventDispatcher(
            onCreate,
            onStart,
            onResume,
            onPause,
            onStop,
            onDestroy,
            onEvent,
        )
    // Adding an observer to a lifecycle that has already started replays the events it missed.
    this@LifecycleEventEffect.lifecycle.addObserver(lifecycleEventObserver)
    // Without this result, the observer would stay registered after the composable leaves
    // composition.
    LifecycleDisposable(this@LifecycleEventEffect, lifecycleEventObserver)
  }
}

/**
 * The same effect with positional handlers: a null slot handles nothing.
 */
@Composable
fun OnLifecycleEvent(
    lifecycleOwner: LifecycleOwner,
    onCreate: (() -> Unit)?,
    onStart: (() -> Unit)?,
    onResume: (() -> Unit)?,
    onPause: (() -> Unit)?,
    onStop: (() -> Unit)?,
    onDestroy: (() -> Unit)?,
    onEvent: ((Lifecycle.Event) -> Unit)?,
) = lifecycleOwner.LifecycleEventEffect(
    onCreate ?: {}, onStart ?: {}, onResume ?: {}, onPause ?: {}, onStop ?: {}, onDestroy ?: {}, onEvent ?: {},
)

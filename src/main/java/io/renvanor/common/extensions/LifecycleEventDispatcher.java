/*
 * Adapts a set of per-event callbacks to an AndroidX LifecycleEventObserver: the lifecycle that
 * registers an instance calls onStateChanged, which maps each incoming Lifecycle.Event to exactly
 * one stored callback. Six callbacks take no arguments; the seventh receives the event itself. All
 * seven are fixed at construction and never replaced.
 */
package io.renvanor.common.extensions;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LifecycleEventDispatcher implements LifecycleEventObserver {
    /**
     * Each callback is invoked only for its matching event and is not checked for null, so a null
     * callback throws NullPointerException when its event arrives.
     */
    public final Function0 onCreateAction;
    public final Function0 onStartAction;
    public final Function0 onResumeAction;
    public final Function0 onPauseAction;
    public final Function0 onStopAction;
    public final Function0 onDestroyAction;
    /**
     * Called only when the event passed in is ON_ANY itself, not on every event; it receives that
     * event as its argument.
     */
    public final Function1 onAnyAction;

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Function0 onCreateAction;
        Function0 onStartAction;
        Function0 onResumeAction;
        Function0 onPauseAction;
        Function0 onStopAction;
        Function0 onDestroyAction;
        Function1 onAnyAction;
        onCreateAction = this.onCreateAction;
        onStartAction = this.onStartAction;
        onResumeAction = this.onResumeAction;
        onPauseAction = this.onPauseAction;
        onStopAction = this.onStopAction;
        onDestroyAction = this.onDestroyAction;
        onAnyAction = this.onAnyAction;
        // A null event makes this enum switch throw NullPointerException, and any constant not
        // listed falls to the empty default, so no callback runs.
        switch (event) {
            case ON_CREATE:
                onCreateAction.invoke();
                break;
            case ON_START:
                onStartAction.invoke();
                break;
            case ON_RESUME:
                onResumeAction.invoke();
                break;
            case ON_PAUSE:
                onPauseAction.invoke();
                break;
            case ON_STOP:
                onStopAction.invoke();
                break;
            case ON_DESTROY:
                onDestroyAction.invoke();
                break;
            case ON_ANY:
                onAnyAction.invoke(event);
                break;
            default:
                break;
        }
    }

    public LifecycleEventDispatcher(Function0 onCreateAction, Function0 onStartAction, Function0 onResumeAction, Function0 onPauseAction, Function0 onStopAction, Function0 onDestroyAction, Function1 onAnyAction) {
        this.onCreateAction = onCreateAction;
        this.onStartAction = onStartAction;
        this.onResumeAction = onResumeAction;
        this.onPauseAction = onPauseAction;
        this.onStopAction = onStopAction;
        this.onDestroyAction = onDestroyAction;
        this.onAnyAction = onAnyAction;
    }
}

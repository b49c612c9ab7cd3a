/*
 * Runs onThrottled at most once per interval and drops calls that arrive too soon; an interval of
 * zero turns the check off.
 */
package app.productlist2;

public abstract class ThrottledAction<T> {
    public long lastInvokeTime = 0;
    public long intervalMillis = 200;

    public ThrottledAction(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public abstract void onThrottled(T value, Integer position);

    public void invokeThrottled(T value, int position) {
        if (intervalMillis == 0) {
            onThrottled(value, position);
            return;
        }

        long now = System.currentTimeMillis();
        // With 200 ms and a last run at 1000, a call at 1150 is dropped and one at 1200 runs.
        boolean shouldInvokeAction = (lastInvokeTime == 0) || ((now - lastInvokeTime) >= intervalMillis);

        if (shouldInvokeAction) {
            onThrottled(value, position);
            // Taken after the callback, so time spent inside onThrottled counts toward the next
            // window.
            lastInvokeTime  = System.currentTimeMillis();
        }
    }

    /** A click on an item: the action, throttled. */
    public void onItemClicked(T value, int position) {
        invokeThrottled(value, position);
    }
}

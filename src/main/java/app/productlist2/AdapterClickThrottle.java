package app.productlist2;

public abstract class AdapterClickThrottle<T> {
    public long lastInvokeTime = 0;
    public long intervalMillis = 200;
    public final ItemListAdapter adapter;

    public AdapterClickThrottle(ItemListAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract void onThrottled(T value, Integer position);

    /**
     * The item comes from getItem, so header or footer positions reach onThrottled as null. The
     * timing follows the same rules as ThrottledAction.
     */
    public void invokeForPosition(int position) {
        T item = (T) adapter.getItem(position);

        if (intervalMillis == 0) {
            onThrottled(item, position);
            return;
        }

        long now = System.currentTimeMillis();
        boolean shouldInvokeAction = (lastInvokeTime == 0) || ((now - lastInvokeTime) >= intervalMillis);

        if (shouldInvokeAction) {
            onThrottled(item, position);
            lastInvokeTime  = System.currentTimeMillis();
        }
    }

    /** lastInvokeTime under the name the click listeners set it by. */
    public long getLastClickTime() {
        return lastInvokeTime;
    }

    public void setLastClickTime(long time) {
        lastInvokeTime = time;
    }

    /** A row click: the item at position, throttled. */
    public void onItemClick(int position) {
        invokeForPosition(position);
    }

    /** A click on an item already looked up. */
    public void onItemClick(T item, Integer position) {
        onThrottled(item, position);
    }
}

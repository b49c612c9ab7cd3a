/*
 * Adapts two feed callbacks to IEventSubscriber. Kind 0 passes the controller, a Semaphore and the
 * triggering Throwable to z_2.j. Kind 1 passes the feed fragment, its ListView and a
 * FeedUpdatedEvent to AppboyFeedFragment.j.
 */
package app.callback;

import android.widget.ListView;

import bo.app.z_2;

import com.appboy.events.FeedUpdatedEvent;
import com.appboy.events.IEventSubscriber;
import com.appboy.ui.AppboyFeedFragment;

import java.util.concurrent.Semaphore;

public final class FeedRefreshSubscriber implements IEventSubscriber {
    public final int kind;
    /**
     * first and second hold the two captured objects, and their types depend on kind.
     */
    public final Object first;
    public final Object second;

    public FeedRefreshSubscriber(z_2 feedController, Semaphore semaphore) {
        this.kind = 0;
        this.first = feedController;
        this.second = semaphore;
    }

    public FeedRefreshSubscriber(AppboyFeedFragment fragment, ListView listView) {
        this.kind = 1;
        this.first = fragment;
        this.second = listView;
    }

    @Override
    public final void trigger(Object obj) {
        switch (this.kind) {
            case 0:
                z_2.j((z_2) this.first, (Semaphore) this.second, (Throwable) obj);
                return;
            default:
                AppboyFeedFragment.j((AppboyFeedFragment) this.first, (ListView) this.second, (FeedUpdatedEvent) obj);
                return;
        }
    }
}

/*
 * Routes each event to one of five static handlers on z_2, keyed by the kind passed in, and casts
 * the event to the type that handler takes. Kinds 0 to 3 each have a case, and any other value,
 * such as 4, goes to z_2.g with a j0_2 event.
 */
package app.callback;

import bo.app.g0_2;
import bo.app.i0_2;
import bo.app.j0_2;
import bo.app.l0_2;
import bo.app.v0_2;
import bo.app.z_2;

import com.appboy.events.IEventSubscriber;

public final class ServiceDataSubscriber implements IEventSubscriber {
    public final int kind;
    public final z_2 service;

    /**
     * kind is not range-checked. A kind that does not match the subscribed event type makes
     * trigger throw ClassCastException.
     */
    public ServiceDataSubscriber(z_2 service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void trigger(Object obj) {
        switch (this.kind) {
            case 0:
                z_2.n(this.service, (l0_2) obj);
                return;
            case 1:
                z_2.d(this.service, (g0_2) obj);
                return;
            case 2:
                z_2.b(this.service, (v0_2) obj);
                return;
            case 3:
                z_2.k(this.service, (i0_2) obj);
                return;
            default:
                z_2.g(this.service, (j0_2) obj);
                return;
        }
    }
}

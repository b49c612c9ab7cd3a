/*
 * Dispatches events to one of four static handlers on z_2 chosen by kind. Kinds 0 to 2 are
 * explicit, and any other value sends an h0_2 event to z_2.c.
 */
package app.callback;

import bo.app.h0_2;
import bo.app.k0_2;
import bo.app.q0_2;
import bo.app.s0_2;
import bo.app.z_2;

import com.appboy.events.IEventSubscriber;

public final class ServiceStateSubscriber implements IEventSubscriber {
    public final int kind;
    public final z_2 service;

    public ServiceStateSubscriber(z_2 service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void trigger(Object obj) {
        switch (this.kind) {
            case 0:
                z_2.i(this.service, (k0_2) obj);
                return;
            case 1:
                z_2.m(this.service, (s0_2) obj);
                return;
            case 2:
                z_2.l(this.service, (q0_2) obj);
                return;
            default:
                z_2.c(this.service, (h0_2) obj);
                return;
        }
    }
}

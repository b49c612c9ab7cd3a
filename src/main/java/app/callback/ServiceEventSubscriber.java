/*
 * Routes events to one of four static handlers on z_2 chosen by kind, casting the event to that
 * handler's type. Kinds 0 to 2 have explicit cases, and every other value goes to z_2.f with an
 * r0_2 event.
 */
package app.callback;

import bo.app.c0_2;
import bo.app.d0_2;
import bo.app.r0_2;
import bo.app.t0_2;
import bo.app.z_2;

import com.appboy.events.IEventSubscriber;

public final class ServiceEventSubscriber implements IEventSubscriber {
    public final int kind;
    public final z_2 service;

    public ServiceEventSubscriber(z_2 service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void trigger(Object event) {
        switch (this.kind) {
            case 0:
                z_2.e(this.service, (c0_2) event);
                return;
            case 1:
                z_2.a(this.service, (t0_2) event);
                return;
            case 2:
                z_2.h(this.service, (d0_2) event);
                return;
            default:
                z_2.f(this.service, (r0_2) event);
                return;
        }
    }
}

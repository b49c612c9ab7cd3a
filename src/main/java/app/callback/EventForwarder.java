/*
 * Forwards events from an IEventSubscriber registration to one of two static handlers on q_2,
 * chosen by the kind given at construction. Kind 0 expects m0_2 events, and any other kind expects
 * f0_2.
 */
package app.callback;

import bo.app.f0_2;
import bo.app.m0_2;
import bo.app.q_2;

import com.appboy.events.IEventSubscriber;

public final class EventForwarder implements IEventSubscriber {
    public final int kind;
    public final q_2 service;

    public EventForwarder(q_2 service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void trigger(Object obj) {
        switch (this.kind) {
            case 0:
                q_2.a(this.service, (m0_2) obj);
                return;
            default:
                q_2.c(this.service, (f0_2) obj);
                return;
        }
    }
}

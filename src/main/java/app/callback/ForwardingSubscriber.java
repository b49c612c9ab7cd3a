/*
 * Adapts four different targets to one IEventSubscriber. The constructor used fixes the opcode and
 * the stored target. trigger() then casts the incoming event to the type that target's static
 * handler takes and calls it. Opcode 3, and any other value, goes to the default branch for the
 * content cards fragment. An event of the wrong type for the chosen opcode fails the cast with
 * ClassCastException.
 */
package app.callback;

import bo.app.e0_2;
import bo.app.g6_2;
import bo.app.k0_2;
import bo.app.k1_2;
import bo.app.o0_2;

import com.appboy.events.ContentCardsUpdatedEvent;
import com.appboy.events.IEventSubscriber;
import com.appboy.ui.AppboyContentCardsFragment;

public final class ForwardingSubscriber implements IEventSubscriber {

    public final int opcode;

    public final Object target;

    public ForwardingSubscriber(g6_2 o1) {
        this.opcode = 0;
        this.target = o1;
    }

    public ForwardingSubscriber(k1_2 o1) {
        this.opcode = 1;
        this.target = o1;
    }

    public ForwardingSubscriber(bo.app.q_2 o1) {
        this.opcode = 2;
        this.target = o1;
    }

    public ForwardingSubscriber(AppboyContentCardsFragment o1) {
        this.opcode = 3;
        this.target = o1;
    }

    @Override
    public final void trigger(Object o) {
        switch (opcode) {
            case 0:
                g6_2.d((g6_2) target, (o0_2) o);
                return;
            case 1:
                k1_2.a((k1_2) target, (k0_2) o);
                return;
            case 2:
                bo.app.q_2.b((bo.app.q_2) target, (e0_2) o);
                return;
            default:
                AppboyContentCardsFragment.f((AppboyContentCardsFragment) target, (ContentCardsUpdatedEvent) o);
                return;
        }
    }
}

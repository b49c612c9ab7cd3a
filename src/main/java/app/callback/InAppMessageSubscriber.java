/*
 * Does the same opcode dispatch for three targets. The constructor picks the opcode and target,
 * and trigger() casts the event to p0_2, n0_2 or InAppMessageEvent and passes it with the target
 * to that type's static handler. The AppboyInAppMessageManager target, opcode 2, is served by the
 * default branch, which also catches any unlisted opcode.
 */
package app.callback;

import bo.app.g6_2;
import bo.app.n0_2;
import bo.app.p0_2;

import com.appboy.events.IEventSubscriber;
import com.appboy.events.InAppMessageEvent;
import com.appboy.ui.inappmessage.AppboyInAppMessageManager;

public final class InAppMessageSubscriber implements IEventSubscriber {

    public final int opcode;

    public final Object target;

    public InAppMessageSubscriber(g6_2 o1) {
        this.opcode = 0;
        this.target = o1;
    }

    public InAppMessageSubscriber(bo.app.q_2 o1) {
        this.opcode = 1;
        this.target = o1;
    }

    public InAppMessageSubscriber(AppboyInAppMessageManager o1) {
        this.opcode = 2;
        this.target = o1;
    }

    @Override
    public final void trigger(Object o) {
        switch (opcode) {
            case 0:
                g6_2.a((g6_2) target, (p0_2) o);
                return;
            case 1:
                bo.app.q_2.d((bo.app.q_2) target, (n0_2) o);
                return;
            default:
                AppboyInAppMessageManager.a((AppboyInAppMessageManager) target, (InAppMessageEvent) o);
                return;
        }
    }
}

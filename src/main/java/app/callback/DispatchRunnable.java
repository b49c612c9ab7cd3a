/*
 * Packs a pending call into a Runnable. Each constructor records one fixed opcode together with
 * its two arguments. run() switches on that opcode and casts the arguments back. It then either
 * forwards them to a static method on the first argument's type or does a short UI, cart or
 * provider step inline. The fields are final, so running the same instance again repeats the same
 * dispatch. An argument whose runtime type does not match its opcode's case fails the cast with
 * ClassCastException. Opcode 20, and any value without a case of its own, reaches the default
 * branch, which hands a Firebase event to the key of a map entry.
 */
package app.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import bf.p_2;

import bo.app.a0_2;
import bo.app.d2_2;
import bo.app.i3_2;
import bo.app.n3_2;
import bo.app.r3_2;

import com.adyen.checkout.components.api.LogoConnectionTask;
import com.adyen.checkout.dropin.DropInResult;
import com.appboy.Appboy;
import com.appboy.events.IEventSubscriber;
import com.appboy.events.IValueCallback;
import com.appboy.lrucache.AppboyLruImageLoader;
import com.appboy.ui.AppboyContentCardsFragment;
import com.appboy.ui.inappmessage.views.AppboyInAppMessageImmersiveBaseView;
import com.dravirel.getgoodys.R;
import com.dravirel.getgoodys.activities.MainActivity;
import com.dravirel.getgoodys.activities.TimePickerActivity;
import com.dravirel.getgoodys.fragments.BannerFragment;
import com.dravirel.getgoodys.fragments.OrderDetailsFragment;
import com.dravirel.getgoodys.fragments.RecentOrdersFragment;
import com.dravirel.getgoodys.pojos.BannerDto;
import com.dravirel.getgoodys.pojos.services.PurchaseOrderObject;
import com.dravirel.getgoodys.utils.AppUtils;

import app.cart.AddressManager;
import app.cart.CartManager;
import app.checkout2.InvoiceNumberCopyListener;
import app.checkout2.RecentOrderAction;
import app.timepicker.model.DaySchedule;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import dialogs.AddressPopup;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.joda.time.LocalDate;

// Deferred call holder: the opcode picks which call run() makes with the two stored arguments.
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch run() takes. Each constructor writes one fixed value, so overloads that
     * share a first-argument type still differ: an r3_2 paired with a d2_2 gives 2, and paired
     * with a List gives 3.
     */
    public final int opcode;

    /**
     * Cast in run() to the type its opcode's case expects. For opcode 15 this slot holds the order
     * and second holds the fragment, the reverse of the other fragment cases.
     */
    public final Object first;
    public final Object second;

    public DispatchRunnable(IEventSubscriber o1, Object o2) {
        this.opcode = 0;
        this.first = o1;
        this.second = o2;
    }

    public DispatchRunnable(n3_2 o1, i3_2 o2) {
        this.opcode = 1;
        this.first = o1;
        this.second = o2;
    }

    public DispatchRunnable(r3_2 o1, d2_2 o2) {
        this.opcode = 2;
        this.first = o1;
        this.second = o2;
    }

    public DispatchRunnable(r3_2 o1, List o2) {
        this.opcode = 3;
        this.first = o1;
        this.second = o2;
    }

    public DispatchRunnable(LogoConnectionTask o1, BitmapDrawable o2) {
        this.opcode = 4;
        this.first = o1;
        this.second = o2;
    }

    public DispatchRunnable(Appboy o1, String o2) {
        this.opcode = 5;
        this.first = o1;
        this.second = o2;
    }

    public DispatchRunnable(Appboy o1, Context o2) {
        this.opcode = 6;
        this.first = o1;
        this.second = o2;
    }

    public DispatchRunnable(Appboy o1, IValueCallback o2) {
        this.opcode = 7;
        this.first = o1;
        this.second = o2;
    }

    public DispatchRunnable(AppboyLruImageLoader.c_2 o1, Bitmap o2) {
        this.opcode = 8;
        this.first = o1;
        this.second = o2;
    }

    public DispatchRunnable(AppboyContentCardsFragment o1, Bundle o2) {
        this.opcode = 9;
        this.first = o1;
        this.second = o2;
    }

    public DispatchRunnable(AppboyInAppMessageImmersiveBaseView o1, View o2) {
        this.opcode = 10;
        this.first = o1;
        this.second = o2;
    }

    /**
     * run() accepts only a DropInResult.Finished here, because case 12 casts to that subtype.
     */
    public DispatchRunnable(MainActivity o1, DropInResult o2) {
        this.opcode = 12;
        this.first = o1;
        this.second = o2;
    }

    public DispatchRunnable(TimePickerActivity o1, h3.d_2 o2) {
        this.opcode = 13;
        this.first = o1;
        this.second = o2;
    }

    public DispatchRunnable(BannerFragment o1, BannerDto o2) {
        this.opcode = 14;
        this.first = o1;
        this.second = o2;
    }

    public DispatchRunnable(RecentOrdersFragment o1, PurchaseOrderObject o2) {
        this.opcode = 16;
        this.first = o1;
        this.second = o2;
    }

    /**
     * The order comes first and the fragment second, which is the order case 15 casts them in.
     */
    public DispatchRunnable(PurchaseOrderObject o1, OrderDetailsFragment o2) {
        this.opcode = 15;
        this.first = o1;
        this.second = o2;
    }

    /**
     * Opcode 11: run() wraps the calendar in a new h3.d_2 before calling the listener.
     */
    public DispatchRunnable(j3.c_2 o1, Calendar o2) {
        this.opcode = 11;
        this.first = o1;
        this.second = o2;
    }

    /**
     * Opcode 20 has no case in run() and is served by the default branch.
     */
    public DispatchRunnable(Map.Entry o1, com.google.firebase.events.Event o2) {
        this.opcode = 20;
        this.first = o1;
        this.second = o2;
    }

    /**
     * Opcode 18: run() installs the provider into the q_2 at most once.
     */
    public DispatchRunnable(bf.q_2 o1, com.google.firebase.inject.Provider o2) {
        this.opcode = 18;
        this.first = o1;
        this.second = o2;
    }

    /**
     * Opcode 19: run() adds the provider to the o_2, either queued or already resolved.
     */
    public DispatchRunnable(bf.o_2 o1, com.google.firebase.inject.Provider o2) {
        this.opcode = 19;
        this.first = o1;
        this.second = o2;
    }

    /**
     * Each case casts first and second back to the types its constructor took and returns straight
     * after its work, so no case falls through into the next.
     */
    @Override
    public final void run() {
        switch (opcode) {
            case 0:
                a0_2.a((IEventSubscriber) first, second);
                return;
            case 1:
                n3_2.l((n3_2) first, (i3_2) second);
                return;
            case 2:
                r3_2.a((r3_2) first, (d2_2) second);
                return;
            case 3:
                r3_2.c((r3_2) first, (List) second);
                return;
            case 4:
                LogoConnectionTask.b((LogoConnectionTask) first, (BitmapDrawable) second);
                return;
            case 5:
                Appboy.b((Appboy) first, (String) second);
                return;
            case 6:
                Appboy.c((Appboy) first, (Context) second);
                return;
            case 7:
                Appboy.z((Appboy) first, (IValueCallback) second);
                return;
            case 8:
                AppboyLruImageLoader.c_2.a((AppboyLruImageLoader.c_2) first, (Bitmap) second);
                return;
            case 9:
                AppboyContentCardsFragment.h((AppboyContentCardsFragment) first, (Bundle) second);
                return;
            case 10:
                AppboyInAppMessageImmersiveBaseView.a((AppboyInAppMessageImmersiveBaseView) first, (View) second);
                return;
            case 11: {
                j3.c_2 listener = (j3.c_2) first;
                Calendar calendar = (Calendar) second;
                // The wrapper type is the same h3.d_2 that TimePickerActivity receives as the
                // event day in case 13.
                listener.a(new h3.d_2(calendar));
                return;
            }
            case 12: {
                MainActivity activity = (MainActivity) first;
                DropInResult dropInResult = (DropInResult) second;
                int code = MainActivity.placeholderCode;
                // These are Kotlin null checks: a null argument throws, naming the captured
                // variable, before any other work is done.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(dropInResult, "$dropInResult");
                // Creates the shared AddressManager on first use, so the checkNotNull below does
                // not fail; later runs reuse the same instance.
                if (AddressManager.instance == null) {
                    AddressManager.instance = new AddressManager(null);
                }
                AddressManager manager = AddressManager.instance;
                Intrinsics.checkNotNull(manager);
                // Assumes the result is a DropInResult.Finished; any other subtype fails this cast
                // with ClassCastException. The trailing true is passed unchanged to
                // handleDropInResult.
                manager.handleDropInResult(activity, ((DropInResult.Finished) dropInResult).getResult(), true);
                return;
            }
            case 13: {
                TimePickerActivity activity = (TimePickerActivity) first;
                h3.d_2 eventDay = (h3.d_2) second;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(eventDay, "$eventDay");
                AppUtils.onUserAction();
                org.joda.time.format.a_2 formatter = TimePickerActivity.dayNameFormat;
                // Acts only when the layout has the store-timing radio button and a slot is
                // already selected. In that case the button is made visible (0 is View.VISIBLE),
                // labelled with selectedTime, and the slot is updated in place.
                if ((RadioButton) activity.findViewById(com.dravirel.getgoodys.R.id.radioButtonStoreTiming) != null && activity.selectedSlot != null) {
                    ((RadioButton) activity.findViewById(com.dravirel.getgoodys.R.id.radioButtonStoreTiming)).setVisibility(0);
                    ((RadioButton) activity.findViewById(com.dravirel.getgoodys.R.id.radioButtonStoreTiming)).setText(activity.selectedTime);
                    DaySchedule slot = activity.selectedSlot;
                    Intrinsics.checkNotNull(slot);
                    // Writes straight into the selected DaySchedule, so every holder of that same
                    // object sees the new time and date.
                    slot.time = activity.selectedTime;
                    DaySchedule slotAgain = activity.selectedSlot;
                    Intrinsics.checkNotNull(slotAgain);
                    // A Joda LocalDate keeps only the date fields of the event day's a.getTime()
                    // and drops the time of day.
                    slotAgain.date = new LocalDate(eventDay.a.getTime());
                }
                return;
            }
            case 14: {
                BannerFragment fragment = (BannerFragment) first;
                BannerDto link = (BannerDto) second;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(link, "$link");
                AppUtils.onUserAction();
                int value = BannerFragment.DEFAULT_VALUE;
                fragment.showProducts(link);
                return;
            }
            case 16: {
                RecentOrdersFragment fragment = (RecentOrdersFragment) first;
                PurchaseOrderObject order = (PurchaseOrderObject) second;
                int flag = RecentOrdersFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(order, "$order");
                // Nothing happens once the fragment has no MainActivity, or while isUnavailable()
                // returns true; onUserAction is recorded only after both checks pass.
                if (fragment.getMainActivity() != null) {
                    if (fragment.isUnavailable()) {
                        return;
                    }
                    AppUtils.onUserAction();
                    // If isCartNotEmpty() holds, reordering waits behind a confirmation showing
                    // clear_cart_subtitle, and RecentOrderAction carries the fragment and order
                    // for the follow-up. Otherwise reorder runs at once.
                    if (fragment.appSettings.isCartNotEmpty()) {
                        if (AddressManager.instance == null) {
                            AddressManager.instance = new AddressManager(null);
                        }
                        AddressManager manager = AddressManager.instance;
                        Intrinsics.checkNotNull(manager);
                        manager.showConfirmation(fragment.getMainActivity(), R.string.clear_cart_subtitle, new RecentOrderAction(fragment, order));
                    } else {
                        RecentOrdersFragment.reorder(fragment, order);
                    }
                }
                return;
            }
            case 15: {
                PurchaseOrderObject order = (PurchaseOrderObject) first;
                OrderDetailsFragment fragment = (OrderDetailsFragment) second;
                Intrinsics.checkNotNullParameter(order, "\u0024this_apply");
                Intrinsics.checkNotNullParameter(fragment, "this\u00240");
                // The order's sequence number drives the invoice label: a blank number hides it,
                // and anything else shows it with a '#' prefix.
                String sequenceNumber = order.sequenceNumber;
                boolean blank;
                // A null sequence number, or one StringsKt.isBlank finds blank, hides the invoice
                // label and clears its text.
                if (sequenceNumber == null || StringsKt.isBlank(sequenceNumber)) {
                    blank = true;
                } else {
                    blank = false;
                }
                if (blank) {
                    ((TextView) fragment.getView().findViewById(com.dravirel.getgoodys.R.id.invoiceNumberTV)).setVisibility(8);
                    ((TextView) fragment.getView().findViewById(com.dravirel.getgoodys.R.id.invoiceNumberTV)).setText("");
                } else {
                    // lastOrderUid changes only on this branch, so a blank number keeps whatever
                    // value it held before.
                    fragment.lastOrderUid = order.sequenceNumber;
                    ((TextView) fragment.getView().findViewById(com.dravirel.getgoodys.R.id.invoiceNumberTV)).setVisibility(0);
                    // For example, a sequence number of 1042 yields "#1042"; that exact string is
                    // both shown and handed to InvoiceNumberCopyListener for the long press.
                    String invoiceText = Intrinsics.stringPlus("#", fragment.lastOrderUid);
                    ((TextView) fragment.getView().findViewById(com.dravirel.getgoodys.R.id.invoiceNumberTV)).setText(invoiceText);
                    ((TextView) fragment.getView().findViewById(com.dravirel.getgoodys.R.id.invoiceNumberTV)).setOnLongClickListener(new InvoiceNumberCopyListener(fragment, invoiceText));
                }
                return;
            }
            case 17: {
                // Both arguments are plain strings. A null or empty title falls back to the oops
                // resource and a null or empty text to pls_try_again, both read through
                // CartManager's host.
                String title = (String) first;
                String text = (String) second;
                AppUtils.onUserAction();
                boolean titleMissing;
                if (title == null || title.length() == 0) {
                    titleMissing = true;
                } else {
                    titleMissing = false;
                }
                if (titleMissing) {
                    title = CartManager.getInstance().host.getString(com.dravirel.getgoodys.R.string.oops);
                    Intrinsics.checkNotNullExpressionValue(title, "if (title == null || title.isEmpty()) ServicesModel.instance().currentActivity.getString(\n                    R.string.oops\n                ) else title");
                }
                boolean textMissing;
                if (text == null || text.length() == 0) {
                    textMissing = true;
                } else {
                    textMissing = false;
                }
                if (textMissing) {
                    text = CartManager.getInstance().host.getString(com.dravirel.getgoodys.R.string.pls_try_again);
                    Intrinsics.checkNotNullExpressionValue(text, "if (text == null || text.isEmpty()) ServicesModel.instance().currentActivity.getString(\n                    R.string.pls_try_again\n                ) else text");
                }
                // The popup is built on the same host. The title is set and shown only when
                // titleView exists, while the message is set before show() on every path.
                AddressPopup popup = new AddressPopup(CartManager.getInstance().host, AddressPopup.DEFAULT_STYLE);
                if (popup.titleView != null) {
                    (popup.titleView).setText(title);
                    popup.titleView.setVisibility(0);
                }
                popup.setMessage(text);
                popup.show();
                return;
            }
            case 18: {
                bf.q_2 provider = (bf.q_2) first;
                com.google.firebase.inject.Provider source = (com.google.firebase.inject.Provider) second;
                int flag = bf.i_2.g;
                // Installs the source at most once. Only while b still equals p_2.a does it take
                // and clear the stored handler and set b to the source, with those field changes
                // made under the object's lock. A second call finds b changed and throws.
                if (provider.b == p_2.a) {
                    com.google.firebase.inject.Deferred.DeferredHandler handler;
                    synchronized (provider) {
                        handler = provider.a;
                        provider.a = null;
                        provider.b = source;
                    }
                    Objects.requireNonNull(handler);
                    // The handler runs after the lock is released, so its code does not hold the
                    // q_2's monitor; requireNonNull above throws if a held no handler.
                    handler.handle(source);
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            }
            case 19: {
                bf.o_2 set = (bf.o_2) first;
                com.google.firebase.inject.Provider source = (com.google.firebase.inject.Provider) second;
                int flag = bf.i_2.g;
                // Under the set's lock, while b is null the provider itself is queued in a. Once b
                // exists, the provider is resolved at once with get() and only its value is added
                // to b.
                synchronized (set) {
                    if (set.b == null) {
                        set.a.add(source);
                    } else {
                        set.b.add(source.get());
                    }
                }
                return;
            }
            // Handles opcode 20 and any value without its own case. first must be a Map.Entry
            // whose key is an EventHandler.
            default: {
                Map.Entry entry = (Map.Entry) first;
                // Only the entry's key is used, cast to EventHandler; the entry's value is
                // ignored.
                com.google.firebase.events.Event event = (com.google.firebase.events.Event) second;
                ((com.google.firebase.events.EventHandler) entry.getKey()).handle(event);
                return;
            }
        }
    }
}

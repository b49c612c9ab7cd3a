/*
 * Builds one x_2 event message, held by the x0_2 base in b, through chained calls. Mutators first
 * run a shared prepare step on flag c and l(), then hand b to one static x_2 method and return
 * this. Getters read b directly and skip that step. Parameter and metadata lists can be read as
 * unmodifiable views, read or replaced by index, and extended one item or many at a time;
 * parameters can also be removed by index. TipOption and MetadataEntryBuilder arguments are built
 * with their g() before being stored.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.measurement.q_2;
import com.google.android.gms.internal.measurement.t_2;
import com.google.android.gms.internal.measurement.x0_2;
import com.google.android.gms.internal.measurement.x_2;

import java.util.Collections;
import java.util.List;

public final class EventBuilder extends x0_2<x_2, EventBuilder> {
    /**
     * Starts from the message returned by x_2.D0(); the token constructor at the end uses the same
     * start.
     */
    public EventBuilder() {
        super(x_2.D0());
    }

    public final EventBuilder clearEventName() {
        // While c is set, l() runs before the first write and c is cleared, so a run of writes
        // calls l() only once until c is set again; every mutator in this class repeats these
        // lines before touching b.
        if (c) {
            l();
            c = false;
        }
        x_2.e0(b);
        return this;
    }

    public final EventBuilder setEventTimestamp(long value) {
        if (c) {
            l();
            c = false;
        }
        // Setters pass b and the value to a static x_2 method that takes the message first; the
        // builder itself keeps no copy of the value.
        x_2.P0((x_2)b, value);
        return this;
    }

    public final EventBuilder setEventOrigin(String value) {
        if (c) {
            l();
            c = false;
        }
        // No null or empty check is done here; the string goes to x_2 as given.
        x_2.f0((x_2)b, value);
        return this;
    }

    public final EventBuilder setEventDuration(long value) {
        if (c) {
            l();
            c = false;
        }
        x_2.Q0((x_2)b, value);
        return this;
    }

    public final EventBuilder clearEventOrigin() {
        if (c) {
            l();
            c = false;
        }
        x_2.g0((x_2)b);
        return this;
    }

    public final EventBuilder clearEventDuration() {
        if (c) {
            l();
            c = false;
        }
        x_2.R0((x_2)b);
        return this;
    }

    public final EventBuilder setEventFlag(boolean value) {
        if (c) {
            l();
            c = false;
        }
        x_2.h0((x_2)b, value);
        return this;
    }

    public final EventBuilder setEventCount(long value) {
        if (c) {
            l();
            c = false;
        }
        x_2.T((x_2)b, value);
        return this;
    }

    public final EventBuilder clearEventFlag() {
        if (c) {
            l();
            c = false;
        }
        x_2.i0((x_2)b);
        return this;
    }

    public final EventBuilder clearEventCount() {
        if (c) {
            l();
            c = false;
        }
        x_2.U((x_2)b);
        return this;
    }

    public final EventBuilder setEventSource(String value) {
        if (c) {
            l();
            c = false;
        }
        x_2.j0((x_2)b, value);
        return this;
    }

    public final EventBuilder clearEventSource() {
        if (c) {
            l();
            c = false;
        }
        x_2.k0((x_2)b);
        return this;
    }

    public final EventBuilder setEventId(long value) {
        if (c) {
            l();
            c = false;
        }
        x_2.l0((x_2)b, value);
        return this;
    }

    public final EventBuilder setEventType(int value) {
        if (c) {
            l();
            c = false;
        }
        x_2.m0((x_2)b, value);
        return this;
    }

    public final EventBuilder setEventLabel(String label) {
        if (c) {
            l();
            c = false;
        }
        x_2.n0((x_2)b, label);
        return this;
    }

    public final EventBuilder clearEventLabel() {
        if (c) {
            l();
            c = false;
        }
        x_2.o0((x_2)b);
        return this;
    }

    public final String getEventName() {
        // Getters like this read b without the c step, so they never call l() and can run at any
        // point.
        return b.H();
    }

    public final EventBuilder setEventNameValue(String eventName) {
        if (c) {
            l();
            c = false;
        }
        x_2.p0((x_2)b, eventName);
        return this;
    }

    public final EventBuilder setEventEnabled(boolean w) {
        if (c) {
            l();
            c = false;
        }
        x_2.q0((x_2)b, w);
        return this;
    }

    public final EventBuilder addAllParams(Iterable<? extends q_2> value) {
        if (c) {
            l();
            c = false;
        }
        // Takes q_2 items, while addAllParamsList takes t_2 items through a different x_2 method,
        // so the two bulk adds accept different element types.
        x_2.r0((x_2)b, value);
        return this;
    }

    public final EventBuilder clearParams() {
        if (c) {
            l();
            c = false;
        }
        // clearParams uses s0 while clearParamsList uses I0, so they clear through different x_2
        // methods.
        x_2.s0((x_2)b);
        return this;
    }

    public final EventBuilder clearMetadata() {
        if (c) {
            l();
            c = false;
        }
        x_2.E0((x_2)b);
        return this;
    }

    public final EventBuilder setEventTag(String value) {
        if (c) {
            l();
            c = false;
        }
        x_2.V0((x_2)b, value);
        return this;
    }

    public final EventBuilder setMetadataCount(int value) {
        if (c) {
            l();
            c = false;
        }
        x_2.W0((x_2)b, value);
        return this;
    }

    public final EventBuilder clearMetadataCount() {
        if (c) {
            l();
            c = false;
        }
        x_2.X0((x_2)b);
        return this;
    }

    public final EventBuilder setMetadataTime(long value) {
        if (c) {
            l();
            c = false;
        }
        x_2.Y0((x_2)b, value);
        return this;
    }

    public final EventBuilder setMetadataSize(long value) {
        if (c) {
            l();
            c = false;
        }
        x_2.Z0((x_2)b, value);
        return this;
    }

    // 该方法不受支持，总是抛出NullPointerException
    public final EventBuilder clearUnused() {
        if (c) {
            l();
            c = false;
        }
        x_2 message = b;
        int fieldValue = x_2.zza;
        throw null;
    }

    public final EventBuilder clearMetadataSize() {
        if (c) {
            l();
            c = false;
        }
        x_2.a1((x_2)b);
        return this;
    }

    public final EventBuilder setSessionIndex(int value) {
        if (c) {
            l();
            c = false;
        }
        x_2.b1((x_2)b, value);
        return this;
    }

    public final EventBuilder setSessionName(String value) {
        if (c) {
            l();
            c = false;
        }
        x_2.c1((x_2)b, value);
        return this;
    }

    public final EventBuilder addAllSessionIds(Iterable<? extends Integer> value) {
        if (c) {
            l();
            c = false;
        }
        // Hands the whole iterable to one x_2 call rather than looping here.
        x_2.d1((x_2)b, value);
        return this;
    }

    public final EventBuilder setSessionStart(long value) {
        if (c) {
            l();
            c = false;
        }
        x_2.e1((x_2)b, value);
        return this;
    }

    public final EventBuilder setSessionEnd(long value) {
        if (c) {
            l();
            c = false;
        }
        x_2.f1((x_2)b, value);
        return this;
    }

    public final String getSessionName() {
        return ((x_2)b).z0();
    }

    public final EventBuilder setSessionKey(String value) {
        if (c) {
            l();
            c = false;
        }
        x_2.g1((x_2)b, value);
        return this;
    }

    public final EventBuilder setSessionValue(String value) {
        if (c) {
            l();
            c = false;
        }
        x_2.h1((x_2)b, value);
        return this;
    }

    public final List<t_2> getParamsList() {
        // Wraps the list from i1() in Collections.unmodifiableList, so add or set on the result
        // throws UnsupportedOperationException; changes must go through this builder's mutators.
        return Collections.unmodifiableList(((x_2)b).i1());
    }

    public final int getParamsCount() {
        return ((x_2)b).j1();
    }

    public final t_2 getParam(int index) {
        // No bounds check happens here; the index goes straight to k1, so with 3 parameters only
        // 0, 1 and 2 name an entry.
        return ((x_2)b).k1(index);
    }

    public final EventBuilder setParam(int index, TipOption value) {
        if (c) {
            l();
            c = false;
        }
        // value.g() builds the TipOption into a message before it is stored at index; a null value
        // fails with NullPointerException after the c step has run but before F0 is called.
        x_2.F0((x_2)b, index, value.g());
        return this;
    }

    public final EventBuilder addParam(TipOption value) {
        if (c) {
            l();
            c = false;
        }
        // Appends via G0 after building the TipOption with g(), like setParam but without an
        // index.
        x_2.G0((x_2)b, value.g());
        return this;
    }

    public final EventBuilder addAllParamsList(Iterable<? extends t_2> value) {
        if (c) {
            l();
            c = false;
        }
        x_2.H0((x_2)b, value);
        return this;
    }

    public final EventBuilder clearParamsList() {
        if (c) {
            l();
            c = false;
        }
        x_2.I0((x_2)b);
        return this;
    }

    public final EventBuilder removeParam(int index) {
        if (c) {
            l();
            c = false;
        }
        // The index goes to J0 unchecked here, as in getParam.
        x_2.J0((x_2)b, index);
        return this;
    }

    public final List<c0_2> getMetadataList() {
        // Same read-only wrapping as getParamsList, over the metadata list from l1().
        return Collections.unmodifiableList(((x_2)b).l1());
    }

    public final EventBuilder clearSessions() {
        if (c) {
            l();
            c = false;
        }
        x_2.V((x_2)b);
        return this;
    }

    public final int getMetadataCount() {
        return ((x_2)b).m1();
    }

    public final EventBuilder setSessionId(String sessionId) {
        if (c) {
            l();
            c = false;
        }
        x_2.W((x_2)b, sessionId);
        return this;
    }

    public final c0_2 getMetadata(int index) {
        // n1's result is cast to c0_2 to match the element type of getMetadataList.
        return (c0_2) ((x_2)b).n1(index);
    }

    public final EventBuilder setSessionToken(String sessionToken) {
        if (c) {
            l();
            c = false;
        }
        x_2.X((x_2)b, sessionToken);
        return this;
    }

    public final EventBuilder setMetadataAt(int index, c0_2 metadata) {
        if (c) {
            l();
            c = false;
        }
        x_2.K0((x_2)b, index, metadata);
        return this;
    }

    public final EventBuilder setSessionLabel(String sessionLabel) {
        if (c) {
            l();
            c = false;
        }
        x_2.Y((x_2)b, sessionLabel);
        return this;
    }

    public final EventBuilder addMetadata(c0_2 metadata) {
        if (c) {
            l();
            c = false;
        }
        // Takes a ready c0_2; addMetadataBuilder reaches the same L0 call after building its
        // argument.
        x_2.L0((x_2)b, metadata);
        return this;
    }

    public final EventBuilder setSessionLevel(int value) {
        if (c) {
            l();
            c = false;
        }
        x_2.Z((x_2)b, value);
        return this;
    }

    public final EventBuilder addMetadataBuilder(MetadataEntryBuilder builder) {
        if (c) {
            l();
            c = false;
        }
        // The builder's g() result is cast to c0_2 and appended through L0, exactly as addMetadata
        // does with a ready message.
        x_2.L0((x_2)b, (c0_2)builder.g());
        return this;
    }

    public final EventBuilder setSessionAlias(String alias) {
        if (c) {
            l();
            c = false;
        }
        x_2.a0((x_2)b, alias);
        return this;
    }

    public final EventBuilder setSessionStatus(int value) {
        if (c) {
            l();
            c = false;
        }
        x_2.M0((x_2)b, value);
        return this;
    }

    public final String getSessionId() {
        return ((x_2)b).s();
    }

    public final EventBuilder setSessionLength(long value) {
        if (c) {
            l();
            c = false;
        }
        x_2.N0((x_2)b, value);

        return this;
    }

    public final EventBuilder setSessionHost(String host) {
        if (c) {
            l();
            c = false;
        }
        x_2.b0((x_2)b, host);
        return this;
    }

    public final long getSessionStart() {
        // Like the other getters, reads b through r1() without the c step.
        return ((x_2)b).r1();
    }

    public final EventBuilder setSessionPath(String path) {
        if (c) {
            l();
            c = false;
        }
        x_2.c0((x_2)b, path);
        return this;
    }

    public final EventBuilder setSessionEndTime(long val) {
        if (c) {
            l();
            c = false;
        }
        x_2.O0((x_2)b, val);
        return this;
    }

    public final EventBuilder setSessionTimeout(long val) {
        if (c) {
            l();
            c = false;
        }
        x_2.d0((x_2)b, val);
        return this;
    }

    public final long getSessionEndTime() {
        return ((x_2)b).t1();
    }

    /**
     * The token is not stored or read; this behaves like the no-argument constructor.
     */
    public EventBuilder(builders.BuilderToken token) {
        super(x_2.D0());
    }

}

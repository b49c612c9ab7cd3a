/*
 * MultiTypeHolder plays one of many roles, chosen by the integer kind fixed at construction, and
 * value holds the one object that role works on. Each method casts value to the type it expects,
 * so calling a method meant for another kind fails with a ClassCastException. The typed
 * constructors each set a fixed kind code, while the int constructor allocates a fresh container
 * for kinds 21, 3, 20 and 22 and leaves value null for every other kind. Kind 22 acts as a chained
 * byte builder and kind 2 as a flag-map builder, and the Context constructor yields either a
 * files-directory source or a shared-preferences reader. Method v dispatches on kind between two
 * service calls and a location lookup, each finishing a Callback's task.
 */
package view.transition;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.zaaa;
import com.google.android.gms.common.internal.zzc;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.wallet.wobs.CommonWalletObject;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.regex.Matcher;

import activity.ActivityClient;
import activity.ClientBuilder;
import activity.RemoteService;
import activity.ResultCallback;

import bytes.ByteConverter;
import bytes.ByteSource;

import encoding.Encoding;

import jsontree.FlagBoolean;
import jsontree.FlagMap;
import jsontree.FlagNull;
import jsontree.FlagValue;

import location.LocationClient;
import location.LocationFeatures;

import measurement.ErrorReporter;
import measurement.EventCallback;
import measurement.EventLogger;
import measurement.Logger;
import measurement.ResponseCallback;
import measurement.ServiceContext;
import measurement.SessionHost;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import persistence.EventStore;

import platform.BuildFlags;

import provider.Supplier;

import regex.PatternCache;

import remote.RemoteFlagService;

import reporting.ClientSource;
import reporting.ReportClient;
import reporting.ReportService;

import results.ResultListener;
import results.TaskResults;

import settings.Settings;

import tasks.Callback;
import tasks.CancelListener;
import tasks.CompleteListener;
import tasks.SuccessListener;

import util.ArrayLookup;
import util.Clock;

public class MultiTypeHolder implements com.google.android.gms.common.api.internal.h_2, ResultListener, EventCallback,
        ResponseCallback, ServiceContext, SuccessListener, Supplier, CompleteListener {

    /**
     * Chooses the branch taken in v and records which type value holds; it is final, but value is
     * public and may be replaced afterwards, as newFlagMap does.
     */
    public final int kind;
    public Object value;

    /**
     * For any kind other than 21, 3, 20 or 22, value stays null, so it must be assigned before a
     * method that casts it is called; for example, kind 20 gets a PatternCache built with argument
     * 100.
     */
    public MultiTypeHolder(int kind) {
        this.kind = kind;

        switch (kind) {
            case 21:
                this.value = new LinkedHashSet();
                break;

            case 3:
                this.value = new ConcurrentHashMap();
                break;

            case 20:
                this.value = new PatternCache(100);
                break;

            case 22:
                this.value = new ByteArrayOutputStream();
                break;
        }
    }



    public MultiTypeHolder(WebkitToCompatConverterBoundaryInterface webkitToCompatConverterBoundaryInterface) {
        this.kind = 1;
        this.value = webkitToCompatConverterBoundaryInterface;
    }

    public MultiTypeHolder(zaaa telemetry) {
        this.kind = 6;
        this.value = telemetry;
    }

    public MultiTypeHolder(CommonWalletObject commonWalletObject) {
        this.kind = 15;
        this.value = commonWalletObject;
    }

    public MultiTypeHolder(ActivityClient activityClient) {
        this.kind = 7;
        this.value = activityClient;
    }

    public MultiTypeHolder(LocationClient locationClient) {
        this.kind = 9;
        this.value = locationClient;
    }

    public MultiTypeHolder(EventLogger eventLogger) {
        this.kind = 12;
        this.value = eventLogger;
    }

    public MultiTypeHolder(ErrorReporter errorReporter) {
        this.kind = 13;
        this.value = errorReporter;
    }

    public MultiTypeHolder(SessionHost sessionHost) {
        this.kind = 11;
        // Rejects a null host here, so the failure does not surface later inside pauseSession or
        // resumeSession.
        Objects.requireNonNull(sessionHost, "null reference");
        this.value = sessionHost;
    }

    /**
     * With ver 18 the context itself is stored, which getCrashlyticsDir relies on. Any other ver
     * stores the "google_ads_flags" preferences from the Play services package context, or null
     * when that package can't be opened or any step throws, and getBooleanFlag reads null as every
     * flag false.
     */
    public MultiTypeHolder(Context context, int ver)throws PackageManager.NameNotFoundException{
        kind = ver;
        switch (ver){
            case 18:
                value = context;
                break;
            default:
                try {
                    boolean flagsEnabled = BuildFlags.enabled;
                    Context packageContext = null;
                    try {
                        // Flags 3 combine CONTEXT_INCLUDE_CODE and CONTEXT_IGNORE_SECURITY; a
                        // missing package leaves packageContext null instead of escaping the
                        // constructor.
                        packageContext = context.createPackageContext("com.google.android.gms", 3);
                    } catch (PackageManager.NameNotFoundException e) {
                        // Google Play services is not installed.
                    }

                    if (packageContext == null) {
                        value = null;
                    } else {
                        value = packageContext.getSharedPreferences("google_ads_flags", 0);
                    }
                } catch (Throwable e) {
                    Log.w("GmscoreFlag", "Error while getting SharedPreferences ", e);
                    value = null;
                }
                break;
        }
    }


    public MultiTypeHolder(RemoteFlagService remoteFlagService) {
        this.kind = 10;
        this.value = remoteFlagService;
    }




    public MultiTypeHolder(SQLiteDatabase database) {
        this.kind = 4;
        this.value = database;
    }



    public MultiTypeHolder(Callback Callback) {
        this.kind = 8;
        this.value = Callback;
    }


    public MultiTypeHolder(CancelListener CancelListener) {
        this.kind = 14;
        this.value = CancelListener;
    }

    public MultiTypeHolder(Supplier supplier) {
        this.kind = 16;
        this.value = supplier;
    }

    public MultiTypeHolder(ScheduledFuture scheduledFuture) {
        this.kind = 19;
        this.value = scheduledFuture;
    }



    /**
     * Starts a kind-22 holder; the write methods append to its stream and toByteArray2 returns
     * everything written so far.
     */
    public static MultiTypeHolder newByteStream() {
        return new MultiTypeHolder(22);
    }

    /**
     * Writes the int big-endian, most significant byte first: 0x01020304 appends 1, 2, 3, 4, and
     * -1 appends four 0xFF bytes. Returns this so writes can be chained.
     */
    public MultiTypeHolder writeInt(int number) {
        ((ByteArrayOutputStream) this.value).write((byte) (number >>> 24));
        ((ByteArrayOutputStream) this.value).write((byte) (number >>> 16));
        ((ByteArrayOutputStream) this.value).write((byte) (number >>> 8));
        ((ByteArrayOutputStream) this.value).write((byte) number);
        return this;
    }

    public byte[] toByteArray2() {
        return ((ByteArrayOutputStream) this.value).toByteArray();

    }

    /**
     * Any exception from getEncoded or from the write comes back as an unchecked RuntimeException
     * carrying the same message and cause, so chained writes need no try block.
     */
    public MultiTypeHolder writeEncoded(org.bouncycastle.util.b_2 encodable) {
        try {
            ((ByteArrayOutputStream) this.value).write(encodable.getEncoded());
            return this;
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
    /**
     * A null array fails inside the write and is rethrown wrapped, like any other exception here.
     */
    public MultiTypeHolder writeBytes(byte[] bytes) {
        try {
            ((ByteArrayOutputStream) this.value).write(bytes);
            return this;
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Kind 2 gets nothing from the int constructor, so the FlagMap is assigned after construction.
     */
    public static MultiTypeHolder newFlagMap() {
        FlagMap flagMap = new FlagMap();
        MultiTypeHolder holder = new MultiTypeHolder(2);
        holder.value = flagMap;
        return holder;
    }

    /**
     * A null flagValue is stored as the shared FlagNull instance rather than skipped, so the key
     * is still recorded; requireNonNull fails if value was never set.
     */
    public MultiTypeHolder putBooleanFlag(String gmscoreName, Boolean flagValue) {
        FlagMap FlagMap = (FlagMap) this.value;
        Objects.requireNonNull(FlagMap);
        FlagValue FlagBoolean;
        if (flagValue == null) {
            FlagBoolean = FlagNull.INSTANCE;
        } else {
            FlagBoolean = new FlagBoolean(flagValue);
        }
        FlagMap.entries.put(gmscoreName, FlagBoolean);
        return this;
    }

    /**
     * Returns false for a missing key, a null preferences object or any error while reading, so a
     * flag reads true only when it is stored as true.
     */
    public boolean getBooleanFlag(String key) {
        try {
            if (value == null) {
                return false;
            }
            return ((SharedPreferences) value).getBoolean(key, false);
        } catch (Throwable throwable) {
            Log.w("GmscoreFlag", "Error while reading from SharedPreferences ", throwable);
            return false;
        }
    }


    /**
     * The first parameter serves only as the map key. The value is turned into text and read back
     * as a single FlagValue, and the stored entry is that tree rather than the original object.
     */
    public MultiTypeHolder putJsonFlag(String json, Object flagValue){
        StringReader stringReader = new StringReader(new com.google.gson.h_2().j(flagValue));
        FlagValue FlagValue;
        try {
            JsonReader jsonReader = new JsonReader(stringReader);
            FlagValue = com.google.gson.j_2.a(jsonReader);
            Objects.requireNonNull(FlagValue);
            // Unless the result is FlagNull, the reader must be at END_DOCUMENT, so trailing
            // content after the first value is rejected.
            if (!(FlagValue instanceof FlagNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("Did not consume the entire document.");
            }
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
        ((FlagMap) this.value).entries.put(json, FlagValue);
        return this;
    }
    /**
     * Needs a holder built from a Context with ver 18. Creates the directory and any missing
     * parents under the files dir, and returns null when it is absent and mkdirs fails.
     */
    public File getCrashlyticsDir() {
        File file = new File(((Context) this.value).getFilesDir(), ".com.google.firebase.crashlytics");
        if (!file.exists() && !file.mkdirs()) {
            Log.w("FirebaseCrashlytics", "Couldn't create file", null);
            return null;
        }
        return file;
    }


    /**
     * Kind 13: passes all five arguments unchanged to the held ErrorReporter.
     */
    @Override
    public void onResponse(String url, int status, Throwable error, byte[] body, Map<String, List<String>> headers) {
        ErrorReporter errorReporter = (ErrorReporter) this.value;
         errorReporter.handleResponse(url, status, error, body, headers);


    }

    /**
     * TextUtils.isEmpty treats null as empty, so a null or empty origin logs the bundle as "_err"
     * under origin "auto", and any other origin throws.
     */
    @Override
    public void onEvent(String origin, String name, Bundle bundle) {
        if (!TextUtils.isEmpty(origin)) {
            EventLogger EventLogger = (EventLogger) this.value;
            throw new IllegalStateException("Unexpected call on client side");
        } else {
            ((EventLogger) this.value).logEvent("auto", "_err", bundle);
        }
    }

    /**
     * Kind 6 reports the held object through the service from o1's C() and completes the task with
     * null. Kind 7 submits a ResultCallback wrapping the callback, so the task is completed later
     * by that callback. Every other kind treats value as a LocationClient.
     */
    @Override
    public void v(
            Object o1, Object o2){
        try {
            int kind = this.kind;
            // Stays null; it is what the lookup receives when the connection has no zzc info.
            Feature[] features = null;
            switch (kind){
                case 6: {
                    zaaa telemetry = (zaaa) value;
                    com.google.android.gms.common.internal.b_2 client = (ClientSource) o1;
                    Callback callback = (Callback) o2;
                    com.google.android.gms.common.api.a_2<com.google.android.gms.common.api.a_2.d_2.c_2> api = ReportClient.API;
                    ((ReportService) client.C()).report(telemetry);
                    callback.task.setResult(null);
                    return;
                }
                case 7: {
                    ActivityClient activityClient = (ActivityClient) value;
                    com.google.android.gms.common.internal.b_2 client = (ClientBuilder) o1;
                    Callback callback = (Callback) o2;
                    ((RemoteService) client.C()).submit(new ResultCallback(callback));
                    return;
                }
                default: {
                    com.google.android.gms.common.api.b_2 locationClient = (LocationClient) value;
                    com.google.android.gms.internal.location.j_2 connection = (com.google.android.gms.internal.location.j_2) o1;
                    Callback callback = (Callback) o2;
                    String tag = locationClient.b;
                    zzc connectionInfo = connection.A;
                    Location location;
                    // When the connection lists LocationFeatures.TAGGED, the request passes the
                    // client's field b as its tag; otherwise the untagged call is made. Both
                    // branches call w() first.
                    if (ArrayLookup.contains(connectionInfo != null ? connectionInfo.b : features, LocationFeatures.TAGGED)) {
                        com.google.android.gms.internal.location.i_2 locationService = connection.I;
                        locationService.a.a.w();
                        location = locationService.a.a().p1(tag);
                    } else {
                        com.google.android.gms.internal.location.i_2 locationService = connection.I;
                        locationService.a.a.w();
                        location = locationService.a.a().i();
                    }
                    callback.task.setResult(location);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves v unchanged and unwrapped even though v
            // declares no exceptions.
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Kind 11; pause and resume go through the host's session manager.
     */
    public void pauseSession() {
        ((SessionHost) value).getSessionManager().pauseSession();
    }

    public void resumeSession(){
        ((SessionHost) value).getSessionManager().resumeSession();
    }


    /**
     * Completes the held Callback's task through TaskResults with the given Status and a null
     * result.
     */
    @Override
    public void onResult(Object o) {
        TaskResults.complete((Status) o, null, (Callback)value);
    }


    /**
     * Each setRemoteFlag method forwards to the RemoteFlagService method of the same name and
     * turns the checked RemoteException into an unchecked RuntimeRemoteException, so callers need
     * no throws clause.
     */
    public void setRemoteFlagZ(boolean flag) {
        try {
            ((RemoteFlagService) this.value).setRemoteFlagZ(flag);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setRemoteFlagG0(boolean flag) {
        try {
            ((RemoteFlagService) value).setRemoteFlagG0(flag);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }


    public void setRemoteFlagV1(boolean flag) {
        try {
            ((RemoteFlagService) this.value).setRemoteFlagV1(flag);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
    public void setRemoteFlagC2(boolean flag) {
        try {
            ((RemoteFlagService) this.value).setRemoteFlagC2(flag);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setRemoteFlagQ1(boolean flag) {
        try {
            ((RemoteFlagService) this.value).setRemoteFlagQ1(flag);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public void onSuccess(Object o1) {
        // Only null passes this cast; any other object raises ClassCastException.
        Void unused = (Void) o1;
        ((CancelListener)value).onCanceled();

    }

    /**
     * Runs whatever the task's outcome; cancel(false) stops a scheduled run that has not started
     * but does not interrupt one already running.
     */
    @Override
    public void onComplete(com.google.android.gms.tasks.c_2 task) {
        ((ScheduledFuture) this.value).cancel(false);
    }

    public void setRemoteFlagB0(boolean flag) {
        try {
            ((RemoteFlagService) this.value).setRemoteFlagB0(flag);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public Context getContext() {
        throw null;
    }

    @Override
    public Settings getSettings() {
        throw null;
    }

    @Override
    public Logger getLogger() {
        throw null;
    }

    /**
     * Converts the ByteSource's current result on every call; nothing is cached.
     */
    @Override
    public Object get() {
        return ByteConverter.convert(((ByteSource) this.value).get());
    }

    @Override
    public com.google.android.gms.measurement.internal.h_2 getMeasurementService() {
        throw null;
    }
    @Override
    public Clock getClock() {
        throw null;
    }

    /**
     * The pattern is compiled or reused through the kind-20 PatternCache, and an empty pattern
     * never matches. lookingAt tests a prefix: with pattern \d{3}, "123" gives true, "1234" gives
     * allowPrefixMatch and "12" gives false.
     */
    public boolean matchesNumberPattern(CharSequence charSequence, io.michaelrocks.libphonenumber.android.d_2 phoneNumberDesc, boolean allowPrefixMatch) {
        String strlsPossiblePattern= phoneNumberDesc.b;
        if (strlsPossiblePattern.length() == 0) {
            return false;
        }
        Matcher matcher = ((PatternCache) this.value).getPattern(strlsPossiblePattern).matcher(charSequence);
        if (matcher.lookingAt()) {
            return matcher.matches() || allowPrefixMatch;
        }
        return false;
    }

    /**
     * Opens a transaction on the kind-4 database and returns null; the caller must end it, as
     * SQLiteDatabase requires.
     */
    public Object beginTransaction() {
        SQLiteDatabase database = (SQLiteDatabase) this.value;
        Encoding encoding = EventStore.defaultEncoding;
        database.beginTransaction();
        return null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked at run time, so the original throwable propagates as it is;
        // the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

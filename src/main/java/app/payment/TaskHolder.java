/*
 * A multi-purpose holder whose six untyped slots mean different things depending on which
 * constructor filled them, recorded in type: 1 is a serializable record of application, version,
 * identifier, mutator, data array and optional session id, 2 carries the inputs for a location
 * registration call, 3 wires a chain of lazily created providers, and 4 holds phone metadata
 * resource prefixes, a loader and two caches. The methods assume the matching layout: accept reads
 * the type-2 slots, while toJson and the JSON constructor use the type-1 slots. Other layouts make
 * those casts throw ClassCastException.
 */
package app.payment;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.internal.location.zzba;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.util.Combiner;
import app.util.Decoder;
import app.util.InputSource;
import app.util.StreamSource;

import app.dispatch.TypedHolder;

import view.transition.MetadataSettings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import inject.DoubleCheckProvider;
import inject.Supplier;

import phonenumber.CodeTable;
import phonenumber.MetadataLoader;

import location.ClientConfig;
import location.LocationClient;
import location.RequestContext;
import location.ResponseHandler;
import location.Store;

import tasks.Callback;

public class TaskHolder implements RemoteCall {
    public Object data;
    public Object kind;
    public Object value;
    public Object source;
    public Object application;
    public Object version;
    public int type;

    /**
     * True only when the table maps the code to exactly one region and that region is "001"; a
     * list of ["001", "X"] gives false because its size is 2. The code must be a key of the table,
     * since the looked-up list is used without a null check.
     */
    public boolean isNonGeographical(int countryCode) {
        Map<Integer, List<String>> regionCodes = CodeTable.getRegionCodesByCountryCode();
        List<String> codes = regionCodes.get(countryCode);
        return codes.size() == 1 && "001".equals(codes.get(0));
    }

    /**
     * Unpacks the slots set by the type-2 constructor, wraps the callback in a ResponseHandler
     * with a fresh RequestContext built from the same four objects, and registers the request with
     * that handler on the object passed in.
     */
    @Override
    public void accept(final Object obj, Object obj2) throws RemoteException {
        final LocationClient client = (LocationClient) this.kind;
        final ClientConfig subscriber = (ClientConfig) this.data;
        final Store agency = (Store) this.value;
        final RequestContext metadata = (RequestContext) this.source;
        final zzba locationInfo = ((zzba) this.application);
        final d_2 fenceFactory = ((d_2) this.version);
        final com.google.android.gms.internal.location.j_2 lvt = (com.google.android.gms.internal.location.j_2) obj;
        final Callback callback = (Callback) obj2;
        final ResponseHandler clientListener = new ResponseHandler(callback,
                new RequestContext(client, subscriber, agency, metadata));
        // The client's tag is stamped on the request before registration so that the registered
        // request carries it.
        locationInfo.j = client.tag;
        // Registration runs while holding the lock on lvt.I, so it does not interleave with other
        // code that synchronizes on that object.
        synchronized (lvt.I) {
            lvt.I.a(locationInfo, fenceFactory, clientListener);
        }
    }

    /**
     * Type 0 leaves every slot null.
     */
    public TaskHolder() {
        this.type = 0;
    }

    /**
     * Builds the providers in dependency order: kind feeds data and source, value takes kind and
     * data, application takes value, source and kind, and version takes application. Reordering
     * would pass null suppliers. kind itself is not wrapped.
     */
    public TaskHolder(InputSource src) {
        super();
        this.type = 3;
        this.kind = new StreamSource(src);
        // each provider is wrapped so that its value is created only once
        this.data = new Decoder((Supplier) this.kind, (char[]) null, 0);
        this.data = this.data instanceof DoubleCheckProvider ? this.data : new DoubleCheckProvider<>((Supplier) this.data);
        this.value = new TypedHolder((Supplier) this.kind, (Supplier) this.data);
        this.value = this.value instanceof DoubleCheckProvider ? this.value : new DoubleCheckProvider<>((Supplier) this.value);
        this.source = new Decoder((Supplier) this.kind, (byte[]) null, 0);
        this.source = this.source instanceof DoubleCheckProvider ? this.source : new DoubleCheckProvider<>((Supplier) this.source);
        this.application = new Combiner((Supplier) this.value, (Supplier) this.source, (Supplier) this.kind, 0);
        this.application = this.application instanceof DoubleCheckProvider ? this.application : new DoubleCheckProvider<>((Supplier) this.application);
        this.version = new Decoder((Supplier) this.application, 0);
        this.version = this.version instanceof DoubleCheckProvider ? this.version : new DoubleCheckProvider<>((Supplier) this.version);
    }

    /**
     * Type-1 record with an empty data array, fixed application and version strings, and a session
     * id that may be null.
     */
    public TaskHolder(String identifier, String mutator, String sessionId) {
        this.type = 1;
        this.version = new JSONArray();
        this.source = identifier;
        this.application = mutator;
        this.data = "CardinalMobileSdk_Android";
        this.value = "2.2.4-1";
        this.kind = sessionId;
    }

    /**
     * Stores the arguments in the slots that accept casts them back from.
     */
    public TaskHolder(LocationClient client, ClientConfig subscriber, Store agency, RequestContext metadata, zzba locationInfo, d_2 fenceFactory) {
        this.type = 2;
        this.kind = client;
        this.data = subscriber;
        this.value = agency;
        this.source = metadata;
        this.application = locationInfo;
        this.version = fenceFactory;
    }

    /**
     * Type 4 starts both concurrent maps empty, keeps the three prefixes in kind, data and value,
     * and builds the loader from the settings.
     */
    public TaskHolder(String metadataPrefix, String alternateFormatsPrefix, String shortNumberPrefix,
    MetadataSettings settings) {
        super();
        this.type = 4;
        this.application = new ConcurrentHashMap();
        this.version = new ConcurrentHashMap();
        this.kind = metadataPrefix;
        this.data = alternateFormatsPrefix;
        this.value = shortNumberPrefix;
        this.source = new MetadataLoader(settings);
    }

    public TaskHolder(MetadataSettings settings) {
        this("/io/michaelrocks/libphonenumber/android/data/PhoneNumberMetadataProto",
                "/io/michaelrocks/libphonenumber/android/data/PhoneNumberAlternateFormatsProto",
                "/io/michaelrocks/libphonenumber/android/data/ShortNumberMetadataProto",settings);
    }

    /**
     * The four string keys are required, and getString throws JSONException if one is missing. A
     * missing data key becomes an empty array, and a missing sessionid leaves kind null, matching
     * what toJson omits.
     */
    public TaskHolder(JSONObject json) throws JSONException {
        this.type = 1;
        this.data = json.getString("application");
        this.value = json.getString("version");
        this.source = json.getString("identifier");
        this.application = json.getString("mutator");
        JSONArray entries;
        if (json.has("data")) {
            entries = json.getJSONArray("data");
        } else {
            entries = new JSONArray();
        }
        this.version = entries;
        if (json.has("sessionid")) {
            this.kind = json.getString("sessionid");
        }
    }

    /**
     * Writes the type-1 slots under the same keys the JSON constructor reads. It returns null if
     * any put throws JSONException.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("application", (String) this.data);
            json.put("version", (String) this.value);
            json.put("identifier", (String) this.source);
            json.put("mutator", (String) this.application);
            json.put("data", (JSONArray) this.version);
            // Leaving out a null session id means that reading the result back also gives a null
            // kind.
            if ((String) this.kind != null) {
                json.put("sessionid", (String) this.kind);
            }
            return json;
        } catch (JSONException e) {
            return null;
        }
    }
}

/*
 * Static helpers with three main jobs: turning a Cardinal init response into a RequestInfo,
 * walking file trees, and pushing user and order details to the Smooch conversation. The Cardinal
 * parser reads the top-level JSON and decodes the CardinalJWT. It then parses the JWT's nested
 * Payload string and splits the DeviceFingerprintingURL query parameters into a TaskHolder carried
 * by a CardinalInitData. lifecycleCoroutineScope keeps one scope per Lifecycle in that lifecycle's
 * atomic reference, so concurrent callers end up sharing the same instance. The remaining methods
 * are standalone checks on URIs and dimensions, plus recursive file visitors.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;

import app.activity.CardinalInitData;
import app.catalog.ConversationUpdateCallback;
import app.catalog.MetadataParams;
import app.callbacks.DispatchCallback;
import app.checkout.helpers.PaymentHelper;
import app.analytics.AnalyticsLogger;
import app.io.FileVisitor;
import app.payment.RequestInfo;
import app.payment.TaskHolder;

import com.dravirel.getgoodys.pojos.UserInfo;

import io.smooch.core.Conversation;
import io.smooch.core.Smooch;
import io.smooch.core.User;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import yj.j1_2;
import yj.l0_2;
import yj.s1_2;

@SuppressWarnings({"static-method"})
public class AppHelper {

    // Parsing happens in up to three layers: the outer JSON, the decoded JWT payload, and the JSON
    // held in its Payload claim. Malformed JSON at any layer throws JSONException, while missing
    // fields fall back to 0 or the empty string.
    public static RequestInfo parseCardinalResponse(String responseData) throws JSONException {
        RequestInfo requestInfo = new RequestInfo();
        CardinalInitData initData;
        JSONObject parsedResult = new JSONObject(responseData);

        // retryCount receives the top-level ErrorNumber (0 when absent) and host receives Message.
        // Later fields are filled only when that number is 0.
        requestInfo.retryCount = parsedResult.optInt("ErrorNumber", 0);
        requestInfo.host = parsedResult.optString("Message", "");

        if (requestInfo.retryCount == 0) {
            String cardinalJwt = parsedResult.optString("CardinalJWT", "");
            if (cardinalJwt != null){
                String payloadJSON = PaymentHelper.decodeJwtPayload(cardinalJwt);
                // If decodeJwtPayload gives null, connection is never set and the caller gets only
                // retryCount and host.
                if (payloadJSON != null){
                    JSONObject cardinalResponse = new JSONObject(payloadJSON);

                    String OrgUnitId = cardinalResponse.optString("iss", "");
                    String ExpIdSessionTimeIssued = cardinalResponse.optString("iat", "");
                    String ExpIdSessionTimeExpiry = cardinalResponse.optString("exp", "");
                    String sTransactionId = cardinalResponse.optString("jti", "");
                    // Of the JWT claims, only ConsumerSessionId is stored on requestInfo. The
                    // fingerprinting details come from the nested Payload below.
                    requestInfo.path = cardinalResponse.optString("ConsumerSessionId", "");
                    String ReferenceId = cardinalResponse.optString("ReferenceId", "");
                    String sjti = cardinalResponse.optString("aud", "");
                    String audience = cardinalResponse.optString("jti", "");
                    String iss = cardinalResponse.optString("jti", "");
                    String JWTPayload = cardinalResponse.optString("Payload", "");
                    TaskHolder taskHolder = null;
                    initData = new CardinalInitData();

                    @SuppressWarnings("UnusedAssignment") String strError = "";
                    // The Payload claim is itself a JSON string. An empty one takes the else
                    // branch and yields a fixed error instead of fingerprint settings.
                    if (!JWTPayload.equals("")) {
                        JSONObject payloadObj = new JSONObject(JWTPayload);
                        String DeviceFingerprintingURL = payloadObj.optString("DeviceFingerprintingURL", "");
                        taskHolder = new TaskHolder();
                        if (!DeviceFingerprintingURL.equals("")) {
                            Uri deviceFingUri = Uri.parse(DeviceFingerprintingURL);
                            // Keeps the scheme, the authority and only the first path segment. For
                            // example, the path "/V1/Cruise/Collect" splits into "", "V1",
                            // "Cruise", "Collect", so index 1 gives ".../V1". The URL must have at
                            // least one path segment, otherwise indexing [1] throws.
                            String deviceFingUriHost = deviceFingUri.getScheme()+"://"+deviceFingUri.getAuthority()+"/"+deviceFingUri.getPath().split("/")[1];
                            String deviceDataCollectionURL = deviceFingUriHost;

                            // Each query parameter is copied only when present, so an absent one
                            // leaves the matching TaskHolder field at its default.
                            String sessionID = deviceFingUri.getQueryParameter("orgUnitId");
                            if (sessionID != null) {
                                taskHolder.sessionId = sessionID;
                            }
                            String threatmetrix_org_id = deviceFingUri.getQueryParameter("referenceId");
                            if (threatmetrix_org_id != null) {
                                taskHolder.application = threatmetrix_org_id;
                            }
                            String threatmetrix = deviceFingUri.getQueryParameter("threatmetrix");
                            if (threatmetrix != null) {
                                // Boolean.valueOf yields true only for "true" in any letter case;
                                // any other text, such as "1" or "yes", becomes false.
                                Boolean threatmetrix_bool = Boolean.valueOf(threatmetrix);
                                taskHolder.mutator = threatmetrix_bool;
                                if (threatmetrix_bool) {
                                    // tmEventType is read only when threatmetrix is true, and it
                                    // is kept only if non-empty.
                                    String threatmetrix_eventType = deviceFingUri.getQueryParameter("tmEventType");
                                    if (threatmetrix_eventType != null && !threatmetrix_eventType.isEmpty()) {
                                        taskHolder.version = threatmetrix_eventType;
                                    }
                                }
                            }
                            String getLocation = deviceFingUri.getQueryParameter("geolocation");
                            if (getLocation != null) {
                                Boolean getLocation_bool = Boolean.valueOf(getLocation);
                                taskHolder.data = getLocation_bool;
                            }
                            taskHolder.identifier = deviceDataCollectionURL;
                        }
                        // When Payload exists but DeviceFingerprintingURL is empty,
                        // fingerprintSettings still gets a fresh, unfilled TaskHolder and the URL
                        // is stored as "".
                        initData.fingerprintSettings = taskHolder;
                        initData.deviceFingerprintingUrl = DeviceFingerprintingURL;
                        boolean cca = payloadObj.optBoolean("EnabledCCA", false);
                        boolean discCard = payloadObj.optBoolean("EnabledDiscover", false);
                        boolean paypal = payloadObj.optBoolean("EnabledPaypal", false);
                        // This error number comes from inside Payload and is separate from the
                        // top-level ErrorNumber held in retryCount.
                        initData.errorNumber = payloadObj.optInt("ErrorNumber", 0);
                        strError = payloadObj.optString("ErrorDescription", "");
                    } else {
                        // fingerprintSettings and deviceFingerprintingUrl stay unset on this path;
                        // only the error fields describe the failure.
                        initData.errorNumber = 10214;
                        strError = "Cardinal Init Response Error. Missing field :Payload";
                    }
                    initData.errorDescription = strError;
                    requestInfo.connection = initData;
                }
            }
        }
        return requestInfo;
    }

    // Deletes children before the parent because File.delete fails on a non-empty directory. Only
    // the result for the given file is returned, so if any child could not be removed, the final
    // delete returns false.
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            // listFiles returns null for an unreadable directory; in that case no children are
            // removed and the directory delete is still attempted.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        return file.delete();
    }

    public static TaskHolder fingerprintData;

    // Returns the lifecycle's cached coroutine scope, creating and registering a new one if none is set yet
    public static final LifecycleCoroutineScope lifecycleCoroutineScope(LifecycleOwner lifecycleOwner) {

        Lifecycle lifecycle = lifecycleOwner.getLifecycle();

        LifecycleCoroutineScopeImpl result;
        j1_2 mainDispatcher;

        // Each pass builds a candidate scope and tries to install it with compareAndSet(null,
        // result). If another thread installed one first, the swap fails, the next pass reads that
        // thread's scope and returns it, and the candidate is dropped.
        do {
            result = (LifecycleCoroutineScopeImpl) lifecycle.mInternalScopeRef.get();
            if (result != null) {
                return result;
            }

            s1_2 supervisorJob = new s1_2(null);
            l0_2 dispatchers = l0_2.a;
            mainDispatcher = dk.m_2.a;

            ij.f_2 context = ij.f_2.a_2.a_3.d(supervisorJob, mainDispatcher.F());

            result = new LifecycleCoroutineScopeImpl(lifecycle, context);
        } while (!lifecycle.mInternalScopeRef.compareAndSet(null, result));

        // Only the thread whose compareAndSet succeeded reaches this call, so it runs once for
        // each scope stored on a lifecycle.
        jj.b_2.j(result, mainDispatcher.F(), null, new c1.j_2(result, null), 2, null);

        return result;
    }

    // Sets name and email on the current Smooch user and builds a metadata map. If a conversation
    // with an id exists, the map is sent as an update; otherwise a conversation is created with
    // it.
    public static final void updateSmoochMetadata(Context context, MetadataParams metadataParams) {
        try {
            User.getCurrentUser().setFirstName(UserInfo.Companion.getFirstName());
            User.getCurrentUser().setLastName(UserInfo.Companion.getLastName());
            User.getCurrentUser().setEmail(UserInfo.Companion.getEmail());

            HashMap<String, Object> data = new HashMap<>();
            data.put("phone", UserInfo.Companion.getPhone());
            data.put("os", "Android");
            data.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
            // getPackageInfo throws the checked NameNotFoundException, which is the reason for the
            // catch and rethrow below.
            data.put("appVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName.toString());
            data.put("manufacturer", Build.MANUFACTURER);
            data.put("model", Build.MODEL);
            data.put("deviceLanguage", UserInfo.Companion.getLanguage());
            data.put("orderId", metadataParams.orderId);
            data.put("invoiceNumber", metadataParams.invoiceNumber);
            data.put("storeName", metadataParams.storeName);
            data.put("country", metadataParams.country);
            data.put("city", metadataParams.city);

            Conversation conversation = Smooch.getConversation();

            if (conversation != null && conversation.getId() != null) {
                if (conversation.getId() != null) {
                    String id = conversation.getId();
                    ConversationUpdateCallback customDispatchCallback = new ConversationUpdateCallback(conversation, context, 0);
                    // Passes back the conversation's current display name, description and icon
                    // URL so the update changes only the metadata.
                    Smooch.updateConversationById(id, conversation.getDisplayName(), conversation.getDescription(), conversation.getIconUrl(), data, customDispatchCallback);
                } else {
                    AnalyticsLogger.log("ZenDesk startChat, can't update metadata, conversation id is null. isSmoochShown=" + conversation.isSmoochShown());
                }
            } else {
                DispatchCallback dispatchCallback = new DispatchCallback(data, context);
                // Every conversation field except the metadata map is passed as null, leaving
                // those details to Smooch.
                Smooch.createConversation(null, null, null, null, null, data, dispatchCallback);
            }
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the original throwable unchanged, checked exceptions included,
            // and never returns. The outer throw only tells the compiler the method ends here.
            throw sneakyThrow(throwable);
        }
    }

    public static boolean isMediaUri(Uri mUri) {
        return mUri != null && ContentResolver.SCHEME_CONTENT.equals(mUri.getScheme()) && MediaStore.AUTHORITY.equals(mUri.getAuthority());
    }

    // The visitor sees onDirectoryStart before a directory's contents and onDirectoryEnd after
    // them, so nested directories are fully bracketed inside their parent. If listFiles returns
    // null (for example, when the argument is a plain file), only the start and end calls are
    // made.
    public static void forEachFile(File file, FileVisitor fileVisitor) {
        fileVisitor.onDirectoryStart(file);

        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    forEachFile(child, fileVisitor);
                } else {
                    fileVisitor.onFile(child);
                }
            }
        }

        fileVisitor.onDirectoryEnd(file);
    }

    public static boolean isWithinBounds(int width, int height) {
        // Integer.MIN_VALUE in either dimension is rejected outright; otherwise only upper limits
        // apply. So 512x384 passes, 513x10 fails, and 0x0 passes.
        return (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE) && width <= 512 && height <= 384;
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

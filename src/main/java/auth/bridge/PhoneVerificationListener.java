/*
 * Waits for an app verification task, then starts a phone verification request using the number
 * and options captured at construction. A successful task supplies two tokens for the request; a
 * failed one leaves both null, and the request is still built and executed. The constructor stores
 * the timeout in seconds, but the range check runs only in onComplete. So an out-of-range timeout
 * throws from onComplete, not from the constructor.
 */
package auth.bridge;

import android.app.Activity;

import authapi.ApiDefaults;
import authapi.ApiOperation;
import authapi.AuthApiClient;
import authapi.SendVerificationCodeOperation;
import authinternal.AppVerificationResult;
import firebasecore.AppInstance;
import taskcallbacks.TaskCompleteListener;

import com.google.android.gms.internal.firebase_auth_api.zzxd;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class PhoneVerificationListener implements TaskCompleteListener<AppVerificationResult> {
    public final Activity activity;
    public final FirebaseAuth auth;
    public final PhoneVerificationCallbacks callbacks;
    public final boolean forceResend;
    public final Executor executor;
    public final String phoneNumber;
    public final long timeoutSeconds;

    @Override // taskcallbacks.TaskCompleteListener
    public final void onComplete(Task<AppVerificationResult> task) {
        String secondaryToken;
        String primaryToken;
        // o() is read only when s() is true; in the other branch both tokens end up null.
        if (task.s()) {
            primaryToken = task.o().primaryToken;
            secondaryToken = task.o().secondaryToken;
        } else {
            String message = String.valueOf(task.n() != null ? task.n().getMessage() : "");
            if (message.length() != 0) {
                "Error while validating application identity: ".concat(message);
            }
            secondaryToken = null;
            primaryToken = null;
        }
        FirebaseAuth firebaseAuth = this.auth;
        String phoneNumber = this.phoneNumber;
        long timeout = this.timeoutSeconds;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        PhoneVerificationCallbacks callbacks = this.callbacks;
        Activity activity = this.activity;
        Executor executor = this.executor;
        boolean forceResend = this.forceResend;
        Objects.requireNonNull(firebaseAuth);
        long convert = timeUnit.convert(timeout, timeUnit);
        // The allowed range is 0 to 120 inclusive. Built with 2 MINUTES the stored value is 120
        // and passes; with 3 MINUTES it is 180 and throws; any negative value also throws.
        if (convert < 0 || convert > 120) {
            throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
        }
        // The secondary token is the sixth argument and the primary token the last, the reverse of
        // the order they are read from the task result.
        zzxd request = new zzxd(phoneNumber, convert, forceResend, firebaseAuth.i, firebaseAuth.k, secondaryToken, ApiDefaults.defaultValue, primaryToken);
        // Throws NullPointerException if firebaseAuth.g is null, before any operation is created.
        Objects.requireNonNull(firebaseAuth.g);
        AuthApiClient apiClient = firebaseAuth.e;
        AppInstance app = firebaseAuth.a;
        // apiClient is null-checked the same way, so a missing client fails before the operation
        // is set up.
        Objects.requireNonNull(apiClient);
        ApiOperation operation = new SendVerificationCodeOperation(request);
        operation.setApp(app);
        // The callbacks, activity and executor are attached together with request.a before the
        // operation is handed to execute.
        operation.setVerificationCallbacks(callbacks, activity, executor, request.a);
        apiClient.execute(operation);
    }

    public PhoneVerificationListener(FirebaseAuth firebaseAuth, String phoneNumber, long timeoutSeconds, TimeUnit timeUnit, PhoneVerificationCallbacks callbacks, Activity activity, Executor executor, boolean forceResend) {
        this.auth = firebaseAuth;
        this.phoneNumber = phoneNumber;
        // TimeUnit.convert truncates toward zero, so 90 SECONDS stays 90 but 1500 MILLISECONDS
        // becomes 1.
        this.timeoutSeconds = TimeUnit.SECONDS.convert(timeoutSeconds, timeUnit);
        this.callbacks = callbacks;
        this.activity = activity;
        this.executor = executor;
        this.forceResend = forceResend;
    }
}

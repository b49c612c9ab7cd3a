/*
 * Has the same success path as ProfileUpdateCallback, except that the last flag passed to
 * FirebaseAuth.j is true. It also has an error handler that calls e() on the shared FirebaseAuth
 * for four status values.
 */
package auth.bridge;

import authinternal.ErrorCallback;
import authinternal.TipOption;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzwq;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Objects;

public final class ProfileUpdateWithErrorCallback implements TipOption, ErrorCallback {
    public final FirebaseAuth auth;

    @Override // authinternal.TipOption
    public final void onSuccess(zzwq tokenResponse, FirebaseUser firebaseUser) {
        // Both checks run before V0, so a null argument throws NullPointerException with the
        // message "null reference" before anything is updated.
        Objects.requireNonNull(tokenResponse, "null reference");
        Objects.requireNonNull(firebaseUser, "null reference");
        firebaseUser.V0(tokenResponse);
        FirebaseAuth.j(this.auth, firebaseUser, tokenResponse, true, true);
    }

    @Override // authinternal.ErrorCallback
    public final void onError(Status status) {
        int i = status.b;
        // Covers the three values used by IdTokenCallback and UserSessionCallback plus 17091; any
        // other value leaves auth untouched.
        if (i == 17011 || i == 17021 || i == 17005 || i == 17091) {
            this.auth.e();
        }
    }

    public ProfileUpdateWithErrorCallback(FirebaseAuth firebaseAuth) {
        this.auth = firebaseAuth;
    }
}

/*
 * Routes results for one FirebaseAuth. A success passes the user and token response to
 * FirebaseAuth.j with both flags true, and an error acts only on three status values.
 */
package auth.bridge;

import authinternal.ErrorCallback;
import authinternal.TipOption;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzwq;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class IdTokenCallback implements TipOption, ErrorCallback {
    public final FirebaseAuth auth;

    @Override // authinternal.TipOption
    public final void onSuccess(zzwq tokenResponse, FirebaseUser firebaseUser) {
        FirebaseAuth.j(this.auth, firebaseUser, tokenResponse, true, true);
    }

    @Override // authinternal.ErrorCallback
    public final void onError(Status status) {
        int i = status.b;
        // Only 17011, 17021 and 17005 lead to e(), and any other value leaves auth untouched;
        // UserSessionCallback checks the same three values.
        if (i == 17011 || i == 17021 || i == 17005) {
            this.auth.e();
        }
    }

    public IdTokenCallback(FirebaseAuth firebaseAuth) {
        this.auth = firebaseAuth;
    }
}

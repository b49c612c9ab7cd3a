/*
 * Links a completion result to one FirebaseAuth and one FirebaseUser. On completion it calls h()
 * only if the current auth.f still matches the captured user. On error it calls e() for three
 * status values.
 */
package auth.bridge;

import authinternal.CompletionCallback;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class UserSessionCallback implements CompletionCallback {
    public final FirebaseAuth auth;
    public final FirebaseUser user;

    @Override // authinternal.CompletionCallback
    public final void onComplete() {
        FirebaseUser currentUser = this.auth.f;
        // Compares the L0() values ignoring case, so values that differ only in letter case count
        // as a match; a null auth.f skips the call.
        if (currentUser != null && currentUser.L0().equalsIgnoreCase(this.user.L0())) {
            this.auth.h();
        }
    }

    @Override // authinternal.CompletionCallback
    public final void onError(Status status) {
        int i = status.b;
        if (i == 17011 || i == 17021 || i == 17005) {
            this.auth.e();
        }
    }

    public UserSessionCallback(FirebaseAuth firebaseAuth, FirebaseUser firebaseUser) {
        this.auth = firebaseAuth;
        this.user = firebaseUser;
    }
}

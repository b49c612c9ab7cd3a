/*
 * Holds an email credential that needs either a password or an email link, copies itself for the b
 * base type, and writes its five fields to a Parcel.
 */
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.compose.animation.core.t1;

public final class EmailAuthCredential extends b {
    public final String b;
    public String c;
    public final String d;
    public String e;
    public boolean f;
    public static final Parcelable.Creator<EmailAuthCredential> CREATOR = new t0();

    public EmailAuthCredential(String email, String password, String emailLink, String extra, boolean flag) {
        com.google.android.gms.common.internal.q.g(email);
        this.b = email;
        // TextUtils.isEmpty treats null and "" alike, so a null password with emailLink "" throws,
        // while either value being non-empty lets construction finish.
        if (!TextUtils.isEmpty(password) || !TextUtils.isEmpty(emailLink)) {
            this.c = password;
            this.d = emailLink;
            this.e = extra;
            this.f = flag;
            return;
        }
        throw new IllegalArgumentException("Cannot create an EmailAuthCredential without a password or emailLink.");
    }

    @Override // com.google.firebase.auth.b
    public final b g1() {
        // The copy goes back through the constructor, so the password-or-link check runs again on
        // the current c and d values.
        return new EmailAuthCredential(this.b, this.c, this.d, this.e, this.f);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Fields are passed with ids 1 to 5 in declaration order, and the value returned by the
        // opening call is handed to the closing call.
        int start = t1.f0(parcel, 20293);
        t1.a0(parcel, 1, this.b);
        t1.a0(parcel, 2, this.c);
        t1.a0(parcel, 3, this.d);
        t1.a0(parcel, 4, this.e);
        t1.O(parcel, 5, this.f);
        t1.j0(parcel, start);
    }
}

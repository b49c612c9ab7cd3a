// Stand-in for Butterknife's view-binding helpers (butterknife.internal.Utils) under the old app's
// R8 name, handing on to them: b finds a required view, a casts it to the bound field's type.
package a2;

import android.view.View;

import butterknife.internal.Utils;

public final class c_2 {
    private c_2() {
    }

    public static View b(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T a(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}

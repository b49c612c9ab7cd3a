/*
 * Holds the application context and a private preferences file named "PayPalOTC".
 */
package paypal;

import android.content.Context;
import android.content.SharedPreferences;

public class PayPalOtcStore {

    public final Context context;

    public final SharedPreferences preferences;

    public PayPalOtcStore(final Context context) {
        // Keeping the application context rather than the one passed in means this store does not
        // hold on to a caller's Activity.
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences("PayPalOTC", Context.MODE_PRIVATE);
    }
}

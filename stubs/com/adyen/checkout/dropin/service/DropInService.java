// Stand-in for Adyen drop-in 4's DropInService (not served): the base of the app's payment
// service, whose calls the drop-in would make; with no drop-in screen nothing calls them.
package com.adyen.checkout.dropin.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONObject;

public abstract class DropInService extends Service {

    public abstract DropInServiceResult makePaymentsCall(JSONObject paymentComponentJson);

    public abstract DropInServiceResult makeDetailsCall(JSONObject actionComponentJson);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

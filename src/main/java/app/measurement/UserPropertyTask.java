/*
 * Task on the d_2 base that sends sessionId to one measurement service call chosen by kind: 0 sets
 * the user id, 1 begins an ad unit exposure, and any other value ends one. Constructor branches
 * all store the same fields. The user id call also passes the base's a field, the exposure calls
 * its b field.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.d_2;

import java.util.Objects;

public final class UserPropertyTask extends d_2 {
  public final String sessionId;
  public final int kind;
  public final MeasurementClient client;

  public UserPropertyTask(MeasurementClient client, String sessionId, int kind) {
    super(client, true);
    this.kind = kind;
    switch (this.kind)
    {
      default:
        this.client = client;
        this.sessionId = sessionId;
        break;
      case 2:
        this.client = client;
        this.sessionId = sessionId;
        break;
      case 1:
        this.client = client;
        this.sessionId = sessionId;
        break;
    }
  }

  @Override
  public final void a() throws RemoteException {
    switch (this.kind)
    {
      case 0:
        // A missing service fails with NullPointerException before the call.
        Objects.requireNonNull(this.client.service, "null reference");
        this.client.service.setUserId(this.sessionId, super.a);
        break;
      default:
        Objects.requireNonNull(this.client.service, "null reference");
        this.client.service.endAdUnitExposure(this.sessionId, super.b);
        break;
      case 1:
        Objects.requireNonNull(this.client.service, "null reference");
        this.client.service.beginAdUnitExposure(this.sessionId, super.b);
        break;
    }
  }
}

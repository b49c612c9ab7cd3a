/*
 * Task on the d_2 base that makes one measurement service request, chosen by kind, and gives
 * receiver to the service to answer. a() picks the call: kind 0 asks for the GMP app id, 1 the
 * cached app instance id, 2 a generated event id, 3 the current screen name, and any other value,
 * 4 included, the current screen class. b() passes null to receiver whatever the kind. Every
 * constructor branch stores client and receiver the same way, so kind changes behaviour only in
 * a().
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.d_2;

import java.util.Objects;

public final class ServiceCallTask extends d_2 {
  public final MeasurementClient client;

  public final ResultCallback receiver;

  public final int kind;

  public ServiceCallTask(MeasurementClient client, ResultCallback receiver, int kind) {
    super(client, true);
    this.kind = kind;
    switch (this.kind)
    {
      default:
        this.client = client;
        this.receiver = receiver;
        break;
      case 4:
        this.client = client;
        this.receiver = receiver;
        break;
      case 3:
        this.client = client;
        this.receiver = receiver;
        break;
      case 2:
        this.client = client;
        this.receiver = receiver;
        break;
      case 1:
        this.client = client;
        this.receiver = receiver;
        break;
    }
  }

  @Override
  public final void a() throws RemoteException {
    switch (this.kind)
    {
      default:
        // Throws NullPointerException with "null reference" when the client holds no service,
        // before any remote call; each branch repeats this check.
        Objects.requireNonNull(this.client.service, "null reference");
        this.client.service.getCurrentScreenClass(this.receiver);
        break;
      case 3:
        Objects.requireNonNull(this.client.service, "null reference");
        this.client.service.getCurrentScreenName(this.receiver);
        break;
      case 0:
        Objects.requireNonNull(this.client.service, "null reference");
        this.client.service.getGmpAppId(this.receiver);
        break;
      case 2:
        Objects.requireNonNull(this.client.service, "null reference");
        this.client.service.generateEventId(this.receiver);
        break;
      case 1:
        Objects.requireNonNull(this.client.service, "null reference");
        this.client.service.getCachedAppInstanceId(this.receiver);
        break;
    }
  }

  @Override
  public final void b() {
    switch (this.kind)
    {
      default:
        this.receiver.onResult(null);
        break;
      case 4:
        this.receiver.onResult(null);
        break;
      case 3:
        this.receiver.onResult(null);
        break;
      case 2:
        this.receiver.onResult(null);
        break;
      case 1:
        this.receiver.onResult(null);
        break;
    }
  }
}

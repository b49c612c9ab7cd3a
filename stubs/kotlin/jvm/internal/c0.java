// Stands in for kotlin.jvm.internal.c0, the R8 name under which the build holds the address map
// composable (a maps-compose GoogleMap with the address marker). maps-compose is not served (its pom
// imports a Compose BOM the registry lacks), so e() draws a plain empty Box of the given modifier:
// no map tiles, no marker moves, no camera callbacks.
package kotlin.jvm.internal;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.google.android.gms.maps.model.LatLng;
import io.renvanor.customer.common.address.presentation.model.AddressZoom;
import io.renvanor.customer.customerrepository.domain.model.Coordinates;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class c0 {
    private c0() {
    }

    /** The map centred on location at zoom; onDone and onAddressSelect are never called here. */
    public static void e(LatLng location, AddressZoom mapState, Function0<Unit> onDone,
            Function1<? super Coordinates, Unit> onAddressSelect, float zoom, Modifier modifier,
            Composer composer, int changed) {
        BoxKt.Box(modifier, composer, 0);
    }
}

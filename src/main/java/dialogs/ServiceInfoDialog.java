package dialogs;

import android.content.Context;
import android.view.View;

import com.dravirel.getgoodys.pojos.services.ServiceObject;

/**
 * A store's information: its name, today's opening hours and its delivery estimate.
 */
public class ServiceInfoDialog<T> extends BaseDialog {
    public ServiceInfoDialog(Context context, ServiceObject service) {
        super(context);
        setTitle(service.getItemLabel());
        setMessage(service.getOpeningTime(context) + "\n" + service.getEtaText(context));
        negativeButton.setVisibility(View.GONE);
        positiveButton.setText(android.R.string.ok);
    }
}

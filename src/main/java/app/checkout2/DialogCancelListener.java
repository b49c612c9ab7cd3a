/*
 * Stateless click handler that cancels whichever dialog invoked it, so one shared INSTANCE serves
 * every dialog.
 */
package app.checkout2;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener
{
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}

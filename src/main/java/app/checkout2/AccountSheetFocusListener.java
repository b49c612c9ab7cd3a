/*
 * Routes focus changes for two kinds of owner. For an AccountInfoSheet, action 0 validates the
 * first name and action 1 the phone number once the field loses focus. For a BcmcView, every focus
 * change is passed to BcmcView.a. The owner is stored as Object and cast inside each branch, so
 * action must match the constructor that set it.
 */
package app.checkout2;

import android.view.View;

import com.adyen.checkout.bcmc.BcmcView;
import com.dravirel.getgoodys.fragments.AccountInfoSheet;

public final class AccountSheetFocusListener implements View.OnFocusChangeListener
{
    /**
     * 0 is first name, 1 is phone number, and 2 or above reaches the BcmcView branch.
     */
    public final int action;
    public final Object owner;

    @Override
    public final void onFocusChange(View notUsed, boolean hasFocus)
    {
        switch (action)
        {
            case 0:
            {
                AccountInfoSheet this$0 = (AccountInfoSheet) owner;

                if (!hasFocus) {
                    this$0.validateFirstName();
                }

            } break;

            case 1:
            {
                AccountInfoSheet this$0 = (AccountInfoSheet) owner;

                if (!hasFocus) {
                    this$0.validatePhoneNumber();
                }

            } break;

            default:
            {
                BcmcView.a((BcmcView) owner, notUsed, hasFocus);
            } break;
        }
    }


    public AccountSheetFocusListener(AccountInfoSheet owner, int action)
    {
        this.action = action;
        this.owner = owner;
    }

    /**
     * Always selects action 2, so gaining focus and losing focus are both forwarded.
     */
    public AccountSheetFocusListener(BcmcView owner)
    {
        action = 2;
        this.owner = owner;
    }

}

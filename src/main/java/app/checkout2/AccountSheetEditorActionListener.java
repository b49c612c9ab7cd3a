/*
 * Validates account-sheet fields when the keyboard's editor action fires, asking the
 * AccountInfoSheet to check either the first name or the phone number. It always returns false, so
 * the event is not consumed and the platform's default handling of the action still runs.
 */
package app.checkout2;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dravirel.getgoodys.fragments.AccountInfoSheet;

public final class AccountSheetEditorActionListener implements TextView.OnEditorActionListener
{
    public final AccountInfoSheet accountSheet;

    /**
     * 0 selects first-name validation; any other value selects phone-number validation.
     */
    public final int action;

    @Override
    public final boolean onEditorAction(TextView tv, int notUsed, KeyEvent ev)
    {
        switch (action) {

            case 0:
            {
                AccountInfoSheet this$0 = accountSheet;

                // 6, 5 and 0 are EditorInfo's done, next and unspecified action IDs; any other
                // action skips validation.
                if (notUsed == 6 || notUsed == 5 || notUsed == 0) {
                    this$0.validateFirstName();
                }

            } break;

            default:
            {
                AccountInfoSheet this$0 = accountSheet;

                if (notUsed == 6 || notUsed == 5 || notUsed == 0) {
                    this$0.validatePhoneNumber();
                }

            } break;

        }

        return false;
    }


    public AccountSheetEditorActionListener(AccountInfoSheet accountSheet, int action)
    {
        this.action = action;
        this.accountSheet = accountSheet;
    }
}

package com.appboy.ui.contentcards.view;

import android.view.View;

import com.appboy.models.cards.Card;
import com.appboy.ui.actions.UriAction;

/**
 * Stand-in for Appboy 1.x's content card view (the SDK is not served), with only its card click
 * under the R8 name the old app's click handler calls. No cards are shown here, so a click
 * does nothing.
 */
public class BaseContentCardView {

    /** The card's click: no card is shown, so nothing opens. */
    public static void a(BaseContentCardView cardView, Card card, UriAction action, View view) {
    }
}

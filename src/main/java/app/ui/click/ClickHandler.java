/*
 * One click listener carries three unrelated actions. Each constructor records a type code and
 * fills three untyped slots, and onClick casts those slots back according to that code. Type 0
 * hands a content card and its action to the card view. Type 1 opens a product image in another
 * activity with a shared-element transition. Type 2 expands or collapses a section and logs an
 * analytics event.
 */
package app.ui.click;

import app.analytics2.PageContentItem;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.appboy.models.cards.Card;
import com.appboy.ui.actions.UriAction;
import com.appboy.ui.contentcards.view.BaseContentCardView;
import com.dravirel.getgoodys.MarketplaceApplication;
import com.dravirel.getgoodys.R;
import com.dravirel.getgoodys.activities.SharedElementLaunchedActivity;
import com.dravirel.getgoodys.fragments.FrescoSharedElementCallback;
import com.dravirel.getgoodys.fragments.ProductFragment;
import com.dravirel.getgoodys.ui.components.ExpandableCustomView;
import com.facebook.drawee.view.SimpleDraweeView;



public final class ClickHandler implements View.OnClickListener {
    // Selects which of the three click actions this listener performs.
    public final int type;

    /**
     * Holds the card view, image adapter or expandable view, depending on type; the casts in
     * onClick rely on this pairing.
     */
    public final Object owner;

    public final Object first;

    public final Object second;

    public ClickHandler(BaseContentCardView cardView, Card card, UriAction action) {
        this.type = 0;
        this.owner = cardView;
        this.first = card;
        this.second = action;
    }

    public ClickHandler(ProductFragment.ImagePagerAdapter adapter, SimpleDraweeView image, String imageUrl) {
        this.type = 1;
        this.owner = adapter;
        this.first = image;
        this.second = imageUrl;
    }

    public ClickHandler(ExpandableCustomView customView, View contentView, PageContentItem trackingEvent) {
        this.type = 2;
        this.owner = customView;
        this.first = contentView;
        this.second = trackingEvent;
    }

    @Override
    public final void onClick(View view) {
        // The default branch serves type 2, the only other code any constructor sets.
        switch(this.type) {
        case 0:
            BaseContentCardView.a((BaseContentCardView)this.owner, (Card)this.first, (UriAction)this.second, view);
            return;
        case 1:
            ProductFragment.ImagePagerAdapter adapter = (ProductFragment.ImagePagerAdapter)this.owner;
            SimpleDraweeView image = (SimpleDraweeView)this.first;
            String imageUrl = (String)this.second;
            // The same transition name is set on the view and passed to
            // makeSceneTransitionAnimation, which is how the view is tied to the transition.
            image.setTransitionName("SHARED_ELEMENT_NAME");
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(adapter.context, image, "SHARED_ELEMENT_NAME");
            Activity activity = adapter.context;
            // The exit callback is registered before the activity starts, so it is already in
            // place when the transition runs.
            androidx.core.app.ActivityCompat.setExitSharedElementCallback(activity, new FrescoSharedElementCallback());
            Intent intent = new Intent(adapter.context, SharedElementLaunchedActivity.class);
            // The launched activity receives the image URL under the "imageUrl" extra.
            intent.putExtra("imageUrl", imageUrl);

            // The options bundle carries the scene transition; without it, the launch would be an
            // ordinary one.
            adapter.context.startActivity(intent, options.toBundle());
            return;
        default:
            ExpandableCustomView customView = (ExpandableCustomView)this.owner;
            View contentView = (View)this.first;
            PageContentItem trackingEvent = (PageContentItem)this.second;
            // 0 is View.VISIBLE and 8 is View.GONE. Visible content collapses and shows the down
            // arrow, while hidden content expands and shows the up arrow.
            if (contentView.getVisibility() == 0) {
                contentView.setVisibility(8);
                CardView cardView = (CardView)customView.findViewById(R.id.base_cardview);
                // AutoTransition on the card animates the size change caused by the visibility
                // switch.
                android.transition.TransitionManager.beginDelayedTransition(cardView, new android.transition.AutoTransition());
                ImageView arrow = (ImageView)customView.findViewById(R.id.arrow);
                arrow.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24);
            } else {
                contentView.setVisibility(0);
                CardView cardView = (CardView)customView.findViewById(R.id.base_cardview);
                android.transition.TransitionManager.beginDelayedTransition(cardView, new android.transition.AutoTransition());
                ImageView arrow = (ImageView)customView.findViewById(R.id.arrow);
                arrow.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
            }

            // The event is logged on every toggle, whether the section opens or closes.
            MarketplaceApplication application = MarketplaceApplication.Companion.getInstance();
            application.logEvent(trackingEvent);
            return;
        }
    }
}

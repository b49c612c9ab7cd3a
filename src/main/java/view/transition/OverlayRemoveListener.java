/*
 * Keeps a view that was placed in a parent's overlay during a visibility transition in step with
 * that transition's lifecycle. On end it clears the host's save_overlay_view tag, removes the view
 * and unregisters itself, and on pause it removes the view. On resume it re-adds a detached view,
 * or, if the view already has a parent, cancels the transition's running animators and notifies
 * its listeners. Each call wraps parent in a new MetadataSettings to reach the overlay.
 */
package view.transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import com.firebase.ui.auth.R;

import java.util.ArrayList;

public class OverlayRemoveListener extends TransitionListenerBase {
    public final VisibilityTransition transition;
    public final ViewGroup parent;
    public final View view;
    public final View overlay;

    public OverlayRemoveListener(VisibilityTransition transition, ViewGroup viewGroup, View guest, View host) {
        this.transition = transition;
        this.parent = viewGroup;
        this.view = guest;
        this.overlay = host;
    }

    @Override
    public void onTransitionEnd(BaseTransition source) {
        this.overlay.setTag(R.id.save_overlay_view, null);
        new MetadataSettings(parent).removeView(view);
        // Unregistering keeps later callbacks from this transition, such as a further resume, from
        // adding the view back.
        source.removeListener(this);
    }

    @Override
    public void onTransitionPause(BaseTransition source) {
        new MetadataSettings(parent).removeView(view);
    }

    @Override
    public void onTransitionResume(BaseTransition source) {
        // A null parent means the view was detached, as after a pause, so it goes back into the
        // overlay; a view attached elsewhere makes the transition cancel instead.
        if (view.getParent() == null) {
            MetadataSettings settings = new MetadataSettings(parent);
            ((ViewGroupOverlay) settings.value).add(view);
        } else {
            BaseTransition owner = this.transition;
            int size = owner.runningAnimators.size();
            while (--size >= 0) {
                owner.runningAnimators.get(size).cancel();
            }
            ArrayList<BaseTransition.Listener> listeners = owner.listeners;
            if (listeners != null && listeners.size() > 0) {
                // Iterating a clone lets a listener remove itself during onTransitionCancel
                // without disturbing the loop.
                ArrayList list = (ArrayList) owner.listeners.clone();
                int count = list.size();
                for (int i = 0; i < count; i++) {
                    ((BaseTransition.Listener) list.get(i)).onTransitionCancel(owner);
                }
            }
        }
    }
}

/*
 * Routes view-bounds and transition-alpha calls through a single ViewBoundsHelper picked once when
 * the class loads: ModernViewBoundsHelper from API 29 up and LegacyViewBoundsHelper below that.
 * translationAlphaProperty exposes the transition alpha as a Float Property so property animators
 * can drive it through the same helper.
 */
package view.transition;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import java.util.WeakHashMap;

import viewcompat.ViewEntry;
import viewcompat.ViewRegistry;

public class ViewUtilsCompat {
    /**
     * Public and not final, so reassigning it redirects every static call here.
     */
    public static ViewBoundsHelper impl;

    static {
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new ModernViewBoundsHelper();
        } else {
            impl = new LegacyViewBoundsHelper();
        }
    }

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        impl.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    public static float getTransitionAlpha(View view){
        return impl.getTransitionAlpha(view);
    }

    /**
     * Both accessors go through impl, so animating this property follows the same API-level choice
     * as the static methods.
     */
    public static final Property<View, Float> translationAlphaProperty = new Property<View, Float>(Float.class, "translationAlpha") {
        public Float get(View view) {
            return getTransitionAlpha(view);
        }

        public void set(View view, Float alpha) {
            impl.setTransitionAlpha(view, alpha);
        }
    };

    static {
        // Constructed but not kept.
        new Property<View, Rect>(Rect.class, "clipBounds") {
            // Clip bounds are read and written on the view directly, with no helper involved.
            public Rect get(View view) {
                WeakHashMap<View, ViewEntry> entries = ViewRegistry.entries;
                return view.getClipBounds();
            }

            public void set(View view, Rect rect) {
                WeakHashMap<View, ViewEntry> entries = ViewRegistry.entries;
                view.setClipBounds(rect);
            }
        };
    }
}

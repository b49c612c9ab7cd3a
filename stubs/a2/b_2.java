// Stand-in for Butterknife's DebouncingOnClickListener under the old app's R8 name, handing on to
// it: a is the debounced click.
package a2;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class b_2 extends DebouncingOnClickListener {
    @Override
    public final void doClick(View v) {
        a(v);
    }

    public abstract void a(View v);
}

// Stand-in for AndroidX's FragmentPagerAdapter under the old app's R8 name, handing on to it: c is
// getCount, m getItem and e getPageTitle.
package z0;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

@SuppressWarnings("deprecation")
public abstract class l_2 extends FragmentPagerAdapter {

    public l_2(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public abstract int c();

    public abstract Fragment m(int position);

    public CharSequence e(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public Fragment getItem(int position) {
        return m(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return e(position);
    }
}

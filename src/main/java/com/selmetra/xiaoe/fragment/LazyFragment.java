package com.selmetra.xiaoe.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the ViewPager pages that load their data only when shown.
 * <p>
 * FragmentPagerAdapter calls setUserVisibleHint(true) on the current page (tab 0 included) before
 * its onCreateView, so a subclass must also call lazyLoad() itself at the end of its first
 * onCreateView; lazyLoad() is expected to return early until the subclass's own view is ready.
 */
public abstract class LazyFragment extends Fragment {

    /**
     * Whether the page is the one shown in its ViewPager; read as a field by the subclasses.
     */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
        }
    }

    /**
     * Each time the page becomes visible the subclass gets another chance to load, so a failed
     * first load is retried.
     */
    protected void onVisible() {
        lazyLoad();
    }

    /**
     * Loads the page's data; implementations check their own prepared/loaded flags and isVisible.
     */
    protected abstract void lazyLoad();
}

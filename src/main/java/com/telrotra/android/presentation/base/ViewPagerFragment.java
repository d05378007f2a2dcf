package com.telrotra.android.presentation.base;

/**
 * A page of a ViewPagerActivity. The host reads the page's type for analytics and tells the page
 * when it must refresh itself.
 */
public abstract class ViewPagerFragment extends BaseFragment {

    /**
     * Set by the subclass in inflateView.
     */
    protected String fragmentType;

    public String getFragmentType() {
        return fragmentType;
    }

    /**
     * Called by the host when the page is shown again and must bring itself up to date.
     */
    public abstract void update();
}

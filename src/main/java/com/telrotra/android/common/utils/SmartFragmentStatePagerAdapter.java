package com.telrotra.android.common.utils;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A FragmentStatePagerAdapter that remembers the page fragments the pager holds, so that the host
 * can reach the fragment at a position (getRegisteredFragment); a page the pager has let go is
 * forgotten. It is also the pager's page change listener.
 */
public abstract class SmartFragmentStatePagerAdapter extends FragmentStatePagerAdapter
        implements ViewPager.OnPageChangeListener {

    private final SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public SmartFragmentStatePagerAdapter(@NonNull FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Subclasses make the page of every position below getCount(); there is no page elsewhere.
     */
    @NonNull
    @Override
    public Fragment getItem(int position) {
        throw new IllegalArgumentException("No page at position " + position);
    }

    /**
     * The number of pages the adapter can make.
     */
    public abstract int getFragmentsSize();

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * The fragment at the position while the pager holds it, else null.
     */
    @Nullable
    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }
}

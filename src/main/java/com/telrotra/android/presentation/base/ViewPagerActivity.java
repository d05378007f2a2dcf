package com.telrotra.android.presentation.base;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telrotra.android.R;
import com.telrotra.android.common.utils.SmartFragmentStatePagerAdapter;
import com.telrotra.android.presentation.registration.RegisterPagerAdapter;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Hosts pages in a ViewPager the user can't swipe; the subclass moves between them. The pages
 * visited since the root page form the back stack, so back returns to the page the user came from
 * and, on the root page, leaves the activity.
 */
public abstract class ViewPagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private SmartFragmentStatePagerAdapter navController;
    private final Deque<Integer> pageBackStack = new ArrayDeque<>();
    private int rootPosition;
    private int currentPosition;
    private boolean navigatingBack = false;
    private OnFragmentChanged onFragmentChangedListener;
    private Unbinder unbinder;

    /**
     * Lets the host bring a page up to date when it is selected.
     */
    public interface OnFragmentChanged {
        void refreshFragment(int onPageSelected, int position);
    }

    protected abstract ViewPager viewPager();

    /**
     * Binds ButterKnife views on this activity, sets the pages on the pager and opens rootPosition.
     */
    protected final void setUpViewPagerNavigation(int rootPosition) {
        unbinder = ButterKnife.bind(this);
        navController = new RegisterPagerAdapter(getSupportFragmentManager());
        this.rootPosition = rootPosition;
        this.currentPosition = rootPosition;
        viewPager().setAdapter(navController);
        viewPager().addOnPageChangeListener(navController);
        viewPager().addOnPageChangeListener(this);
        viewPager().setCurrentItem(rootPosition, false);
    }

    /**
     * Makes position the root page: the back stack is dropped, so back from it leaves the activity.
     */
    public void resetRootPosition(int position) {
        rootPosition = position;
        pageBackStack.clear();
    }

    /**
     * Returns to the root page, dropping the pages visited since.
     */
    public void resetViewPager() {
        pageBackStack.clear();
        viewPager().setCurrentItem(rootPosition, false);
    }

    public void setOnFragmentChangedListener(OnFragmentChanged onFragmentChangedListener) {
        this.onFragmentChangedListener = onFragmentChangedListener;
    }

    /**
     * Returns null until setUpViewPagerNavigation has run.
     */
    public SmartFragmentStatePagerAdapter getNavController() {
        return navController;
    }

    /**
     * Shows or hides the toolbar's back button.
     */
    public void updateToolbar(boolean showBack) {
        if (getSupportActionBar() == null) return;
        getSupportActionBar().setDisplayHomeAsUpEnabled(showBack);
        getSupportActionBar().setDisplayShowHomeEnabled(showBack);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_black);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Reaching the root page starts the back stack anew; any other page remembers where the
        // user came from, unless it was reached by going back.
        if (position == rootPosition) {
            pageBackStack.clear();
        } else if (!navigatingBack && position != currentPosition) {
            pageBackStack.push(currentPosition);
        }
        navigatingBack = false;
        currentPosition = position;
        if (onFragmentChangedListener != null) {
            onFragmentChangedListener.refreshFragment(position, position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onBackPressed() {
        // Goes back a page unless already at the root or a hard progress is showing. Those cases
        // fall through to the default back behaviour.
        if (!pageBackStack.isEmpty() && !isHardProgress()) {
            navigatingBack = true;
            viewPager().setCurrentItem(pageBackStack.pop(), false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Results go to the page on screen as well, after the activity's own handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment page = navController.getRegisteredFragment(viewPager().getCurrentItem());
        if (page != null) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}

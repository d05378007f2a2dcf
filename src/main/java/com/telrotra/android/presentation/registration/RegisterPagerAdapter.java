/*
 * Supplies the nine registration pages by position, reusing SignUpFragment and
 * VerifyRegistrationFragment with different layout type strings. It also listens to page changes,
 * but only to shrink page width while the pager settles.
 */
package com.telrotra.android.presentation.registration;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.telrotra.android.common.utils.SmartFragmentStatePagerAdapter;

public class RegisterPagerAdapter extends SmartFragmentStatePagerAdapter
    implements ViewPager.OnPageChangeListener {
  /**
   * True only while the scroll state is SETTLING; getPageWidth reads it on each layout.
   */
  private boolean scrolling = false;
  /**
   * Must stay 9 to cover PageNumbers 0 to 8; getFragmentsSize reports the same count.
   */
  private int NUM_ITEMS = 9;

  public RegisterPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public Fragment getItem(int position) {
    // This order fixes the indices in RegisterActivity.PageNumbers. The verification fragments get
    // only a layout type, while the other pages also receive their position.
    switch (position) {
      case 0:
        return SignUpFragment.newInstance("REGISTER_RESET_PASSWORD_LAYOUT", position);
      case 1:
        return SignUpFragment.newInstance("LOGIN_LAYOUT", position);
      case 2:
        return SocialRegisterFragment.newInstance(position);
      case 3:
        return WelcomeRegisterFragment.newInstance(position);
      case 4:
        return SignUpFragment.newInstance("REGISTER_EMAIL_LAYOUT", position);
      case 5:
        return SignUpFragment.newInstance("REGISTER_PASSWORD_LAYOUT", position);
      case 6:
        return VerifyRegistrationFragment.newInstance("VERIFY_PHONE_LAYOUT");
      case 7:
        return VerifyRegistrationFragment.newInstance("VERIFY_CODE_LAYOUT");
      case 8:
        return VerifyRegistrationFragment.newInstance("RE_VERIFY_CODE_LAYOUT");
      default:
        return super.getItem(position);
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    this.scrolling = state == ViewPager.SCROLL_STATE_SETTLING;
  }

  @Override
  public float getPageWidth(int position) {
    // While settling, each page reports a width of 0.00001 of the pager instead of the base width.
    return scrolling ? 0.00001f : super.getPageWidth(position);
  }

  @Override
  public int getCount() {
    return NUM_ITEMS;
  }

  @Override
  public int getFragmentsSize() {
    return getCount();
  }
}

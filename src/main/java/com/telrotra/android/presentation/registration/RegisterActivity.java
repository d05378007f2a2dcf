/*
 * Runs the registration and login flow as a nine-page view pager whose indices in PageNumbers must
 * match the order in which RegisterPagerAdapter builds its fragments. onCreate reads the skip flag
 * and starts on the welcome page; when the flag is set, it posts a jump to phone verification.
 * onCreateOptionsMenu adds the toolbar Next action, whose click goes to the current sign-up
 * fragment or to verifyPhoneNumber. onPageSelected then toggles that action, the toolbar and the
 * status bar colour, and prepares the page being shown. onBackPressed sends some pages back to
 * welcome instead of leaving, and getUserComponent builds the user DI component once for the
 * activity.
 */
package com.telrotra.android.presentation.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.LockableViewPager;
import com.telrotra.android.common.di.components.DaggerUserComponent;
import com.telrotra.android.common.di.components.UserComponent;
import com.telrotra.android.common.di.modules.UserModule;
import com.telrotra.android.common.utils.LogUtils;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.presentation.base.ViewPagerActivity;
import com.telrotra.android.presentation.base.ViewPagerFragment;
import com.telrotra.android.presentation.main.MainActivity;

public class RegisterActivity extends ViewPagerActivity implements ViewPagerActivity.OnFragmentChanged {

  /**
   * Item id given to the Next action when it is added to the menu; its clicks are handled by the
   * action view's own listener, not by onOptionsItemSelected.
   */
  private static final int NEXT_BTN = 10000;
  /**
   * Intent extra key; when it is true, the activity opens on phone verification, and backing out
   * of that page returns to welcome.
   */
  private static final String COMING_FROM_SKIP = "COMING_FROM_SKIP";

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.view_pager)
  LockableViewPager viewPager;

  /**
   * Stays null until onCreateOptionsMenu runs, which is why onPageSelected checks it before
   * toggling visibility; getBtnNext can return null before then.
   */
  private MenuItem btnNext = null;

  private UserComponent userComponent;

  /**
   * Read from the launch intent, and cleared by onBackPressed once the user backs out of the skip
   * path to welcome.
   */
  private boolean comingFromSkip = false;

  /**
   * Builds the plain calling intent with COMING_FROM_SKIP set to true, so the activity goes
   * straight to phone verification.
   */
  public static Intent getSkipCallingIntent(final Context context) {
    Intent callingIntent = RegisterActivity.getCallingIntent(context);
    callingIntent.putExtra(COMING_FROM_SKIP, true);
    return callingIntent;
  }

  public static Intent getCallingIntent(Context context) {
    return new Intent(context, RegisterActivity.class);
  }

  @Override
  protected ViewPager viewPager() {
    return viewPager;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    UiUtils.setLightStatusBar(this, true);
    UiUtils.setStatusBarColor(RegisterActivity.this, R.color.colorBtnLightGrey);

    Bundle bundle = getIntent().getExtras();
    // getExtras returns null when the intent has no extras, so a plain launch with no extras reads
    // as false.
    comingFromSkip = bundle != null && bundle.getBoolean(COMING_FROM_SKIP);

    // Starts on WELCOME (index 3), in the middle of the pager: reset password, login and social
    // login lie to its left, and the email, password and phone steps lie to its right.
    setUpViewPagerNavigation(PageNumbers.WELCOME);
    setUpToolbar(toolbar, false, false);
    setOnFragmentChangedListener(this);

    // Posted to the view's queue so the jump runs after onCreate returns;
    // navigateToAuthPhoneScreen looks up the page fragment right after switching pages.
    viewPager().post(() -> {
      if(comingFromSkip)
      {
        navigateToAuthPhoneScreen();
      }
    });
  }

  public UserComponent getUserComponent() {
    // Built on the first call and then cached, so every caller shares one UserComponent for the
    // activity's lifetime.
    if (userComponent == null) {
      userComponent = DaggerUserComponent.builder()
              .applicationComponent(getApplicationComponent())
              .activityModule(getActivityModule())
              .userModule(new UserModule())
              .build();
    }
    return userComponent;
  }


  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    setUpNextButton(menu);

    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Adds Next as an always-shown action with a custom layout. It starts visible only on the skip
   * path, because the welcome page has no Next. A click looks up the current page's fragment,
   * hands a SignUpFragment to nextBtnClicked and a VerifyRegistrationFragment to
   * verifyPhoneNumber, and always hides the keyboard afterwards.
   */
  private void setUpNextButton(Menu menu) {
    btnNext = menu.add(Menu.NONE, NEXT_BTN, Menu.NONE, R.string.next);
    btnNext.setActionView(R.layout.action_bar_next_layout);
    btnNext.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    btnNext.setVisible(comingFromSkip);
    updateToolbar(btnNext.isVisible());

    btnNext.getActionView().setOnClickListener(view -> {
      Fragment page = getNavController().getRegisteredFragment(viewPager.getCurrentItem());
      if (page instanceof SignUpFragment) {
        ((SignUpFragment) page).nextBtnClicked();
      }

      if (page instanceof VerifyRegistrationFragment) {
        this.verifyPhoneNumber();
      }

      UiUtils.hideSoftKeyboard(view, RegisterActivity.this);
    });
  }



  /**
   * Moves forward one page without animation, but only while a next page exists: from VERIFY_PHONE
   * (6) it goes to 7, while on RE_VERIFY_PHONE (8) with a count of 9 nothing happens.
   */
  public void navigateToNextFragment() {
    int current = viewPager.getCurrentItem();
    int next = current + 1;
    if (getNavController().getCount() > next) {
      viewPager.setCurrentItem(next, false);
      LogUtils.debugLog(this, "Viewpager next page: " + next);
    }
  }

  public void navigateToMainScreen() {
    // Finishes this task's activities and starts MainActivity in a cleared new task, so pressing
    // back does not return to registration.
    finishAffinity();
    startActivity(MainActivity.getCallingIntent(this)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
  }

  /*
    Starts the splash activity and clears every activity on the back stack.
   */
  public void navigateToSplashActivity() {
    navigator.navigateToSplashActivity(this);
    finishAffinity();
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    // Only the toolbar home button is handled. With focus in an EditText, a press just hides the
    // keyboard and drops focus, and a later press acts as back. Every item is reported as handled.
    switch (item.getItemId()) {
      case android.R.id.home:
        View view = getCurrentFocus();
        if (view instanceof EditText) {
          // hide soft keyboards
          UiUtils.hideSoftKeyboard(view, this);
          view.clearFocus();
        } else {
          onBackPressed();
        }
        break;
    }
    return true;
  }

  @Override
  public void onBackPressed() {
    int current = viewPager.getCurrentItem();
    // On the skip path, leaving phone entry while no hard progress is running clears the flag,
    // passes WELCOME to resetRootPosition and shows it. Every other case uses the base back
    // handling.
    if(comingFromSkip)
    {
      VerifyRegistrationFragment page = (VerifyRegistrationFragment) getNavController().getRegisteredFragment(current);
      if(page.fragmentType().equalsIgnoreCase("VERIFY_PHONE_LAYOUT") && !isHardProgress())
      {
        comingFromSkip = false;
        resetRootPosition(PageNumbers.WELCOME);
        navigateToWelcome();
      } else
      {
        super.onBackPressed();
      }
      return;
    }

    // Outside the skip path, the phone, re-verify-code and login layouts go back to WELCOME when
    // no hard progress is running. Any other page or state uses the base back handling.
    if (getNavController().getRegisteredFragment(current) instanceof VerifyRegistrationFragment) {
      String type = ((VerifyRegistrationFragment) getNavController().getRegisteredFragment(current)).fragmentType();
      if (type.equalsIgnoreCase("VERIFY_PHONE_LAYOUT") && !isHardProgress()) {
        navigateToWelcome();
      } else if (type.equalsIgnoreCase("RE_VERIFY_CODE_LAYOUT") && !isHardProgress()) {
        navigateToWelcome();
      } else {
        super.onBackPressed();
      }
    } else if (getNavController().getRegisteredFragment(current) instanceof SignUpFragment) {
      if (((SignUpFragment) getNavController().getRegisteredFragment(current)).getFragmentType().equalsIgnoreCase("LOGIN_LAYOUT") && !isHardProgress()) {
        navigateToWelcome();
      } else {
        super.onBackPressed();
      }
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Welcome, login, phone and re-verify jumps are instant; social login, email and reset password
   * pages are reached with animation.
   */
  public void navigateToWelcome() {
    viewPager.setCurrentItem(PageNumbers.WELCOME, false);
  }

  public void navigateToSocialLogIn() {
    viewPager.setCurrentItem(PageNumbers.SOCIAL_LOGIN, true);
  }

  public void navigateToRegister() {
    viewPager.setCurrentItem(PageNumbers.EMAIL, true);
  }

  public void navigateToReverificationFragment() {
    viewPager.setCurrentItem(PageNumbers.RE_VERIFY_PHONE, false);
  }


  public void navigateToLogin() {
    viewPager.setCurrentItem(PageNumbers.LOGIN, false);
  }

  public void navigateToResetPassword() {
    viewPager.setCurrentItem(PageNumbers.RESET_PASSWORD, true);
  }

  public void navigateToPhoneScreen() {
    viewPager.setCurrentItem(PageNumbers.VERIFY_PHONE, false);
  }

  /**
   * Shows phone entry (index 6), marks the fragment unverified if it uses the phone layout, and
   * sends an analytics event with the stored registration email. Because onPageSelected clears the
   * unverified flag during the switch, setting it here must come after setCurrentItem.
   */
  public void navigateToAuthPhoneScreen() {
    viewPager.setCurrentItem(PageNumbers.VERIFY_PHONE, false);
    Fragment current = getNavController().getRegisteredFragment(viewPager.getCurrentItem());
    if (current instanceof VerifyRegistrationFragment) {
      VerifyRegistrationFragment verifyFragment = (VerifyRegistrationFragment)current;
      if ("VERIFY_PHONE_LAYOUT".equals(verifyFragment.getFragmentType())) {
        verifyFragment.setUnverified(true);
      }
    }
    getAnalytics().trackMixpanelEvent("Verification Needed", "Email",  getUserPreferencesHelper().getRegisterEmail());
  }

  /**
   * The Next action view's activated state serves as the input-valid flag. When it is activated,
   * the phone layout creates the user, the code layout registers it, and any other layout
   * re-verifies. When it is not, a two-second message bar shows a phone-format error on the phone
   * layout and an invalid-code error otherwise. Pages that are not verification pages do nothing.
   */
  public void verifyPhoneNumber() {
    Fragment current = getNavController().getRegisteredFragment(viewPager.getCurrentItem());

    if (current instanceof VerifyRegistrationFragment) {
      if(getBtnNext().getActionView().isActivated()) {
        VerifyRegistrationFragment verificationFragment = (VerifyRegistrationFragment) current;
        if ("VERIFY_PHONE_LAYOUT".equals(verificationFragment.getFragmentType())) {
          verificationFragment.createUser();
          getAnalytics().trackMixpanelEvent("Registration Phone Typed", null);
        } else if ("VERIFY_CODE_LAYOUT".equals(verificationFragment.getFragmentType())){
          verificationFragment.registerUser();
          getAnalytics().trackMixpanelEvent("Registration Verification Code Entered", null);
        } else {
          // Re-verify the existing user.
          verificationFragment.reverifyUser();
        }
      }
      else {
          if ("VERIFY_PHONE_LAYOUT".equals(((VerifyRegistrationFragment) current).getFragmentType()))
          {
              if (getMessageBar() != null) {
                  getMessageBar().setText(R.string.phoneFormatError);
                  getMessageBar().show(2000L);
              }
          } else
          {
              if (getMessageBar() != null) {
                  getMessageBar().setText(R.string.invalidVerifCode);
                  getMessageBar().show(2000L);
              }
          }
      }
    }
  }

  public MenuItem getBtnNext() {
    return btnNext;
  }

  @Override
  public void onPageSelected(int position) {
    super.onPageSelected(position);
    if (btnNext != null) {
      if (position == PageNumbers.WELCOME) {
        btnNext.setVisible(false);
        updateToolbar(btnNext.isVisible());
      } else if (position == PageNumbers.SOCIAL_LOGIN) {
        btnNext.setVisible(false);
        updateToolbar(true);
      } else if (position == PageNumbers.RE_VERIFY_PHONE) {
        btnNext.setVisible(true);
        updateToolbar(false);
      } else {
        btnNext.setVisible(true);
        updateToolbar(btnNext.isVisible());
      }
    }

    LogUtils.debugLog(this, "Viewpager selected page: " + position);
    // Can be null if the page is not yet registered; the instanceof checks below are then false,
    // and the null check skips analytics.
    ViewPagerFragment current = (ViewPagerFragment) getNavController().getRegisteredFragment(position);

    // Grey on the welcome page, matching the colour set in onCreate, and white on every other
    // page.
    UiUtils.setStatusBarColor(this,
        (position == PageNumbers.WELCOME) ? R.color.colorBtnLightGrey : R.color.md_white_1000);


    switch (position) {
      case PageNumbers.LOGIN:
        if (current instanceof SignUpFragment) {

          // Fills the login email from the stored registration email and focuses the password
          // field; any exception is logged instead of propagating.
          try {
            ((SignUpFragment) current).emailField.setText(getUserPreferencesHelper().getRegisterEmail());
            ((SignUpFragment) current).passwordField.requestFocus();
          } catch (Exception e) {
            LogUtils.errorLog(this, "Unable to set email from prefs.");
          }
        }
        break;
      case PageNumbers.EMAIL:
        if (current instanceof SignUpFragment) {
          ((SignUpFragment) current).emailWrapper.requestFocus();
          UiUtils.showSoftKeyboard(this);
        }
        break;
      case PageNumbers.VERIFY_PHONE:
        // Entering phone entry resets the unverified flag; navigateToAuthPhoneScreen sets it back
        // to true after its page switch.
        if (current instanceof VerifyRegistrationFragment) {
          VerifyRegistrationFragment verificationFragment = (VerifyRegistrationFragment) current;
          verificationFragment.setUnverified(false);
          verificationFragment.getPhoneNumber();
        }
        break;
      case PageNumbers.RE_VERIFY_PHONE:
        if (current instanceof VerifyRegistrationFragment) {
          if ("RE_VERIFY_CODE_LAYOUT".equals(((VerifyRegistrationFragment) current).fragmentType())) {
            current.update();
          }
        }
        break;
      default:
        break;
    }

    if (current != null) {
      getAnalytics().trackFragment(current.getFragmentType());
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    UiUtils.hideSoftKeyboard(this);
  }

  @Override
  public void refreshFragment(int onPageSelected, int position) {
    // Forwards the refresh only to sign-up or verification fragments at the given position; other
    // pages are left as they are.
    Fragment page = getNavController().getRegisteredFragment(position);

    if (page instanceof SignUpFragment) {
      ((SignUpFragment) page).refreshFragment();
    }

    if (page instanceof VerifyRegistrationFragment) {
      ((VerifyRegistrationFragment) page).refreshFragment();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_register;
  }

  /**
   * Pager indices 0 to 8; these must agree with the switch in RegisterPagerAdapter.getItem and
   * with its count of nine.
   */
  public static class PageNumbers {
    public static final int RESET_PASSWORD = 0;
    public static final int LOGIN = 1;
    public static final int SOCIAL_LOGIN = 2;
    public static final int WELCOME = 3;
    public static final int EMAIL = 4;
    public static final int PASSWORD = 5;
    public static final int VERIFY_PHONE = 6;
    public static final int VERIFY_CODE = 7;
    public static final int RE_VERIFY_PHONE = 8;
  }
}

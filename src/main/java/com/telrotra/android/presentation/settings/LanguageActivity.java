/*
 * Hosts the language-choice screen. onCreate installs LanguageFragment into the content container
 * through the base class's fragment navigation, sets up the toolbar, and listens to app bar
 * offsets so the shared handler can swap the collapsed toolbar title for the expanded header. The
 * same "choose language" text goes into both titles, and the toolbar one starts hidden so only the
 * header shows at first. The activity also lazily builds the UserComponent that the fragment uses
 * to inject itself, and it reports RESULT_OK when the user presses back.
 */
package com.telrotra.android.presentation.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.telrotra.android.R;
import com.telrotra.android.common.di.HasComponent;
import com.telrotra.android.common.di.components.DaggerUserComponent;
import com.telrotra.android.common.di.components.UserComponent;
import com.telrotra.android.common.di.modules.UserModule;
import com.telrotra.android.common.utils.FragNavController;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.presentation.base.NavigationActivity;

public class LanguageActivity extends NavigationActivity implements HasComponent<UserComponent>,
    AppBarLayout.OnOffsetChangedListener {

  /**
   * Plain explicit intent; the screen reads no extras.
   */
  public static Intent getCallingIntent(Context context) {
    return new Intent(context, LanguageActivity.class);
  }
  @BindView(R.id.app_bar_layout)
  AppBarLayout appBarLayout;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.header)
  LinearLayout titleContainer;
  @BindView(R.id.title)
  TextView title;
  private UserComponent userComponent;

  @Override
  protected int layoutId() {
    return R.layout.activity_language;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The fragment's onCreate calls getComponent, which builds the component on first use, so the
    // component does not need to exist before this line.
    setUpFragmentNavigation(savedInstanceState, R.id.content_main, LanguageFragment.newInstance());
    setUpToolbar(toolbar, true, false);

    appBarLayout.addOnOffsetChangedListener(this);
    // Starts the toolbar title at alpha 0 and INVISIBLE so only the header title is seen at first;
    // later visibility is left to handleOnOffsetChanged.
    UiUtils.startAlphaAnimation(toolbarTitle, 0, View.INVISIBLE);
    setTitles();
  }

  @Override
  public void onFragmentTransaction(Fragment fragment, FragNavController.TransactionType transactionType) {
    // Runs on each fragment transaction, whatever the fragment or transaction type.
    updateToolbar(false);
  }
  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
    handleOnOffsetChanged(appBarLayout,offset, toolbarTitle,titleContainer);
  }

  @Override
  public void onBackPressed() {
    Intent intent = new Intent();
    // The empty result intent is set before super finishes the activity, so the caller receives
    // RESULT_OK on every back press.
    setResult(RESULT_OK, intent);
    super.onBackPressed();
  }
  @Override
  public UserComponent getComponent() {
    // Built once on the first call and cached, so the fragment's inject and any later calls share
    // one component.
    if(userComponent==null){
      userComponent = DaggerUserComponent.builder()
          .applicationComponent(getApplicationComponent())
          .activityModule(getActivityModule())
          .userModule(new UserModule())
          .build();
    }
    return userComponent;
  }

  private void setTitles(){
    // Joins two separate string resources with a space, so each word is translated on its own.
    final String title = getString(R.string.choose) + " " + getString(R.string.language);
    toolbarTitle.setText(title);
    this.title.setText(title);
  }
}

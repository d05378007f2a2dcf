/*
 * Hosts the support screens. onCreate starts a fragment navigation stack in the content_support
 * container, with SupportListFragment as root and slide animations. Each fragment transaction
 * reports back through onFragmentTransaction, which copies a BaseFragment's title into the toolbar
 * and closes the soft keyboard. The toolbar views are bound from activity_support, the layout that
 * layoutId returns.
 */
package com.telrotra.android.presentation.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.telrotra.android.R;
import com.telrotra.android.common.utils.FragNavController;
import com.telrotra.android.common.utils.FragNavTransactionOptions;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.presentation.base.BaseFragment;
import com.telrotra.android.presentation.base.NavigationActivity;

public class SupportActivity extends NavigationActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView txtToolbarTitle;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, SupportActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragNavTransactionOptions.Builder options = FragNavTransactionOptions.newBuilder();
        options.customAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
        );
        // A new root fragment is created on every onCreate. setUpFragmentNavigation also receives
        // savedInstanceState and decides how the two are used.
        setUpFragmentNavigation(savedInstanceState, R.id.content_support, SupportListFragment.newInstance(), options.build());
        setUpToolbar(toolbar, true, false);
    }

    @Override
    public void onFragmentTransaction(Fragment fragment, FragNavController.TransactionType transactionType) {
        // Fragments that are not BaseFragments leave the previous toolbar title in place.
        if (fragment instanceof BaseFragment){
            String title = ((BaseFragment)fragment).getFragmentTitle();
            txtToolbarTitle.setText(title);
        }
        // The keyboard is hidden on every transaction, even one without a title change, so an
        // input focused on the previous screen does not keep it open.
        UiUtils.hideSoftKeyboard(SupportActivity.this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_support;
    }
}

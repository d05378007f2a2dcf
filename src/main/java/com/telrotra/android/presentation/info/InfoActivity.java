/*
 * Shows a series of info pages in a ViewPager2 with swiping turned off, so the user moves with the
 * next button or Back and leaves through finish, the "later" menu item or the verify button.
 * onCreate builds the page list in populateInfoScreens before setUpViewPager hands it to the
 * adapter, so that order matters. The page-change callback stores currentPage and calls
 * updateToolbar, which invalidates the options menu. onCreateOptionsMenu then runs again and shows
 * either the verify button or the next button, depending on whether the selected page's photo is
 * "verify-id". onVerifyClick returns RESULT_OK to the caller, carrying along any VERIFY_ID extra.
 */
package com.telrotra.android.presentation.info;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telrotra.android.R;
import com.telrotra.android.common.custom.viewPager.ParallaxPageTransformer;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.data.entity.info.InfoScreen;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.presentation.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class InfoActivity extends BaseActivity {

    public static final String SCAN_ID = "scan_id";
    public static final String VERIFY_ID = "qrCode";

    /**
     * -1 means no page has been selected yet, and onResume refreshes nothing while it holds; the
     * value is saved and restored across recreation.
     */
    private int currentPage = -1;
    /**
     * Boolean extras. INFO_SCREENS shows the screens stored in preferences and makes the adapter
     * dynamic, which animates page changes. INFO_SCREENS_TUTORIAL forces the intro pages and then
     * appends the stored screens.
     */
    public static final String INFO_SCREENS = "INFO_SCREENS",
                               INFO_SCREENS_TUTORIAL = "INFO_SCREENS_TUTORIAL";

    protected Unbinder unbinder;

    @BindView(R.id.view_pager_info)
    ViewPager2 viewPagerInfo;

    @BindView(R.id.btn_next)
    FloatingActionButton btnNext;

    @BindView(R.id.btn_verify)
    Button btnVerify;

    private List<InfoScreen> infoScreens;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    public PreferencesHelper preferencesHelper;

    private InfoAdapter infoAdapter;


    /**
     * The intent carries no extras, so populateInfoScreens takes its last branch and adds only
     * pages not yet marked as seen, which can leave the list empty.
     */
    public static Intent getCallingIntent(Context context){
        return new Intent(context, InfoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first because populateInfoScreens and setUpViewPager read
        // preferencesHelper.
        getBaseComponent().inject(this);
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        UiUtils.makeFullScreen(getWindow());
        // Must run before setUpViewPager, which builds the adapter from infoScreens.
        populateInfoScreens();
        btnNext.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setUpViewPager();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.info_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.btn_later);
        // Runs again after every invalidateOptionsMenu from updateToolbar, so the buttons follow
        // the selected page; the isEmpty check keeps get from failing on an empty list.
        boolean idScanSelected = viewPagerInfo != null && infoScreens != null && !infoScreens.isEmpty()
                    && infoScreens.get(viewPagerInfo.getCurrentItem()).getPhoto().equals("verify-id");
        // "Later" appears only on a verify page opened without a VERIFY_ID extra, as in the
        // SCAN_ID flow; with VERIFY_ID the user can only verify or go back.
        menuItem.setVisible(idScanSelected && getIntent().getSerializableExtra(VERIFY_ID) == null);

        btnVerify.setVisibility(idScanSelected ? View.VISIBLE : View.GONE);
        btnNext.setVisibility(!idScanSelected ? View.VISIBLE : View.GONE);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem mi = menu.findItem(R.id.btn_later);
        // Restyles the whole title as small black text each time the menu is prepared.
        SpannableString s = new SpannableString(mi.getTitle().toString());
        s.setSpan(new TextAppearanceSpan(this, android.R.style.TextAppearance_Small), 0, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, s.length(), 0);
        mi.setTitle(s);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            // Finishes without setResult, so a caller waiting for a result gets RESULT_CANCELED.
            case R.id.btn_later:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the last selected page when the activity comes back to the foreground; this is
        // skipped until onPageSelected has set currentPage.
        if(infoAdapter != null && currentPage != -1){
            infoAdapter.notifyItemChanged(currentPage);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentPage", currentPage);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentPage = savedInstanceState.getInt("currentPage");
    }

    @OnClick(R.id.btn_next)
    public void onNextClick(){
        // Worked example with 4 screens: maxPage is 3, and from page 2 nextPage is 3. Started with
        // startActivity, so getCallingActivity is null, it always moves on. Started for a result,
        // it moves on unless the stored user has a license, in which case it finishes instead of
        // showing the last page. From page 3, nextPage 4 exceeds maxPage and it finishes. An empty
        // list gives maxPage -1 and finishes.
        int nextPage = viewPagerInfo.getCurrentItem() + 1;
        int maxPage = infoScreens.size() - 1;
        boolean isNavigationFlowRequired = (getUserFromPrefs() != null && getUserFromPrefs().getLicense() != null) || getCallingActivity() == null;
        final boolean navigateFlow = isNavigationFlowRequired && nextPage == maxPage;

        if(nextPage <= maxPage){
            if(getCallingActivity() == null){
                viewPagerInfo.setCurrentItem(nextPage, infoAdapter.isDynamic());
                return;
            }
            if(navigateFlow){
                finish();
            }else{
                viewPagerInfo.setCurrentItem(nextPage, infoAdapter.isDynamic());
            }
        }else{
            finish();
        }
    }

    @OnClick(R.id.btn_verify)
    public void onVerifyClick(){
        HashMap<String, Object> eventProperties = new HashMap<>();
        eventProperties.put("recognizer", "BlinkIdCombinedRecognizer");
        // The analytics event is recorded before the result is set and the activity finishes.
        getAnalytics().trackMixpanelEvent("ID Verification Started", eventProperties);
        Intent returnIntent = new Intent();
        // Passes the caller's VERIFY_ID value back unchanged, so the caller can match the result
        // to its request.
        if(getIntent() != null && getIntent().getSerializableExtra(VERIFY_ID) != null){
            returnIntent.putExtra(VERIFY_ID, getIntent().getSerializableExtra(VERIFY_ID));
        }
        setResult(RESULT_OK,returnIntent);
        finish();
    }

    private void setUpViewPager() {
        infoAdapter = new InfoAdapter(this, infoScreens, preferencesHelper.getLottieFiles());
        // The dynamic flag turns on smooth scrolling in setCurrentItem and skips
        // notifyDataSetChanged in onBackPressed.
        boolean fromOverflowMenu = getIntent() != null && getIntent().getBooleanExtra(INFO_SCREENS, false);
        infoAdapter.setDynamic(fromOverflowMenu);
        // With swiping off, pages change only through onNextClick and onBackPressed.
        viewPagerInfo.setUserInputEnabled(false);

        // Adds a parallax effect to the img_info view of each page during page transitions.
        ParallaxPageTransformer transformer = new ParallaxPageTransformer()
                .addViewToParallax(new ParallaxPageTransformer.ParallaxTransformInformation(R.id.img_info, 2.0f, 2.0f));

        viewPagerInfo.setPageTransformer(transformer);
        viewPagerInfo.setAdapter(infoAdapter);
        viewPagerInfo.registerOnPageChangeCallback(
            new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    currentPage = position;
                    updateToolbar(position);
                }
            }
        );
    }

    /**
     * The branches are checked in order: INFO_SCREENS wins, then a VERIFY_ID extra gives a single
     * verify page, and otherwise the list is built from the "seen" flags and the other extras.
     */
    private void populateInfoScreens() {
        boolean fromOverflowMenu = getIntent() != null && getIntent().getBooleanExtra(INFO_SCREENS, false);

        if(fromOverflowMenu){
            infoScreens = preferencesHelper.getInfoScreens();
        }else if(getIntent() != null && getIntent().getSerializableExtra(VERIFY_ID) != null){
            infoScreens = new ArrayList<>();
            // The photo value "verify-id" marks the verify page; onCreateOptionsMenu and
            // updateToolbar compare against it.
            infoScreens.add(InfoScreen.create("", getString(R.string.verify_your_id), getString(R.string.verify_description), "verify-id"));
        }
        else{
            infoScreens = new ArrayList<>();
            // The four intro pages appear once, or whenever the tutorial flag is set. They are
            // marked as seen as soon as they are added, not after they are viewed, so later plain
            // launches skip them.
            if(!getPreferencesHelper().isIntroScreenSeen() || getIntent().getBooleanExtra(INFO_SCREENS_TUTORIAL, false)){
                // For these pages the photo field holds a raw or drawable resource id written as a
                // decimal string.
                infoScreens.add(InfoScreen.create(
                        getString(R.string.how_to_telrotra),
                        getString(R.string.wear_a_helmet),
                        getString(R.string.helmet_description),
                        String.valueOf(R.raw.wear_a_helmet)
                ));

                infoScreens.add(InfoScreen.create(
                        getString(R.string.how_to_telrotra),
                        getString(R.string.manually_kickstart),
                        getString(R.string.manually_kickstart_description),
                        String.valueOf(R.raw.how_to_ride)
                ));

                infoScreens.add(InfoScreen.create(
                        getString(R.string.how_to_telrotra),
                        getString(R.string.ride_in_bikelanes),
                        getString(R.string.bikelanes_description),
                        String.valueOf(R.raw.ride_in_bike_lanes)
                ));


                infoScreens.add(InfoScreen.create(
                        getString(R.string.how_to_telrotra),
                        getString(R.string.park_responsibly),
                        getString(R.string.park_description),
                        String.valueOf(R.drawable.intro_telrotra_park_photo)
                ));

                getPreferencesHelper().setIntroScreenSeen(true);
            }

            if(!getPreferencesHelper().isPauseReserveScreensSeen()){
                InfoScreen pauseScreen = InfoScreen.create(
                        getString(R.string.you_can_now),
                        getString(R.string.pause_rides),
                        getString(R.string.you_can_pause_your_ride),
                        String.valueOf(R.drawable.info_pause_image)
                );

                InfoScreen reserveScreen = InfoScreen.create(
                        getString(R.string.you_can_now),
                        getString(R.string.reserve_vehicles),
                        getString(R.string.reserve_vehicle_in_advance),
                        String.valueOf(R.drawable.info_reserve_image)
                );

                // The reserve page is added ahead of the pause page, although it is created
                // second; both are then marked as seen.
                infoScreens.add(reserveScreen);
                infoScreens.add(pauseScreen);
                preferencesHelper.setIsPauseReserveScreenSeen(true);
            }

            if(getIntent() != null && getIntent().getBooleanExtra(INFO_SCREENS_TUTORIAL, false)){
                // Stored screens follow the intro and pause/reserve pages in the tutorial flow.
                infoScreens.addAll(preferencesHelper.getInfoScreens());
            }

            if(getIntent() != null && getIntent().getBooleanExtra(SCAN_ID, false)){
                // The verify page goes last, so the user reaches it by pressing next through the
                // earlier pages.
                infoScreens.add(InfoScreen.create("", getString(R.string.verify_your_id), getString(R.string.verify_description), "verify-id"));
            }
        }
    }



    /**
     * Invalidating first makes onCreateOptionsMenu recheck the button visibility for the new page.
     * The up arrow shows on any page after the first, and on a verify page even at index 0, as in
     * the single-page VERIFY_ID flow. The icon is black on the verify page and white elsewhere.
     */
    private void updateToolbar(int position) {
        invalidateOptionsMenu();
        boolean idScanSelected = infoScreens != null && infoScreens.get(position).getPhoto().equals("verify-id");

        if(position > 0 || idScanSelected){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }else{
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        if(position > 0 || idScanSelected){
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }else{
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }

        if(idScanSelected){
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_black);
        }else{
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_white);
        }
    }

    @Override
    public void onBackPressed() {
        if (viewPagerInfo.getCurrentItem() == 0) {
            // If the user is currently looking at the first step, allow the system to handle the
            // Back button. This calls finish() on this activity and pops the back stack.
            super.onBackPressed();
        } else {
            // Otherwise, select the previous step.
            viewPagerInfo.setCurrentItem(viewPagerInfo.getCurrentItem() - 1, infoAdapter.isDynamic());
            // A non-dynamic adapter is refreshed in full after stepping back, so the previous page
            // is bound again.
            if(!infoAdapter.isDynamic()) infoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int layoutId() {
        // This layout must contain the pager, both buttons and the toolbar, because the view
        // binding requires each of them.
        return R.layout.activity_info;
    }
}

/*
 * Shows a dialog with a pager of walkthrough pages, a row of indicator dots, and a done button
 * that appears only on the last page and closes the dialog. onCreateView binds the views, sets the
 * adapter and builds one dot per page. onPageSelected then highlights the current dot and toggles
 * the button. onResume widens the window to 85% of the screen, and onDestroyView clears the dots
 * and adapter before unbinding.
 */
package com.telrotra.android.presentation.moto;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telrotra.android.R;

public class MotoWalkThroughFragment extends DialogFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.pager_scooters) ViewPager viewPager;
    @BindView(R.id.pager_indicator) LinearLayout pagerIndicator;
    @BindView(R.id.btn_done) Button btnDone;

    private IndicatorPagerAdapter pagerAdapter;

    private ImageView[] dots;
    /**
     * Page count captured when the dots are built; onPageSelected loops up to it, and the last
     * index shows the done button.
     */
    private int dotsCount;

    protected Unbinder unbinder;

    public MotoWalkThroughFragment() {
        // Required empty public constructor
    }

    public static MotoWalkThroughFragment newInstance() {
        MotoWalkThroughFragment fragment = new MotoWalkThroughFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // Dims the screen behind the dialog to 30%.
            dialog.getWindow().setDimAmount(0.30f);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moto_walk_through_fragment, container);
        unbinder = ButterKnife.bind(this, view);
        setUpViews();

        if(getDialog() != null && getDialog().getWindow() != null){
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialog_fragment);
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if(getDialog().getWindow() != null) {
            // The width is 85% of the screen in pixels, for example 1080 px to 918 px; the height
            // keeps the window's current layout value.
            final int width = (int)((float) getResources().getDisplayMetrics().widthPixels * 0.85);
            int height = getDialog().getWindow().getAttributes().height;
            getDialog().getWindow().setLayout(width, height);
        }
    }

    private void setUpViews(){
        pagerAdapter = new IndicatorPagerAdapter(getActivity());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // ViewPager treats values below 1 as 1, so neighbouring pages are still kept alive.
        viewPager.setOffscreenPageLimit(0);
        setUpViewPagerIndicators();
        // Called directly because the listener is not told about the initial page, so the first
        // dot and the hidden done button would otherwise stay unset.
        onPageSelected(0);
    }

    //region --- pager indicator ---
    private void setUpViewPagerIndicators(){
        // Reads the adapter count once, so the dots do not follow later changes to the adapter.
        dotsCount = pagerAdapter.getCount();
        dots = new ImageView[dotsCount];
        for(int i = 0; i < dotsCount; i++){
            dots[i] = new ImageView(getActivity());
            dots[i].setImageResource(R.drawable.indicator_non_selected_item);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );

            // The margins are raw pixels, not dp.
            params.setMargins(4, 0, 4, 0);

            pagerIndicator.addView(dots[i], params);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Every dot is reset, then the chosen one is marked. For example, with 3 pages and i=2 the
        // third dot is selected and, since 2 equals dotsCount-1, the done button shows.
        for (int j = 0; j < dotsCount; j++){
            dots[j].setImageResource(R.drawable.indicator_non_selected_item);
            dots[i].setImageResource(R.drawable.indicator_selected_item);
        }

        if(i == dotsCount - 1){
            showDoneButton(true);
        }else {
            showDoneButton(false);
        }

    }

    private void showDoneButton(boolean show){
        if(show){
            btnDone.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space, so the dots do not shift between pages.
            btnDone.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
    //endregion 

    @Override
    public void onDestroyView() {
        // Runs before unbind, because unbind sets viewPager to null.
        dots = null;
        if(viewPager != null) {
            viewPager.setAdapter(null);
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.btn_done)
    public void OnClickDoneBtn(){
        // Dismisses even after the activity has saved its state, where a plain dismiss would
        // throw.
        dismissAllowingStateLoss();
    }

}

/*
 * Supplies a ViewPager with one walkthrough page per WalkThroughModel constant, in declaration
 * order. Each page is inflated fresh, filled with its constant's image, title and message, and
 * removed again when the pager discards it.
 */
package com.telrotra.android.presentation.moto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.telrotra.android.R;
import com.telrotra.android.data.entity.moto.WalkThroughModel;

public class IndicatorPagerAdapter extends PagerAdapter {

    private Context context;

    public IndicatorPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return WalkThroughModel.values().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are identified by their root view, which the cast expects to be a LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.item_scooter_walkthrough, container, false);
        WalkThroughModel model = WalkThroughModel.values()[position];
        ImageView image = page.findViewById(R.id.walk_through_image);
        TextView title = page.findViewById(R.id.walk_through_title);
        TextView message = page.findViewById(R.id.walk_through_message);
        TextView messageExtra = page.findViewById(R.id.walk_through_extra);
        image.setImageResource(model.getImage());
        title.setText(model.getTitle());
        message.setText(model.getMessage());
        // Only the last page shows the extra active-area text; other pages keep the layout's
        // default for that view.
        if (position == getCount() - 1) {
            messageExtra.setText(R.string.stayInActiveArea3);
            messageExtra.setVisibility(View.VISIBLE);
        }
        // The page was inflated with attachToRoot false, so it must be added here before the pager
        // can show it.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }


}

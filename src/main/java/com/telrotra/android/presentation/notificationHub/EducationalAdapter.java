/*
 * Shows a mixed list of educational cards: four built-in cards made from app resources, followed
 * by any InfoScreen entries wrapped as DynamicCardEducation. getItemViewType picks a layout from
 * the element's class, onCreateViewHolder inflates the matching holder, and onBindViewHolder casts
 * the element to that class, so these three methods must stay in step. Dynamic rows first try a
 * Lottie animation found in the supplied map by the card's blob key, then an image, then a grey
 * fill. Built-in rows load their placeholder through Glide. Clicks on either kind go to one shared
 * listener.
 */
package com.telrotra.android.presentation.notificationHub;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.telrotra.android.R;
import com.telrotra.android.common.helpers.LottieHelper;
import com.telrotra.android.common.utils.GlideApp;
import com.telrotra.android.data.entity.cards.CardEducation;
import com.telrotra.android.data.entity.cards.DynamicCardEducation;
import com.telrotra.android.data.entity.cards.types.TypeEducation;
import com.telrotra.android.data.entity.info.InfoScreen;
import com.telrotra.android.data.entity.lottie.LottieFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EducationalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Any element that is not a DynamicCardEducation falls to VIEW_TYPE_LOCAL, both here and in
     * the default branch of onCreateViewHolder.
     */
    private static final int VIEW_TYPE_LOCAL = 1;
    private static final int VIEW_TYPE_DYNAMIC = 2;
    private OnItemClickListener onItemClickListener;
    private List<TypeEducation> educationList = new ArrayList<>();
    private Context context;
    /**
     * Animations keyed by card blob; when this is null, dynamic rows go straight to the image
     * fallback.
     */
    private Map<String, LottieFile> lottieMap;

    public EducationalAdapter(Context context, List<InfoScreen> educationalCards, Map<String, LottieFile> lottieMap) {
        this.context = context;
        this.lottieMap = lottieMap;
        // context and lottieMap are assigned first because building the built-in cards reads
        // strings through context.
        setUpEducationalCards(educationalCards);
    }

    @Override
    public int getItemViewType(int position) {
        if (educationList.get(position) instanceof DynamicCardEducation) {
            return VIEW_TYPE_DYNAMIC;
        } else return VIEW_TYPE_LOCAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case VIEW_TYPE_DYNAMIC:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_education_card, parent, false);
                return new DynamicHolder(view);
            case VIEW_TYPE_LOCAL:
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_education_card_local, parent, false);
                return new LocalHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TypeEducation typeEducation = educationList.get(position);
        // The holder's view type is the one getItemViewType chose for this position, so the cast
        // in each case matches the holder class created for it.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_DYNAMIC:
                ((DynamicHolder) holder).render((DynamicCardEducation) typeEducation);
                break;
            case VIEW_TYPE_LOCAL:
                ((LocalHolder) holder).render((CardEducation) typeEducation);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return educationList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Builds the list in a fixed order: wear helmet, kickstart, bike lanes, park responsibly, then
     * the dynamic cards in input order. Resource ids are stored as decimal strings through
     * String.valueOf, and LocalHolder and the detail screen parse them back into ints. A null or
     * empty infoScreenList leaves only the four built-in cards.
     */
    private void setUpEducationalCards(List<InfoScreen> infoScreenList) {
        CardEducation wearHelmet = new CardEducation(String.valueOf(R.drawable.ic_wear_a_helmet),
                context.getString(R.string.how_to_telrotra),
                context.getString(R.string.wear_a_helmet),
                context.getString(R.string.helmet_description),
                null,
                String.valueOf(R.raw.wear_a_helmet));
        CardEducation kickStart = new CardEducation(String.valueOf(R.drawable.ic_manually_kickstart),
                context.getString(R.string.how_to_telrotra),
                context.getString(R.string.manually_kickstart),
                context.getString(R.string.manually_kickstart_description),
                null,
                String.valueOf(R.raw.how_to_ride));
        CardEducation rideInBikeLane = new CardEducation(String.valueOf(R.drawable.ic_ride_in_bikelanes),
                context.getString(R.string.how_to_telrotra),
                context.getString(R.string.ride_in_bikelanes),
                context.getString(R.string.bikelanes_description),
                String.valueOf(R.drawable.ic_ride_in_bikelanes),
                String.valueOf(R.raw.ride_in_bike_lanes));
        CardEducation parkResponsibly = new CardEducation(String.valueOf(R.drawable.intro_telrotra_park_photo),
                context.getString(R.string.how_to_telrotra),
                context.getString(R.string.park_responsibly),
                context.getString(R.string.park_description),
                String.valueOf(R.drawable.intro_telrotra_park_photo),
                null);

        educationList.add(wearHelmet);
        educationList.add(kickStart);
        educationList.add(rideInBikeLane);
        educationList.add(parkResponsibly);

        if (infoScreenList != null && !infoScreenList.isEmpty()) {
            for (InfoScreen card : infoScreenList) {
                DynamicCardEducation dynamicCardEducation = new DynamicCardEducation(card.getBlob(),
                        card.getTitle(),
                        card.getSubtitle(),
                        card.getBody(),
                        card.getPhoto());
                educationList.add(dynamicCardEducation);
            }
        }
    }

    class DynamicHolder extends RecyclerView.ViewHolder {
        private LottieAnimationView lottieAnimationView;
        private TextView txtTitle;
        /**
         * The card most recently passed to render; the asynchronous Lottie callback compares
         * against it to detect that the row was recycled.
         */
        private DynamicCardEducation boundData;

        DynamicHolder(View itemView) {
            super(itemView);
            lottieAnimationView = itemView.findViewById(com.waybots.R.id.lottie_view);
            txtTitle = itemView.findViewById(R.id.txt_title);
        }

        public void render(final DynamicCardEducation data) {
            boundData = data;
            txtTitle.setText(data.title());

            // Set on every bind so the view shows grey while an animation loads, and stays grey
            // when there is nothing to show.
            lottieAnimationView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBtnLightGrey));
            if (lottieMap != null && lottieMap.containsKey(data.getBlob())) {
                // Image assets referenced by the composition are resolved from the images/ folder
                // of the app's assets.
                lottieAnimationView.setImageAssetsFolder("images/");
                LottieFile lottieFile = lottieMap.get(data.getBlob());
                if (lottieFile != null) {
                    // The composition is built from the file's JSON data and id. The listener runs
                    // once it is ready, which may be after this row has been rebound.
                    LottieHelper.fromJson(lottieFile.getData().toString(), lottieFile.getId()).addListener(composition -> {
                        // The row may have been rebound to another card while this loaded.
                        if (boundData != data) {
                            return;
                        }
                        int lottieFileWidth = composition.getBounds().width();
                        // The item view reports width 0 before it has been laid out, which is why
                        // a zero width falls back to scale 1.
                        int parentWidth = itemView.getWidth();
                        lottieAnimationView.setComposition(composition);
                        float scale;
                        if (lottieFileWidth != 0 && parentWidth != 0) {
                            // Fits the animation to the row width; for example, a 1080-pixel row
                            // and a 360-pixel-wide composition give a scale of 3.0.
                            scale = parentWidth / (float) lottieFileWidth;
                        } else {
                            scale = 1;
                        }
                        lottieAnimationView.setScale(scale);
                        // CENTER_CROP then trims whatever height the width-based scale pushes
                        // outside the view.
                        lottieAnimationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
                        lottieAnimationView.playAnimation();
                    });
                }
            } else if (data.imageRes() != null) {
                // Used when no animation is mapped for the blob; the image loads center-cropped
                // into the same animation view.
                GlideApp.with(context)
                        .load(data.imageRes())
                        .centerCrop()
                        .into(lottieAnimationView);
            } else {
                // Clears any drawable left over from an earlier bind of this recycled view.
                lottieAnimationView.setImageDrawable(null);
                lottieAnimationView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBtnLightGrey));
            }

            // The handler is replaced on every render so a click reports the card currently shown,
            // not one from a previous bind.
            itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onEducationalItemClick(data);
                }
            });
        }
    }

    class LocalHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView txtTitle;

        LocalHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            txtTitle = itemView.findViewById(R.id.txt_title);
        }

        public void render(final CardEducation data) {
            // Built-in rows show the card's subTitle() as their heading. placeholder() must be
            // non-null, because matches is called on it.
            txtTitle.setText(data.subTitle());
            // Numeric placeholders are drawable resource ids, others are URLs
            GlideApp.with(context)
                    .load(data.placeholder().matches("-?\\d+") ?
                            Integer.parseInt(data.placeholder()) : data.placeholder()
                    ).into(image);

            itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onEducationalItemClick(data);
                }
            });
        }
    }

    /**
     * One callback covers both card kinds, so receivers check the runtime class, as the detail
     * screen does.
     */
    public interface OnItemClickListener {
        void onEducationalItemClick(TypeEducation educationCard);
    }
}

/*
 * Builds each notification hub section and appends it to the given holder, wiring every clickable
 * element to the shared MultiClickHandler so a click reports the card, profile action or info item
 * behind it. NotificationHubHolder.render picks which add method runs for each map entry. Sections
 * stack vertically in call order, and addCategory picks its background from how many children the
 * holder already has. The holder also reuses updateProfileField to mark a profile task done after
 * the section exists.
 */
package com.telrotra.android.common.custom.notificationHub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.FeatureProfileProgress;
import com.telrotra.android.common.custom.recyclerview.HorizontalSpaceItemDecoration;
import com.telrotra.android.common.utils.GlideApp;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.data.entity.cards.CardCategory;
import com.telrotra.android.data.entity.cards.CardFeatured;
import com.telrotra.android.data.entity.cards.types.BaseCard;
import com.telrotra.android.data.entity.cards.types.FeatureTypeTemplate;
import com.telrotra.android.data.entity.info.InfoScreen;
import com.telrotra.android.data.entity.lottie.LottieFile;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.presentation.notificationHub.CategoryAdapter;
import com.telrotra.android.presentation.notificationHub.EducationalAdapter;
import com.telrotra.android.presentation.notificationHub.FeatureProfileAction;

import java.util.List;
import java.util.Map;

class NotificationHubViewFactory
{
    /**
     * Container that every section is added to; also the source of context and resources.
     */
    private NotificationHubHolder holder;
    /**
     * Raw type, so listeners may pass a CardFeatured, a FeatureProfileAction or an adapter item.
     */
    private MultiClickHandler multiClickHandler;

    public NotificationHubViewFactory(NotificationHubHolder holder, MultiClickHandler handler)
    {
        this.holder = holder;
        this.multiClickHandler = handler;
    }


    public void addHeaderFeature(List<BaseCard> cards)
    {
        // An empty list adds nothing; otherwise only the first card is shown, and it must be a
        // CardFeatured or the cast throws.
        if(cards.size() == 0)
            return;
        CardFeatured item = (CardFeatured) cards.get(0);
        LayoutInflater inflater = LayoutInflater.from(holder.getContext());
        // Inflated without attachment and then added, so the lookups below and the padding apply
        // to this section only.
        View view = inflater.inflate(FeatureTypeTemplate.HEADER.getLayout(), holder, false);
        holder.addView(view);
        ImageView image = view.findViewById(R.id.image);
        TextView description = view.findViewById(R.id.txt_description);
        TextView title = view.findViewById(R.id.txt_title);
        Button button = view.findViewById(R.id.btn_feature);
        // Top padding of 17 dp, converted by UiUtils.pxFromDp and truncated to int, separates this
        // section from the one above.
        view.setPadding(0, (int) UiUtils.pxFromDp(holder.getContext(), 17), 0, 0);

        GlideApp.with(holder.getContext())
                .load(item.getImageUrl()).into(image);
        description.setText(item.getBody());
        title.setText(item.getTitle());
        // A null button text is shown as an empty string.
        button.setText(item.getButtonText() != null ? item.getButtonText() : "");
        button.setOnClickListener((View v) -> {
            multiClickHandler.onItemClick(item);
        });

    }

    public void addProfileFeature(UserQuery profile){
        LayoutInflater inflater = LayoutInflater.from(holder.getContext());
        // As in addHeaderFeature, view is this section only, so its own IDs are used.
        View view = inflater.inflate(FeatureTypeTemplate.PROFILE.getLayout(), holder, false);
        holder.addView(view);
         view.setPadding(0, (int) UiUtils.pxFromDp(holder.getContext(), 17), 0, 0);

        FeatureProfileProgress seekBar = view.findViewById(R.id.feature_progress);
        TextView verifyPhone = view.findViewById(R.id.txt_verify_phone);
        TextView addPayment = view.findViewById(R.id.txt_add_payment);
        TextView addProfileImage = view.findViewById(R.id.txt_add_profile_image);

        // Registers the three task views with the progress bar before any of them is marked
        // complete, since updateProfileField below raises its percentage.
        seekBar.setNumOfTasks(verifyPhone, addPayment, addProfileImage);
        // With a null profile no task is marked and no click listeners are attached to the three
        // task views.
        if(profile != null) {
            // For a present profile, phone verification always counts as done; payment counts when
            // at least one payment method exists, and the image counts when the avatar is non-null
            // and non-empty.
            updateProfileField(seekBar, true, FeatureProfileAction.VERIFY_YOUR_PHONE, verifyPhone);
            updateProfileField(seekBar, profile.getPaymentMethods(holder.getContext()).size() != 0, FeatureProfileAction.ADD_PAYMENT, addPayment);
            updateProfileField(seekBar, profile.getAvatar() != null && !profile.getAvatar().isEmpty(), FeatureProfileAction.ADD_PROFILE_IMAGE, addProfileImage);
            // The avatar reaches the progress bar only under the same check that marked the image
            // task complete.
            if (profile.getAvatar() != null && !profile.getAvatar().isEmpty())
                seekBar.setUpProfileImage(profile.getAvatar());
        }

    }

    /**
     * A completed task raises the progress and its view is shown activated and disabled. Every
     * call, completed or not, sets the view's click listener to one that reports the action. With
     * a null progressHandler, only the listener is changed.
     */
    public void updateProfileField(FeatureProfileProgress progressHandler, boolean completed,
                                   FeatureProfileAction action, TextView v) {
        if(completed && progressHandler != null) {
            progressHandler.increaseTaskPercentage();
            v.setActivated(true);
            v.setEnabled(false);
        }
        v.setOnClickListener((View view) -> {
            multiClickHandler.onItemClick(action);
        });
    }
    public void addCategory(String title, List<BaseCard> cards){

        // An empty list adds neither a title nor a row.
        if(cards.size() == 0)
            return;

        // The wrapper holds the title and its card row, so each category adds exactly one child to
        // the holder.
        LinearLayout linearLayout = new LinearLayout(holder.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Exactly one existing child means this is the second section: after a header, the first
        // category gets the white subscribe background and later ones do not.
        if(holder.getChildCount()==1)
            linearLayout.setBackgroundColor(holder.getResources().getColor(R.color.colorWhiteSubscribeBackground));

        TextView textView = new TextView(holder.getContext(), null, 0,
                R.style.TextView_CategoryCardTitle);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // getDimension returns pixels as a float; the margins truncate it to int.
        params.leftMargin = (int) holder.getResources().getDimension(R.dimen.margin_start_end_content);
        params.topMargin = (int) holder.getResources().getDimension(R.dimen.padding_20);
        params.bottomMargin = (int) holder.getResources().getDimension(R.dimen.padding_15);
        textView.setLayoutParams(params);
        textView.setText(title);

        linearLayout.addView(textView);

        RecyclerView recyclerView = new RecyclerView(holder.getContext());
        // Lets cards scroll through the padded area instead of being clipped at the padded edge.
        recyclerView.setClipToPadding(false);
        CategoryAdapter adapter = new CategoryAdapter(cards);

        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Start padding lines the first card up with the title's left margin; bottom padding
        // separates the row from the next section.
        recyclerView.setPadding((int) holder.getResources().getDimension(R.dimen.margin_start_end_content),
                0,0,(int)holder.getResources().getDimension(R.dimen.padding_20));
        // A 20 dp gap, converted by UiUtils.pxFromDp, separates neighbouring cards.
        recyclerView.addItemDecoration(new HorizontalSpaceItemDecoration((int)
                UiUtils.pxFromDp(holder.getContext(), 20), false));
        recyclerView.setAdapter(adapter);
        // A tap forwards whatever item the adapter passes to the shared handler.
        adapter.setOnCategoryItemClickListener(item->multiClickHandler.onItemClick(item));

        linearLayout.addView(recyclerView);
        holder.addView(linearLayout);
    }

    /**
     * Unlike addCategory, the title and the row are added as two separate holder children, and
     * there is no empty check, so the title is always added.
     */
    public void addEducational(List<InfoScreen> screens, Map<String, LottieFile> lottieFiles) {

        TextView textView = new TextView(holder.getContext(), null, 0,
                R.style.TextView_CategoryCardTitle);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) holder.getResources().getDimension(R.dimen.margin_start_end_content);
        params.topMargin = (int) holder.getResources().getDimension(R.dimen.padding_20);
        params.bottomMargin = (int) holder.getResources().getDimension(R.dimen.padding_15);
        textView.setLayoutParams(params);
        textView.setText(holder.getContext().getString(R.string.safety_tips));
        holder.addView(textView);

        RecyclerView recyclerView = new RecyclerView(holder.getContext());
        recyclerView.setClipToPadding(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPadding((int) holder.getResources().getDimension(R.dimen.margin_start_end_content),
                0,0,(int)holder.getResources().getDimension(R.dimen.padding_20));
        EducationalAdapter adapter = new EducationalAdapter(holder.getContext(), screens, lottieFiles);
        adapter.setOnItemClickListener(item->multiClickHandler.onItemClick(item));
        // Cards here sit 15 dp apart, closer than the 20 dp used in category rows.
        recyclerView.addItemDecoration(new HorizontalSpaceItemDecoration((int)
                UiUtils.pxFromDp(holder.getContext(), 15), false));
        recyclerView.setAdapter(adapter);

        holder.addView(recyclerView);
    }

    /**
     * Adds a category title and one fixed card built from a single CardCategory, both as direct
     * children of the holder.
     */
    public void addSingleCard(CardCategory item)
    {
        TextView textView = new TextView(holder.getContext(), null, 0,
                R.style.TextView_CategoryCardTitle);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) holder.getResources().getDimension(R.dimen.margin_start_end_content);
        params.topMargin = (int) holder.getResources().getDimension(R.dimen.padding_20);
        params.bottomMargin = (int) holder.getResources().getDimension(R.dimen.padding_15);
        textView.setLayoutParams(params);
        textView.setText(item.getCategory());
        holder.addView(textView);

        LayoutInflater inflater = LayoutInflater.from(holder.getContext());
        // view is the inflated card here, so the tag and the lookups apply to this card only.
        View view = inflater.inflate(R.layout.hub_single_card_layout, holder, false);
        holder.addView(view);
        // The card is tagged with its category string, the same text as the title above it.
        view.setTag(item.getCategory());
        ImageView image = view.findViewById(R.id.image);
        TextView title = view.findViewById(R.id.txt_title);
        TextView description = view.findViewById(R.id.txt_description);

        // Glide loads the image asynchronously into the card's ImageView.
        GlideApp.with(holder.getContext())
                .load(item.getImageUrl()).into(image);

        title.setText(item.getTitle());
        description.setText(item.getSubtitle());
    }

}

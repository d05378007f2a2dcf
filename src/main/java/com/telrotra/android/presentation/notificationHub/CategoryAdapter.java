/*
 * Turns a list of cards into RecyclerView rows built from item_card_category, using one holder
 * type for every row. Each bind fills in the card's title, type, subtitle and remote image. It
 * also attaches a click handler that passes the card to the listener registered through
 * setOnCategoryItemClickListener. The adapter stores the caller's list reference without copying
 * it, so the caller owns the contents and must notify the adapter after changing them.
 */
package com.telrotra.android.presentation.notificationHub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotra.android.R;
import com.telrotra.android.common.utils.GlideApp;
import com.telrotra.android.data.entity.cards.CardCategory;
import com.telrotra.android.data.entity.cards.types.BaseCard;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<BaseCard> categoryList;
    private OnItemClickListener onItemClickListener;


    public CategoryAdapter(List<BaseCard> all) {
        this.categoryList = all;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_category, parent, false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every element must be a CardCategory, because both the render call and the click handler
        // cast it; any other BaseCard subtype fails with ClassCastException.
        BaseCard baseCard = categoryList.get(position);
        ((CategoryHolder) holder).render((CardCategory) baseCard);
        // The listener field is read when the row is clicked, not when it is bound, so a listener
        // set after binding still receives clicks; with no listener set, clicks do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onCategoryItemClick((CardCategory) baseCard);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public void setOnCategoryItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class CategoryHolder extends RecyclerView.ViewHolder {

        private TextView title, type, subtitle;
        private ImageView image;

        public CategoryHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title);
            type = itemView.findViewById(R.id.txt_type);
            subtitle = itemView.findViewById(R.id.txt_subtitle);
            image = itemView.findViewById(R.id.image);
        }

        public void render(CardCategory cardCategory) {
            title.setText(cardCategory.getTitle());
            type.setText(cardCategory.getType());
            subtitle.setText(cardCategory.getSubtitle());
            // Glide loads the URL asynchronously, and loading into the same ImageView on a rebind
            // replaces the earlier request, so a recycled row does not show the previous card's
            // image.
            GlideApp.with(itemView.getContext()).load(cardCategory.getImageUrl()).into(image);
        }
    }

    public interface OnItemClickListener {
        void onCategoryItemClick(CardCategory cardCategory);
    }
}

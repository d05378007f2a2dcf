/*
 * Shows a list of LanguageModel rows, each with a flag, a name and a label that reads "current"
 * only for the row whose code equals the code given at construction. Each holder looks up its
 * views once, and onBindViewHolder fills them and sets a click handler that passes the row's
 * position and model to an optional listener. The list is kept as the same object the caller
 * passed, so the caller's changes to it show after a notify call.
 */
package com.telrotra.android.presentation.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotra.android.R;
import com.telrotra.android.data.entity.LanguageModel;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Code whose row gets the "current" label; it is compared with each model's code on every bind.
   */
  private final String primaryLanguageCode;
  private final List<LanguageModel> languageModels;
  private OnItemClickListener onItemClickListener;

  public LanguageAdapter(String primaryLanguageCode, List<LanguageModel> languageModels) {
    this.primaryLanguageCode = primaryLanguageCode;
    this.languageModels = languageModels;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_item_layout, parent, false);
    return new LanguageHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    LanguageModel languageModel = languageModels.get(position);
    LanguageHolder languageHolder = (LanguageHolder) holder;
    languageHolder.render(languageModel);
    holder.itemView.setOnClickListener(view -> {
      // The null check allows rows to be bound before any listener is set; position is the one
      // captured when the row was bound.
      if (onItemClickListener != null) onItemClickListener.onItemClick(position, languageModel);
    });
  }

  @Override
  public int getItemCount() {
    return languageModels.size();
  }

  class LanguageHolder extends RecyclerView.ViewHolder {

    private final ImageView flagImage;
    private final TextView languageName;
    private final TextView currentLanguage;

    public LanguageHolder(@NonNull View itemView) {
      super(itemView);
      flagImage = itemView.findViewById(R.id.language_image);
      languageName = itemView.findViewById(R.id.language_name);
      currentLanguage = itemView.findViewById(R.id.language_current);
    }

    private void render(LanguageModel languageModel){
      flagImage.setImageResource(languageModel.getFlagImage());
      languageName.setText(languageModel.getName());
      // Calling equals on the adapter's code means a model with a null code just reads as not
      // current; the empty text in the other branch clears a label left on a reused holder by an
      // earlier row.
      if(primaryLanguageCode.equals(languageModel.getLanguageCode()))
        currentLanguage.setText(R.string.current);
      else
        currentLanguage.setText("");
    }
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public interface OnItemClickListener {
    void onItemClick(int position, LanguageModel languageModel);
  }}

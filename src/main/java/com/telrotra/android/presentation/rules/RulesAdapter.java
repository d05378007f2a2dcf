/*
 * Shows a list of CityRule entries in a RecyclerView as three row kinds chosen by each rule's list
 * item type: a header, a plain message and a link. getItemViewType maps the type to a view type
 * constant, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the row
 * according to which holder class it received. Link rows pull a title and a url out of their
 * message, show the title underlined and open the url when tapped.
 */
package com.telrotra.android.presentation.rules;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotra.android.R;
import com.telrotra.android.data.entity.rules.CityRule;

import java.util.List;

public class RulesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<CityRule> rules;

  public RulesAdapter(List<CityRule> rules) {
    this.rules = rules;
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    switch (viewType) {
      case VERSION_1:
        return new RuleViewHolder(LayoutInflater.from(
            parent.getContext()).inflate(R.layout.item_rules_header, parent, false));
      case VERSION_2:
        return new RuleViewHolder(LayoutInflater.from(
            parent.getContext()).inflate(R.layout.item_rules_message_text, parent, false));
      default:
        // Any view type besides VERSION_1 and VERSION_2 gets the link holder; getItemViewType only
        // ever produces VERSION_3 for this case.
        return new RuleLinkHolder(LayoutInflater.from(
            parent.getContext()).inflate(R.layout.item_rules_view_more, parent, false));
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Header and plain message rows both use RuleViewHolder, so only link rows reach the else
    // branch and the cast there holds.
    if (holder instanceof RulesAdapter.RuleViewHolder) {
      ((RuleViewHolder) holder).setText(rules.get(position).getMessage());
    } else {
      ((RuleLinkHolder) holder).setText(rules.get(position).getMessage());
    }
  }

  @Override
  public int getItemViewType(int position) {
    switch (rules.get(position).getListItemType()) {
      case 0:
        return VERSION_1;
      case 1:
        return VERSION_2;
      // Any type besides 0 and 1, such as 2 or -1, is shown as a link row.
      default:
        return VERSION_3;
    }
  }

  @Override
  public int getItemCount() {
    return rules.size();
  }

  private class RuleViewHolder extends RecyclerView.ViewHolder {

    private TextView messageView;

    public RuleViewHolder(@NonNull View itemView) {
      super(itemView);
      messageView = (TextView) itemView.findViewById(R.id.message_view);
    }

    public void setText(String text) {
      messageView.setText(text);
    }
  }

  private class RuleLinkHolder extends RecyclerView.ViewHolder {

    private TextView linkView;

    public RuleLinkHolder(@NonNull View itemView) {
      super(itemView);
      // The link layout also uses the message_view id, so both holders look up the same id.
      linkView = (TextView) itemView.findViewById(R.id.message_view);
    }

    public void setText(String text) {
      Context context = itemView.getContext();
      // Message has the form [title](url)
      String url = text.substring(text.indexOf("(") + 1, text.indexOf(")"));

      String title = text.substring(text.indexOf("[") + 1, text.indexOf("]"));
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
      spannableStringBuilder.setSpan(new UnderlineSpan(), 0, spannableStringBuilder.length(), 0);

      linkView.setText(spannableStringBuilder);
      linkView.setOnClickListener(view -> {
        try {
          Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          context.startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
          Toast.makeText(context, context.getString(R.string.please_install_browser_to_see_rules), Toast.LENGTH_SHORT).show();
        }
      });
    }
  }

  private static final int VERSION_1 = 0;
  private static final int VERSION_2 = 1;
  private static final int VERSION_3 = 2;
}

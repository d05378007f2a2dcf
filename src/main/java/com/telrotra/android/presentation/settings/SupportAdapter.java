/*
 * Supplies the support screen's list of contact options and, on Android M and later, watches for
 * the overlay permission that live chat uses. The constructor fills a fixed list of Support rows,
 * resolves the text colours, then starts polling. Each bound row forwards clicks to the
 * SupportListener. A poll, held in liveChatDisposable, ends at the first tick on which overlays
 * are allowed, after telling the listener. The hosting fragment calls onResume to restart a
 * finished poll and onDestroy to stop a running one.
 */
package com.telrotra.android.presentation.settings;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotra.android.R;
import com.telrotra.android.data.entity.Support;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SupportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Rows in display order; a row's position in this list is its adapter position.
     */
    private List<Support> supportList = new ArrayList<>();
    private Context context;
    private SupportListener supportListener;
    private int COLOR_ENABLED;
    private int COLOR_DISABLED;
    private int currentColor;
    /**
     * Stays null below Android M, where no polling starts. Otherwise it holds the current poll or
     * the last finished one.
     */
    private Disposable liveChatDisposable;

    /**
     * Action codes stored in each Support and switched on by the listener. They are identifiers,
     * not positions, because the customer-service row may be missing.
     */
    public static final int ACTION_FAQ = 0;
    public static final int ACTION_CHAT = 1;
    public static final int ACTION_EMAIL = 2;
    public static final int ACTION_CUSTOMER_SERVICE = 3;
    public static final int ACTION_TWITTER = 4;
    public static final int ACTION_FACEBOOK = 5;
    public static final int ACTION_GIVE_FEEDBACK = 6;

    SupportAdapter(Context context, boolean hasCustomerServiceNumber) {
        this.context = context;
        populateSettings(hasCustomerServiceNumber);
        setUpColors();
        // canDrawOverlays exists only from M, so older devices never poll and never get
        // onLiveChatUpdated from this adapter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            startObservingChat();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_support, parent, false);
        return new SettingHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Support support = supportList.get(position);
        SettingHolder settingHolder = ((SettingHolder)holder);
        settingHolder.render(support);
        // The listener is read at click time, so one set after binding still gets clicks. The
        // captured support is the row bound at this position.
        holder.itemView.setOnClickListener(view -> {
            if (supportListener != null) {
                supportListener.onItemClick(support);
            }
        });
    }

    @Override
    public int getItemCount() {
        return supportList.size();
    }

    class SettingHolder extends RecyclerView.ViewHolder {

        private final TextView supportName;
        private final ImageView supportImg;

        SettingHolder(View view) {
            super(view);
            supportName = view.findViewById(R.id.txt_support);
            supportImg = view.findViewById(R.id.img_support);
        }

        public void render(Support support) {
            supportImg.setImageResource(support.getImage());
            supportName.setText(support.getName());
            // Only the live-chat row gets currentColor; the other rows keep the layout's text
            // colour.
            if (support.getAction() == ACTION_CHAT) {
                supportName.setTextColor(currentColor);
            }
        }
    }

    private void populateSettings(boolean hasCustomerServiceNumber) {
        supportList.add(new Support(R.drawable.faq, context.getString(R.string.faq), ACTION_FAQ));
        supportList.add(new Support(R.drawable.chat, context.getString(R.string.live_chat), ACTION_CHAT));
        supportList.add(new Support(R.drawable.ic_email, context.getString(R.string.email_support), ACTION_EMAIL));

        // With a number the list has seven rows and ACTION_TWITTER sits at position 4. Without one
        // it has six rows and ACTION_TWITTER sits at position 3.
        if (hasCustomerServiceNumber) {
            supportList.add(new Support(R.drawable.phone, context.getString(R.string.call_customer_support), ACTION_CUSTOMER_SERVICE));
        }

        supportList.add(new Support(R.drawable.twitter, context.getString(R.string.twitter_support), ACTION_TWITTER));
        supportList.add(new Support(R.drawable.facebook, context.getString(R.string.facebook_support), ACTION_FACEBOOK));
        supportList.add(new Support(R.drawable.ic_feedback, context.getString(R.string.give_us_feedback), ACTION_GIVE_FEEDBACK));
    }

    private void setUpColors() {
        COLOR_ENABLED = ContextCompat.getColor(context, R.color.colorSearchPrimaryText);
        COLOR_DISABLED = ContextCompat.getColor(context, R.color.colorSearchPrimaryText);
        currentColor = COLOR_DISABLED;
    }

    // Polls the overlay permission and notifies the listener once it has been granted.
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void startObservingChat() {
        // Every 100 ms the permission is checked on an io thread, and the result is delivered on
        // the main thread, so the listener callback runs on the main thread.
        liveChatDisposable = Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .map(timer -> Settings.canDrawOverlays(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(canDrawOverlay -> {
                    // The isDisposed check keeps a tick that is already in flight from notifying
                    // the listener a second time once the poll has been ended.
                    if (canDrawOverlay && !liveChatDisposable.isDisposed()) {
                        if (supportListener != null) {
                            supportListener.onLiveChatUpdated();
                        }
                        liveChatDisposable.dispose();
                    }
                });
    }

    void onResume() {
        // Restarts only a poll that has already ended, so two polls never run at once. A null
        // disposable (never started) stays null.
        if (liveChatDisposable != null && liveChatDisposable.isDisposed() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            startObservingChat();
        }
    }

    void onDestroy() {
        // Stops polling, so the interval no longer checks the permission and calls back after the
        // screen is gone.
        if (liveChatDisposable != null && !liveChatDisposable.isDisposed()) {
            liveChatDisposable.dispose();
        }
    }

    /**
     * onLiveChatUpdated arrives on the main thread when a poll first sees the overlay permission
     * granted.
     */
    interface SupportListener {
        void onItemClick(Support support);
        void onLiveChatUpdated();
    }

    void setSupportListener(SupportListener listener) {
        this.supportListener = listener;
    }
}

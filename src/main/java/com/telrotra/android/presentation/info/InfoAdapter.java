/*
 * Binds a list of InfoScreen entries into a RecyclerView, showing each as one of four card kinds:
 * a looping raw video, a Lottie animation looked up by the photo id, a Lottie animation built from
 * JSON in a shared map keyed by the blob string, or a Glide-loaded image. getItemViewType picks
 * the kind from the screen's photo and blob fields. onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder casts the holder back by that same type and calls its
 * render. The context and Lottie map given to the constructor are shared by the inner holders.
 */
package com.telrotra.android.presentation.info;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieTask;
import com.telrotra.android.R;
import com.telrotra.android.common.helpers.LottieHelper;
import com.telrotra.android.common.utils.GlideApp;
import com.telrotra.android.data.entity.info.InfoScreen;
import com.telrotra.android.data.entity.lottie.LottieFile;

import java.util.List;
import java.util.Map;

public class InfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in create and bind; any other
     * code falls to the photo branch.
     */
    private static final int VIEW_TYPE_VIDEO = 2;
    static final int VIEW_TYPE_PHOTO = 1;
    private static final int VIEW_TYPE_LOTTIE = 3;
    private static final int VIEW_TYPE_BLOB = 4;
    /**
     * A blob must start with this prefix to get a JSON Lottie card; the map lookup uses the whole
     * blob, prefix included.
     */
    private static final String lottiePrefix = "lottie:";
    private Context context;
    private List<InfoScreen> infoScreens;
    /**
     * Lottie data keyed by blob string; may be null, which the blob holder checks before use.
     */
    private Map<String, LottieFile> lottieFileMap;
    private boolean dynamic = false;

    InfoAdapter(Context context, List<InfoScreen> infoScreens, Map<String, LottieFile> lottieFileMap) {
        this.context = context;
        this.infoScreens = infoScreens;
        this.lottieFileMap = lottieFileMap;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case VIEW_TYPE_VIDEO:
                view = LayoutInflater.from(context).inflate(R.layout.fragment_info_video, parent, false);
                holder = new InfoVideoHolder(view);
                break;
            case VIEW_TYPE_LOTTIE:
                view = LayoutInflater.from(context).inflate(R.layout.fragment_info_lottie, parent, false);
                holder = new InfoLottieHolder(view);
                break;
            case VIEW_TYPE_BLOB:
                // Blob cards reuse the Lottie layout, so InfoBlobHolder finds the same view ids as
                // InfoLottieHolder.
                view = LayoutInflater.from(context).inflate(R.layout.fragment_info_lottie, parent, false);
                holder = new InfoBlobHolder(view);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.fragment_info_photo, parent, false);
                holder = new InfoPhotoHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InfoScreen screen = infoScreens.get(position);
        // Switching on the holder's own type keeps each cast matched to the holder class created
        // for that type.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_VIDEO:
                ((InfoVideoHolder) holder).render(screen);
                break;
            case VIEW_TYPE_LOTTIE:
                ((InfoLottieHolder) holder).render(screen);
                break;
            case VIEW_TYPE_BLOB:
                ((InfoBlobHolder) holder).render(screen);
                break;
            default:
                ((InfoPhotoHolder) holder).render(screen);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        InfoScreen screen = infoScreens.get(position);

        String rFileName = null;
        boolean isVideo = false;
        boolean isLottie = false;
        boolean isBlob = false;

        // Check if is a video
        try {
            TypedValue value = new TypedValue();
            // Looks the photo string up as a resource name; when it resolves to a file path, for
            // example one ending in mp4, value.string holds that path. A name that is not a
            // resource throws NotFoundException, and the screen is then not treated as a video.
            context.getResources().getValue(screen.getPhoto(), value, true);
            if (value.string != null) {
                rFileName = value.string.toString();
            }
        } catch (Resources.NotFoundException ex) { /* May be a photo */ }
        if (rFileName != null) {
            isVideo = rFileName.endsWith("mp4");
        }

        // Check if is lottie
        if (screen.getPhoto().equalsIgnoreCase("verify-id")) {
            isLottie = true;
        }

        // Check if is blob
        if (screen.getBlob() != null && screen.getBlob().startsWith(lottiePrefix)) {
            isBlob = true;
        }

        // The order sets precedence when several checks hold: video, then Lottie, then blob, then
        // photo, so a video photo with a lottie: blob still renders as video.
        if (isVideo) {
            return VIEW_TYPE_VIDEO;
        } else if (isLottie) {
            return VIEW_TYPE_LOTTIE;
        } else if (isBlob) {
            return VIEW_TYPE_BLOB;
        } else {
            return VIEW_TYPE_PHOTO;
        }
    }

    @Override
    public int getItemCount() {
        return infoScreens.size();
    }

    boolean isDynamic() {
        return dynamic;
    }

    void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }

    class InfoVideoHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView subTitle;
        private final TextView description;
        private final VideoView vidInfo;

        InfoVideoHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txt_title);
            subTitle = view.findViewById(R.id.txt_sub_title);
            description = view.findViewById(R.id.txt_description);
            vidInfo = view.findViewById(R.id.vid_info);
        }

        private void render(InfoScreen screen) {
            title.setText(screen.getTitle());
            subTitle.setText(screen.getSubtitle() != null ? screen.getSubtitle() : "");
            description.setText(screen.getBody() != null ? screen.getBody() : "");

            int vidPath = context.getResources().getIdentifier(screen.getPhoto(), "raw", context.getPackageName());
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + vidPath);

            vidInfo.setVideoURI(uri);
            // Looping is set once the player is prepared, so the video repeats while the card is
            // shown.
            vidInfo.setOnPreparedListener(mp -> mp.setLooping(true));
            vidInfo.start();
        }
    }

    class InfoLottieHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView subTitle;
        private final TextView description;
        private final LottieAnimationView imgLottie;

        InfoLottieHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txt_title);
            subTitle = view.findViewById(R.id.txt_sub_title);
            description = view.findViewById(R.id.txt_description);
            imgLottie = view.findViewById(R.id.img_lottie);
        }

        private void render(InfoScreen screen) {
            title.setText(screen.getTitle());
            subTitle.setText(screen.getSubtitle() != null ? screen.getSubtitle() : "");
            description.setText(screen.getBody() != null ? screen.getBody() : "");
            LottieTask<LottieComposition> lottieTask = LottieHelper.fromId(context, screen.getPhoto(), lottieFileMap);
            // With no task the texts are updated but the animation view is left as it was.
            if (lottieTask == null) return;
            lottieTask.addListener(composition -> {
                int imgWidth = composition.getBounds().width();
                int displayWidth = itemView.getWidth();
                imgLottie.setComposition(composition);
                // Scales the composition to the card width, so a 360-wide composition in a
                // 1080-wide card gives 3.0. Before layout the itemView width is 0, and a
                // zero-width composition would divide by zero, so either case falls back to 1.
                float value = imgWidth == 0 || displayWidth == 0 ? 1 : (float) displayWidth / (float) imgWidth;
                imgLottie.setScale(value);
                imgLottie.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imgLottie.setRepeatCount(LottieDrawable.INFINITE);
                imgLottie.playAnimation();
            });
        }
    }

    class InfoBlobHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView subTitle;
        private final TextView description;
        private final LottieAnimationView imgLottie;
        private final Drawable defaultBackground;

        InfoBlobHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txt_title);
            subTitle = view.findViewById(R.id.txt_sub_title);
            description = view.findViewById(R.id.txt_description);
            imgLottie = view.findViewById(R.id.img_lottie);
            // Saved here so a card turned grey by the no-data branch gets its original background
            // back when rebound to a screen with data.
            defaultBackground = imgLottie.getBackground();
        }

        private void render(InfoScreen screen) {
            // The title view shows the screen's subtitle and the subtitle view shows its title;
            // each is hidden when the text it shows is null or empty.
            title.setVisibility(screen.getSubtitle() == null || screen.getSubtitle().isEmpty() ? View.GONE : View.VISIBLE);
            subTitle.setVisibility(screen.getTitle() == null || screen.getTitle().isEmpty() ? View.GONE : View.VISIBLE);
            title.setText(screen.getSubtitle() != null ? screen.getSubtitle() : "");
            subTitle.setText(screen.getTitle());
            description.setText(screen.getBody() != null ? screen.getBody() : "");
            // A null map or a missing key leads to the grey placeholder branch.
            if (lottieFileMap!=null && lottieFileMap.containsKey(screen.getBlob())) {
                imgLottie.setBackground(defaultBackground);
                // Image assets referenced by the composition are looked up under the images/
                // folder.
                imgLottie.setImageAssetsFolder("images/");
                LottieFile lottieData = lottieFileMap.get(screen.getBlob());
                if (lottieData != null) {
                    // The JSON goes in as text together with the file's id.
                    LottieTask<LottieComposition> lottieTask = LottieHelper.fromJson(lottieData.getData().toString(), lottieData.getId());
                    lottieTask.addListener(composition -> {
                        int imgWidth = composition.getBounds().width();
                        int displayWidth = itemView.getWidth();
                        imgLottie.setComposition(composition);
                        // Same width scaling as the Lottie card, but no scale type is set here.
                        float value = imgWidth == 0 || displayWidth == 0 ? 1 : (float) displayWidth / (float) imgWidth;
                        imgLottie.setScale(value);
                        imgLottie.setRepeatCount(LottieDrawable.INFINITE);
                        imgLottie.playAnimation();
                    });
                }
            } else {
                // Clears any image left from a recycled holder and fills the area with a grey
                // background as a placeholder.
                imgLottie.setImageDrawable(null);
                imgLottie.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBtnLightGrey));
            }

        }
    }

    class InfoPhotoHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView subTitle;
        private final TextView description;
        private final ImageView imgInfo;

        InfoPhotoHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txt_title);
            subTitle = view.findViewById(R.id.txt_sub_title);
            description = view.findViewById(R.id.txt_description);
            imgInfo = view.findViewById(R.id.img_info);
        }

        private void render(InfoScreen screen) {
            title.setText(screen.getTitle());
            subTitle.setText(screen.getSubtitle() != null ? screen.getSubtitle() : "");
            description.setText(screen.getBody() != null ? screen.getBody() : "");

            // A photo of only digits, optionally negative, such as 2131230890, is parsed and
            // loaded as a resource id; any other string, such as a URL, goes to Glide unchanged.
            GlideApp.with(context).load(screen.getPhoto().matches("-?\\d+") ? Integer.parseInt(screen.getPhoto()) : screen.getPhoto()).into(imgInfo);
        }
    }

}

/*
 * A custom view that shows one vehicle's or station's details and swaps the constraints of a
 * single inflated ConstraintLayout to move between default, reserved and station (garage) layouts.
 * Callers set a subscription, vehicle or station and then choose a state; button and ring taps are
 * passed on to one OnScooterEventsListener. The reserved state runs a countdown whose end time is
 * kept in elapsed-realtime form, so the timer can be rebuilt when the view is detached and
 * re-attached. The vehicle image alternates between two ImageViews, with one sliding in while the
 * other slides out.
 */
package com.telrotra.android.common.custom.vehicle;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieTask;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telrotra.android.R;
import com.telrotra.android.common.custom.BatteryStatusView;
import com.telrotra.android.common.custom.BottomMessageDialog;
import com.telrotra.android.common.custom.CheckableLottieView;
import com.telrotra.android.common.custom.StationVehicleCount;
import com.telrotra.android.common.utils.BottomMessageDialogFactory;
import com.telrotra.android.common.utils.DateUtils;
import com.telrotra.android.common.utils.GlideApp;
import com.telrotra.android.common.utils.GlideRequest;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.data.entity.moto.Station;
import com.telrotra.android.data.entity.moto.Vehicle;
import com.telrotra.android.data.entity.moto.VehicleType;
import com.telrotra.android.data.entity.subscription.Subscription;

import java.text.ParseException;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

@SuppressWarnings({"unused", "CanBeFinal"})
public class StartRideLayout extends LinearLayout {
    // Zero-duration transition, so each ConstraintSet change takes effect at once instead of
    // animating.
    private AutoTransition autoTransition;
    OnScooterEventsListener onScooterEventsListener;

    private ConstraintLayout startRideLayout = null;

    private TextView txtTitle = null;
    private TextView txtPricing = null;
    private TextView txtReserveMinutes;
    private TextView txtReserveSeconds;

    private ImageView mopedLogo = null;
    private ImageView imgVehicle = null;
    private ImageView imgVehicleOther = null;

    private Button btnScan = null;
    private Button btnReserve = null;
    private Button btnCancel = null;
    private Button btnStartRide = null;

    private LinearLayout lytRing;
    private CheckableLottieView lottieRing;
    private CountDownTimer countDownTimer;
    // End of the running countdown on the SystemClock.elapsedRealtime() clock, so it is not
    // affected by wall-clock changes; used to work out the remaining time on re-attach.
    private long countdownEndMillis;

    private BatteryStatusView batteryStatusView;

    private Vehicle vehicle;
    private Subscription subscription;
    private int reservationMinutes;
    // True when imgVehicle is the next view to receive an image; flipped after every animated
    // image change.
    private boolean isPrimaryImage = true;
    private List<Animator> vehicleImageOriginalEnterAnimation;
    private List<Animator> vehicleImageOriginalExitAnimation;
    private List<Animator> vehicleImageReplacementEnterAnimation;
    private List<Animator> vehicleImageReplacementExitAnimation;
    // Id used by the ring button; set by setVehicle, setVehicleId or inRideState, whichever ran
    // last.
    private String vehicleId;

    // layout transitions
    private ConstraintSet defaultSet;
    // Cloned from separate layout resources; these only reposition views that share ids with
    // vehicle_details_layout.
    private ConstraintSet reservedSet;
    private ConstraintSet garageSet;

    // garage preview layout components
    private TextView txtStationTitle;
    private TextView txtStationUnlockPrice;
    private StationVehicleCount stationVehicleCount;
    private ImageView imgStationPreview;
    private ImageView btnExpandImage;
    private Button btnUnlock;

    public StartRideLayout(Context context) {
        super(context);
        init(context);
    }

    public StartRideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StartRideLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Inflation must come before setUpTransitions, because the default ConstraintSet is cloned
        // from the inflated views.
        LayoutInflater.from(context).inflate(R.layout.vehicle_details_layout, this);
        setUpViews();
        setUpTransitions();
    }

    private void setUpViews() {
        btnScan = findViewById(R.id.btn_scan);
        btnReserve = findViewById(R.id.btn_reserve);
        btnCancel = findViewById(R.id.btn_cancel);
        btnStartRide = findViewById(R.id.btn_start_ride);

        startRideLayout = findViewById(R.id.lyt_root);
        batteryStatusView = findViewById(R.id.view_battery_status);

        txtTitle = findViewById(R.id.txt_vehicle_title);
        txtPricing = findViewById(R.id.txt_pricing);
        imgVehicle = findViewById(R.id.img_vehicle);
        imgVehicleOther = findViewById(R.id.img_vehicle_other);
        mopedLogo = findViewById(R.id.mimoto_moped_logo);
        txtReserveMinutes = findViewById(R.id.txt_minutes_left);
        txtReserveSeconds = findViewById(R.id.txt_seconds_left);

        lytRing = findViewById(R.id.lyt_ring);
        lottieRing = findViewById(R.id.lottie_ring);

        stationVehicleCount = findViewById(R.id.view_vehicle_count);
        txtStationTitle = findViewById(R.id.txt_station_title);
        txtStationUnlockPrice = findViewById(R.id.txt_unlock_price);
        imgStationPreview = findViewById(R.id.img_station);
        btnExpandImage = findViewById(R.id.btn_expand);
        btnUnlock = findViewById(R.id.btn_unlock_vehicle);

        imgStationPreview.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBtnLightGrey));

        btnScan.setOnClickListener(v -> {
            // Reads vehicle directly, so setVehicle must have run before this button can be
            // tapped. Here the type is compared case-insensitively, so "moped" also takes the
            // moped path.
            if (vehicle.getVehicleType() != null && vehicle.getVehicleType().equalsIgnoreCase("MOPED")) {
                onScooterEventsListener.startMimoto(vehicle.getConfig());
            } else {
                if (onScooterEventsListener != null) {
                    onScooterEventsListener.startScooter();
                }
            }
        });

        btnReserve.setOnClickListener(v -> {
            // Only an explicit FALSE sends a null vehicle; TRUE or a null isReservable both send
            // the vehicle itself. In every case, the stored reservationMinutes is passed along.
            if (Boolean.FALSE.equals(vehicle.getConfig().isReservable())) {
                if (onScooterEventsListener != null) {
                    onScooterEventsListener.reserveVehicle(null, reservationMinutes);
                }
            } else {
                if (onScooterEventsListener != null) {
                     onScooterEventsListener.reserveVehicle(vehicle, reservationMinutes);
                }
            }
        });

        // The dialog's action button does nothing; only the second button cancels the reservation.
        btnCancel.setOnClickListener(v -> BottomMessageDialogFactory.createBottomMessageDialogWithTwoButtons(getContext(), BottomMessageDialogFactory.DialogType.CANCEL_RESERVATION, new BottomMessageDialog.DialogTwoButtonListener() {
            @Override
            public void onActionButtonClick() {
                //do nothing
            }

            @Override
            public void onSecondButtonClick() {
                if (onScooterEventsListener != null) {
                    onScooterEventsListener.cancelVehicleReservation();
                }
            }
        }).show());

        lytRing.setOnClickListener(v -> {
            if (onScooterEventsListener != null) {
                onScooterEventsListener.ringVehicle(vehicleId);
            }
        });

        btnStartRide.setOnClickListener(v -> {
            if (onScooterEventsListener != null) {
                onScooterEventsListener.startVehicleAfterReservation();
            }
        });

        btnUnlock.setOnClickListener(v -> {
            if (onScooterEventsListener != null) {
                onScooterEventsListener.unlockVehicle();
            }
        });
    }

    public void showReservedState(String timeStamp) {
        // a countdown that is already running is not restarted
        if (countDownTimer != null) {
            return;
        }


        // Stays 0 if the timestamp cannot be parsed. In that case the reserved layout is still
        // applied, but no countdown starts.
        long millisToCountdown = 0;
        try {
            // The timestamp is treated as epoch seconds and the window is 1800 s. Example:
            // reserved 600 s ago gives (1800 − 600) × 1000 = 1,200,000 ms, or 20 minutes.
            millisToCountdown = (30 * 60 - (System.currentTimeMillis() / 1000 - DateUtils.getTimestamp(timeStamp))) * 1000;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        TransitionManager.beginDelayedTransition(startRideLayout, autoTransition);
        reservedSet.applyTo(startRideLayout);

        // A reservation older than 30 minutes gives a negative value, so no timer starts and the
        // minute and second fields keep whatever they showed before.
        if (millisToCountdown > 0) {
            setTimer(millisToCountdown);
        }
    }

    public void showDefaultState() {
        TransitionManager.beginDelayedTransition(startRideLayout, autoTransition);
        defaultSet.applyTo(startRideLayout);
        // Clearing the reference, and not only cancelling, lets a later showReservedState start a
        // new countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void showGarageDetailsState() {
        TransitionManager.beginDelayedTransition(startRideLayout, autoTransition);
        garageSet.applyTo(startRideLayout);
        // Same reset as in showDefaultState, so a later reserved state can start its own
        // countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void setTimer(long millis) {
        // Recorded before the timer starts so onAttachedToWindow can recompute the remaining time
        // from it.
        countdownEndMillis = SystemClock.elapsedRealtime() + millis;
        // Ticks once per second. The first tick fires at once with the full duration, so the
        // fields fill in without waiting a second.
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showCountdownTime(millisUntilFinished, txtReserveMinutes, txtReserveSeconds);
            }

            @Override
            public void onFinish() {
                txtReserveMinutes.setText("00");
                txtReserveSeconds.setText("00");
            }
        }.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A non-null timer means a countdown was running before detach. It is replaced by a new
        // one covering only the time left, because the old one was cancelled while off screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            long remaining = countdownEndMillis - SystemClock.elapsedRealtime();
            if (remaining > 0) {
                setTimer(remaining);
            } else {
                // The end time passed while detached, so the fields show the same final value that
                // onFinish would have set.
                txtReserveMinutes.setText("00");
                txtReserveSeconds.setText("00");
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer is cancelled but not nulled, which lets onAttachedToWindow find and restore
        // it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDetachedFromWindow();
    }


    private void setUpTransitions() {
        autoTransition = new AutoTransition();
        autoTransition.setDuration(0);

        defaultSet = new ConstraintSet();
        // Snapshot of the constraints as inflated; showDefaultState restores this.
        defaultSet.clone(startRideLayout);

        reservedSet = new ConstraintSet();
        reservedSet.clone(getContext(), R.layout.vehicle_details_layout_reservation);

        garageSet = new ConstraintSet();
        garageSet.clone(getContext(), R.layout.vehicle_details_layout_station);
    }

    public ViewGroup getExtendedLayout() {
        return startRideLayout;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public void setVehicle(Vehicle vehicle, boolean isOperatedVehicle) {
        this.vehicle = vehicle;
        vehicleId = vehicle.getId();
        SpannableStringBuilder vehiclePrice;
        // The subscription price is used only if setSubscription ran earlier; mopeds always get
        // the plain price. This comparison is case-sensitive, unlike the scan button's check.
        if (subscription != null && !"MOPED".equals(vehicle.getVehicleType())) {
            vehiclePrice = vehicle.getVehiclePrice(getContext(), subscription);
        } else {
            vehiclePrice = vehicle.getVehiclePrice(getContext());
        }
        SpannableStringBuilder vehicleRange = vehicle.getVehicleRange(getContext(), isOperatedVehicle);
        txtPricing.setText(vehiclePrice);
        batteryStatusView.setRange(vehicleRange.toString());
        batteryStatusView.setBatteryLevel(vehicle.getPower());
        txtTitle.setText(vehicle.getVehicleTypeName(getContext()));
        // Uses getType(), not getVehicleType() as the price check does, to choose between the
        // title text and the moped logo.
        boolean moped = vehicle.getType().equalsIgnoreCase("MOPED");
        txtTitle.setVisibility(moped ? GONE : VISIBLE);
        mopedLogo.setVisibility(moped ? VISIBLE : GONE);
        // A null isRingable hides the ring, just as FALSE does.
        lytRing.setVisibility(Boolean.TRUE.equals(vehicle.getConfig().isRingable()) ? VISIBLE : GONE);
        // Dimmed to 0.3 when isReservable is FALSE or null. The button stays clickable, and its
        // listener then sends a null vehicle only for FALSE.
        btnReserve.setAlpha(Boolean.TRUE.equals(vehicle.getConfig().isReservable()) ? (float) 1.0 : (float) 0.3);

    }

    public void setStation(Station station) {
        stationVehicleCount.showData(station);
        txtStationTitle.setText(station.getName());
        txtStationUnlockPrice.setText(station.getPricing().getFormattedPrice(getContext()));

        // Thumbnail request is cached on disk for both source and transformed data. It shows while
        // the full photo loads.
        GlideRequest<Drawable> thumbnailRequest = GlideApp.with(this)
                .load(station.getPhotoThumbnail())
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        GlideApp.with(this).
                load(station.getPhoto())
                .transform(new CenterCrop(), new RoundedCorners(10))
                .thumbnail(thumbnailRequest)
                .into(imgStationPreview);
        // The listener keeps a reference to this station, so a tap reports the station set most
        // recently.
        imgStationPreview.setOnClickListener(v -> onScooterEventsListener.showGaragePreview(imgStationPreview, station.getName(), station.getPhoto(), station.getDescription()));
    }

    public void setOnScooterEventsListener(OnScooterEventsListener onScooterEventsListener) {
        this.onScooterEventsListener = onScooterEventsListener;
    }

    public void playVehicleAnimation(int resourceId) {
        // A zero id is skipped without flipping isPrimaryImage, so the next real image still goes
        // to the same view.
        if (resourceId == 0) {
            return;
        }
        if (isPrimaryImage) {
            // Animators are built once and reused. Slide distances come from imgVehicle's width at
            // that first call, so a width of 0 then means no slide on any later run.
            if (vehicleImageOriginalEnterAnimation == null) {
                vehicleImageOriginalEnterAnimation = new LinkedList<>();
                vehicleImageOriginalEnterAnimation.add(ObjectAnimator.ofFloat(imgVehicle, View.ALPHA, 0.0f, 1.0f).setDuration(300));
                vehicleImageOriginalEnterAnimation.add(ObjectAnimator.ofFloat(imgVehicle, "translationX", imgVehicle.getWidth(), 0).setDuration(500));
            }

            if (vehicleImageReplacementExitAnimation == null) {
                vehicleImageReplacementExitAnimation = new LinkedList<>();
                vehicleImageReplacementExitAnimation.add(ObjectAnimator.ofFloat(imgVehicleOther, View.ALPHA, 1.0f, 0.0f).setDuration(300));
                vehicleImageReplacementExitAnimation.add(ObjectAnimator.ofFloat(imgVehicleOther, "translationX", 0, imgVehicle.getWidth()).setDuration(500));
            }

            start(vehicleImageOriginalEnterAnimation);
            start(vehicleImageReplacementExitAnimation);
            // The new image is set on the view that is fading in, while the other view fades and
            // slides out to the right.
            imgVehicle.setImageResource(resourceId);
        } else {

            if (vehicleImageReplacementEnterAnimation == null) {
                vehicleImageReplacementEnterAnimation = new LinkedList<>();
                vehicleImageReplacementEnterAnimation.add(ObjectAnimator.ofFloat(imgVehicleOther, View.ALPHA, 0.0f, 1.0f).setDuration(300));
                vehicleImageReplacementEnterAnimation.add(ObjectAnimator.ofFloat(imgVehicleOther, "translationX", imgVehicle.getWidth(), 0).setDuration(500));
            }

            if (vehicleImageOriginalExitAnimation == null) {
                vehicleImageOriginalExitAnimation = new LinkedList<>();
                vehicleImageOriginalExitAnimation.add(ObjectAnimator.ofFloat(imgVehicle, View.ALPHA, 1.0f, 0.0f).setDuration(300));
                vehicleImageOriginalExitAnimation.add(ObjectAnimator.ofFloat(imgVehicle, "translationX", 0, imgVehicle.getWidth()).setDuration(500));
            }

            start(vehicleImageReplacementEnterAnimation);
            start(vehicleImageOriginalExitAnimation);
            imgVehicleOther.setImageResource(resourceId);
        }

        // Example: the first call fills imgVehicle, the second fills imgVehicleOther, and the
        // third fills imgVehicle again.
        isPrimaryImage = !isPrimaryImage;
    }

    public void start(List<Animator> shareAnimation) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The fade (300 ms) and slide (500 ms) start together, so the slide keeps moving for 200
        // ms after the fade ends.
        animatorSet.playTogether(shareAnimation);
        animatorSet.start();
    }

    public void setReservationMinutes(int reservationMinutes) {
        // Sent unchanged to reserveVehicle when reserve is tapped.
        this.reservationMinutes = reservationMinutes;
    }

    @SuppressLint("SetTextI18n")
    private void showCountdownTime(long totalTime, TextView minutes, TextView seconds) {
        long totalSecs = totalTime / 1000;
        int min,sec;
        // Example: 125,400 ms gives 125 s, so sec = 5 and min = 2, shown as "02" and "05".
        sec = (int) totalSecs % 60;
        // Minutes are not wrapped at 60. With the 30-minute window they stay at two digits or
        // fewer.
        min = (int) ((totalSecs / 60));
        String formattedMinutes, formattedSeconds;
        // Zero-padding to two digits, so 7 becomes "07" while 12 stays "12".
        if (min < 10) {
           formattedMinutes = "0" + min;
        } else {
            formattedMinutes = "" + min;
        }

        if (sec < 10) {
            formattedSeconds = "0" + sec;
        } else {
            formattedSeconds = "" + sec;
        }
        minutes.setText(formattedMinutes);
        seconds.setText(formattedSeconds);
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void inRideState(boolean isOnRide, Vehicle vehicle, String startTimestamp) {
        if (isOnRide) {

            // The image animates only when the ride's vehicle differs from the stored id. The
            // stored id is updated first, so a repeat call with the same vehicle does not animate.
            boolean shouldChangeImage = !Objects.equals(vehicle.getId(), vehicleId);
            setVehicleId(vehicle.getId());

            if (shouldChangeImage) {
                playVehicleAnimation(VehicleType.getDetailedImage(vehicle));
            }

            // The ride start timestamp drives the same 30-minute countdown and layout as a
            // reservation, and it has no effect if a timer already exists.
            showReservedState(startTimestamp);
        }
    }

    public void setRingEnabled(boolean enabled) {
        lytRing.setEnabled(enabled);
        lytRing.setClickable(enabled);
        lytRing.setAlpha(enabled ? (float) 1.0 : (float) 0.5);
        // The Lottie view is checked while ringing is disabled and unchecked when it is enabled
        // again.
        lottieRing.setChecked(!enabled);
        if (!enabled) {
            // Vibration happens only on disabling, which gives feedback when a ring request starts
            // blocking further taps.
            UiUtils.vibratePhone(getContext(), 200);
        }
    }

    public void setRingAnimation(float speed, LottieTask<LottieComposition> composition) {
        // Speed and composition are passed straight to the ring's CheckableLottieView setup.
        lottieRing.setup(speed, composition);
    }
}

package com.telrotra.android.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.BottomMessageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialogs of DialogFactory and BottomMessageDialogFactory, and SingleLiveData's delivery.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsUiTest {

    public static class ThemedActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    private static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner(Lifecycle.State state) {
            registry.setCurrentState(state);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void bottomMessageOfATypeRunsItsActionAndCloses() {
        ThemedActivity activity = Robolectric.buildActivity(ThemedActivity.class).setup().get();
        int[] clicks = {0};
        BottomMessageDialog dialog = BottomMessageDialogFactory.createBottomMessageDialog(activity,
                BottomMessageDialogFactory.DialogType.INSUFFICIENT_FUNDS, false, () -> clicks[0]++);
        dialog.show();
        assertEquals(activity.getString(R.string.bottom_dialog_insufficient_funds_title),
                ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        assertEquals(activity.getString(R.string.bottom_dialog_insufficient_funds_action),
                ((TextView) dialog.findViewById(R.id.ok_btn)).getText().toString());
        dialog.findViewById(R.id.ok_btn).performClick();
        assertEquals(1, clicks[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void twoButtonBottomMessageCallsTheSecondButton() {
        ThemedActivity activity = Robolectric.buildActivity(ThemedActivity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        BottomMessageDialog dialog = BottomMessageDialogFactory.createBottomMessageDialogWithTwoButtons(activity,
                BottomMessageDialogFactory.DialogType.CANCEL_RESERVATION, new BottomMessageDialog.DialogTwoButtonListener() {
                    @Override
                    public void onSecondButtonClick() {
                        clicks.add("second");
                    }

                    @Override
                    public void onActionButtonClick() {
                        clicks.add("action");
                    }
                });
        dialog.show();
        assertEquals(activity.getString(R.string.bottom_dialog_cancel_reservation_second),
                ((TextView) dialog.findViewById(R.id.btn_negative)).getText().toString());
        dialog.findViewById(R.id.btn_negative).performClick();
        assertEquals("[second]", clicks.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void debtBottomMessageTakesItsTitleLater() {
        ThemedActivity activity = Robolectric.buildActivity(ThemedActivity.class).setup().get();
        BottomMessageDialog dialog = BottomMessageDialogFactory.createBottomMessageDialogWithDebt(activity, "", () -> { });
        dialog.setDialogTitle("Your balance is -5.00");
        dialog.show();
        assertEquals("Your balance is -5.00", ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void twoOptionDialogRunsOnOkOnlyForThePositiveButton() {
        ThemedActivity activity = Robolectric.buildActivity(ThemedActivity.class).setup().get();
        int[] runs = {0};
        AlertDialog dialog = DialogFactory.createTwoOptionDialog(activity, "Delete", "Sure?", "OK", "Cancel", () -> runs[0]++);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, runs[0]);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void blurShowsTheViewWithABlurredBackground() {
        ThemedActivity activity = Robolectric.buildActivity(ThemedActivity.class).setup().get();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(160, 80, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.BLUE);
        bitmap.setPixel(80, 40, android.graphics.Color.WHITE);
        android.widget.FrameLayout view = new android.widget.FrameLayout(activity);
        view.setVisibility(android.view.View.GONE);
        AppUtils.blurViewWithFade(activity, bitmap, view);
        assertEquals(android.view.View.VISIBLE, view.getVisibility());
        android.graphics.Bitmap blurred = ((android.graphics.drawable.BitmapDrawable) view.getBackground()).getBitmap();
        assertEquals(20, blurred.getWidth());
        assertEquals(10, blurred.getHeight());
    }

    @Test
    public void cameraAndGalleryPicturesComeBackAsBitmaps() {
        ThemedActivity activity = Robolectric.buildActivity(ThemedActivity.class).setup().get();
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(3000, 1500, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        byte[] bytes = jpeg.toByteArray();

        // Camera: the photo goes to the entry whose address the camera app was given.
        ImageFetcher.takeImageWithCamera(activity, null);
        android.content.Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        android.net.Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(output, () -> new java.io.ByteArrayInputStream(bytes));
        android.graphics.Bitmap fromCamera = ImageFetcher.handleResultForFetchingImage(ImageFetcher.REQUEST_IMAGE_CAPTURE,
                android.app.Activity.RESULT_OK, new android.content.Intent(), activity);
        assertEquals(1024, Math.max(fromCamera.getWidth(), fromCamera.getHeight()));

        // Gallery: the picked picture's address comes back in the result.
        ImageFetcher.fetchImageFromGallery(activity, null);
        assertEquals(android.content.Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        android.net.Uri picked = android.net.Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked, () -> new java.io.ByteArrayInputStream(bytes));
        android.graphics.Bitmap fromGallery = ImageFetcher.handleResultForFetchingImage(ImageFetcher.REQUEST_IMAGE_PICK,
                android.app.Activity.RESULT_OK, new android.content.Intent().setData(picked), activity);
        assertEquals(1024, fromGallery.getWidth());
        assertEquals(512, fromGallery.getHeight());

        // Other results are not pictures.
        assertEquals(null, ImageFetcher.handleResultForFetchingImage(209, android.app.Activity.RESULT_OK, new android.content.Intent(), activity));
    }

    @Test
    public void glideHandsOutTheAppsRequestTypes() {
        ThemedActivity activity = Robolectric.buildActivity(ThemedActivity.class).setup().get();
        GlideRequests requests = GlideApp.with(activity);
        GlideRequest<android.graphics.drawable.Drawable> request = requests.load("http://127.0.0.1/none.png")
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        assertTrue(request.thumbnail(requests.load("http://127.0.0.1/thumb.png")) instanceof GlideRequest);
        assertTrue(GlideApp.with((android.content.Context) activity).asBitmap().fitCenter() instanceof GlideRequest);
        assertTrue(GlideApp.with(new android.view.View(activity)).downloadOnly() instanceof GlideRequest);
    }

    @Test
    public void unreadTicketsComeFromTheSupportService() {
        zendesk.support.Support.INSTANCE.init(zendesk.core.Zendesk.INSTANCE);
        List<Integer> counts = new ArrayList<>();
        CustomerSupportManager manager = new CustomerSupportManager();
        manager.setSupportTicketsListener(counts::add);
        manager.getUnreadMessagesCount(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[0]", counts.toString());

        // Closed before the answer arrives: nobody is told.
        manager.getUnreadMessagesCount(null);
        manager.closeConnection();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[0]", counts.toString());
    }

    @Test
    public void singleLiveDataDeliversOnce() {
        SingleLiveData<String> data = new SingleLiveData<>();
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        data.observe(new Owner(Lifecycle.State.RESUMED), first::add);
        data.postValue("INVALID");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[INVALID]", first.toString());

        // A later observer does not get the value again.
        data.observe(new Owner(Lifecycle.State.RESUMED), second::add);
        assertTrue(second.isEmpty());

        data.postValue("INVALID");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, first.size() + second.size());
    }
}

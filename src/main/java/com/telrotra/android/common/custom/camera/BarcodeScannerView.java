/*
 * A started camera is tracked by a non-null camera field, and the surface by surfaceReady;
 * showCameraPreview starts the preview only when both hold, and previewing keeps it from being
 * started twice. The surface callbacks start and stop the preview on their own while the camera
 * stays open, and only stopCamera releases it. Frame requests are one-shot, so frames stop coming
 * unless resumeCameraPreview is called again, either by the subclass after decodeFrame or by
 * takePicture. pictureRequested is read when a frame arrives and routes it to compressPicture,
 * which builds the photo and its Base64 JPEG text.
 */
package com.telrotra.android.common.custom.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.telrotra.android.data.entity.utils.BitmapWithBase64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import me.dm7.barcodescanner.core.CameraUtils;
import me.dm7.barcodescanner.core.IViewFinder;

/**
 * Camera preview with a view finder drawn over it. startCamera opens the default (back) camera and
 * stopCamera releases it; the owner calls them from onResume/onPause. The preview fills the view
 * and is cropped to keep its aspect ratio.
 *
 * Preview frames (NV21) arrive one at a time through onPreviewFrame: a frame is asked for with
 * resumeCameraPreview and handed to decodeFrame, unless takePicture is waiting for it. takePicture
 * turns the next frame into the photo, compressed off the main thread and reported to the
 * OnPictureTakenCallback on the main thread.
 */
public abstract class BarcodeScannerView extends FrameLayout
        implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private static final String TAG = "BarcodeScannerView";

    /**
     * Largest preview picked, so a frame stays quick to decode and to compress.
     */
    private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;
    /**
     * Passed to Bitmap.compress, on its scale of 0 to 100.
     */
    private static final int JPEG_QUALITY = 80;

    /**
     * pictureCompressionStarted runs inside takePicture itself. Finished and Error come from the
     * compression and are delivered on the main thread. Error is also called when the camera is
     * not started or is stopped while a picture is pending.
     */
    public interface OnPictureTakenCallback {
        void pictureCompressionStarted();

        void pictureCompressionFinished(BitmapWithBase64 result);

        void pictureCompressionError(Throwable throwable);
    }

    /**
     * Null means stopped; nearly every method checks it first.
     */
    private Camera camera;
    /**
     * Stays -1 until startCamera picks an id. While it is -1, computeDisplayOrientation assumes a
     * back camera with a 90 degree sensor.
     */
    private int cameraId = -1;
    /**
     * Degrees, one of 0, 90, 180 or 270. It is given to setDisplayOrientation and is also used to
     * rotate taken pictures.
     */
    private int displayOrientation = 0;
    /**
     * The preview size the camera actually uses, read back after the parameters are set. While it
     * is 0, adjustPreviewSize does nothing, and onPreviewFrame drops frames unless the camera
     * reports a size.
     */
    private int previewWidth = 0;
    private int previewHeight = 0;

    private SurfaceView preview;
    private IViewFinder viewFinderView;
    private boolean surfaceReady = false;
    private boolean previewing = false;

    /**
     * Torch state asked for by the user; it is applied again whenever the camera restarts.
     */
    private boolean flashOn = false;

    private OnPictureTakenCallback onPictureTakenCallback;
    /**
     * Set by takePicture; cleared by the frame that serves it or by stopCamera.
     */
    private boolean pictureRequested = false;
    private int pictureWidth;
    private int pictureHeight;
    /**
     * Only the latest job is kept; an earlier one is disposed, so its result never reaches the
     * callback.
     */
    private Disposable pictureCompression;

    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BarcodeScannerView(Context context) {
        super(context);
    }

    public BarcodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The finder drawn over the preview. Called once, when the camera starts for the first time.
     */
    protected IViewFinder createViewFinderView(Context context) {
        return new QRCodeViewFinder(context);
    }

    /**
     * A preview frame to look for a code in. Ask for the next frame with resumeCameraPreview.
     */
    protected abstract void decodeFrame(byte[] data, int width, int height);

    public void setOnPictureTakenCallback(OnPictureTakenCallback onPictureTakenCallback) {
        this.onPictureTakenCallback = onPictureTakenCallback;
    }

    public void startCamera() {
        // A second call while started does nothing, so changing the setup needs stopCamera first.
        if (camera != null) return;

        cameraId = CameraUtils.getDefaultCameraId();
        // Returns null when the camera cannot be opened, for example while another app holds it.
        camera = CameraUtils.getCameraInstance(cameraId);
        if (camera == null) {
            Log.e(TAG, "No camera could be opened");
            return;
        }

        // The SurfaceView and the finder are created once and reused by every later start.
        if (preview == null) {
            setupLayout();
        }
        // Computed before the parameters, because choosePreviewSize compares shapes in the
        // orientation the user sees.
        displayOrientation = computeDisplayOrientation();
        setupCameraParameters();
        adjustPreviewSize();

        // The first frame is asked for now; it arrives once the preview runs.
        resumeCameraPreview();
        // Without a surface yet, surfaceCreated starts the preview later.
        if (surfaceReady) {
            showCameraPreview();
        }
    }

    public void stopCamera() {
        if (camera == null) return;

        // The preview is stopped and the pending frame request cleared before release, so no
        // callback reaches a released camera.
        stopCameraPreview();
        camera.release();
        camera = null;
        // No frame can serve the picture any more, so the waiting caller gets an error instead of
        // waiting forever.
        if (pictureRequested) {
            pictureRequested = false;
            if (onPictureTakenCallback != null) {
                onPictureTakenCallback.pictureCompressionError(
                        new IllegalStateException("The camera was stopped"));
            }
        }
    }

    /**
     * Asks the camera for one more preview frame.
     */
    protected void resumeCameraPreview() {
        if (camera == null) return;
        try {
            // One frame is delivered and then the callback unregisters itself. The call throws
            // when the camera was released meanwhile.
            camera.setOneShotPreviewCallback(this);
        } catch (RuntimeException e) {
            Log.e(TAG, "Could not ask for a preview frame", e);
        }
    }

    public boolean getFlash() {
        if (camera != null && isTorchSupported(camera)) {
            // Reads the camera's live flash mode rather than flashOn.
            return Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
        }
        return false;
    }

    /**
     * Turns the torch on or off. Throws a RuntimeException when the camera is not started or has
     * no torch.
     */
    public void toggleFlash() {
        if (camera == null) {
            throw new IllegalStateException("The camera is not started");
        }
        if (!isTorchSupported(camera)) {
            throw new UnsupportedOperationException("This camera has no flash");
        }
        // Toggled from the camera's actual state; flashOn keeps the result so
        // setupCameraParameters applies it again on the next start.
        flashOn = !getFlash();
        applyFlash();
    }

    /**
     * Takes the next preview frame as the photo, turned upright and scaled down to fit width x
     * height (kept as large as the frame when either is 0).
     */
    public void takePicture(int width, int height) {
        if (camera == null) {
            if (onPictureTakenCallback != null) {
                onPictureTakenCallback.pictureCompressionError(
                        new IllegalStateException("The camera is not started"));
            }
            return;
        }
        pictureWidth = width;
        pictureHeight = height;
        // If a frame was already requested for decoding, that frame becomes the picture, since the
        // flag is checked only when the frame arrives.
        pictureRequested = true;
        if (onPictureTakenCallback != null) {
            onPictureTakenCallback.pictureCompressionStarted();
        }
        resumeCameraPreview();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        // An empty frame is dropped without asking for another, so nothing more arrives until the
        // next resumeCameraPreview.
        if (data == null) return;

        int width = previewWidth;
        int height = previewHeight;
        if (frameCamera != null) {
            try {
                // The camera's current size is preferred over the cached fields; they are the
                // fallback if the call fails.
                Camera.Size size = frameCamera.getParameters().getPreviewSize();
                width = size.width;
                height = size.height;
            } catch (RuntimeException e) {
                // Released meanwhile: the sizes chosen at start still describe the frame.
            }
        }
        // With no known size the frame cannot be read and is dropped.
        if (width <= 0 || height <= 0) return;

        if (pictureRequested) {
            // Cleared first, so later frames go to decodeFrame again. This path asks for no
            // further frame.
            pictureRequested = false;
            compressPicture(data, width, height);
        } else {
            decodeFrame(data, width, height);
        }
    }

    private void setupLayout() {
        preview = new SurfaceView(getContext());
        preview.getHolder().addCallback(this);
        // MATCH_PARENT only until adjustPreviewSize gives the preview its cover size.
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));

        viewFinderView = createViewFinderView(getContext());
        // Only a finder that is a View is added to the layout, but setupViewFinder runs for any
        // non-null finder.
        if (viewFinderView instanceof View) {
            addView((View) viewFinderView);
        }
        if (viewFinderView != null) {
            viewFinderView.setupViewFinder();
        }
    }

    private void setupCameraParameters() {
        try {
            Camera.Parameters parameters = camera.getParameters();

            Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
            // With no size chosen, the camera keeps its default preview size.
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }

            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null) {
                // Continuous picture focus is preferred, then continuous video; otherwise the
                // camera's default focus mode stays.
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }
            }
            camera.setParameters(parameters);

            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            previewWidth = previewSize.width;
            previewHeight = previewSize.height;
        } catch (RuntimeException e) {
            // On failure previewWidth and previewHeight keep their earlier values, which are 0 on
            // the first start.
            Log.e(TAG, "Could not set the camera parameters", e);
        }

        // Outside the try, so the torch is restored even when the other parameters failed.
        if (flashOn) {
            applyFlash();
        }
    }

    /**
     * The size whose shape is closest to the view's (as the user sees it), the largest of those.
     */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) return null;

        // Preview sizes are given in sensor orientation, so with 90 or 270 the view's height over
        // width is the target. Example: a 1080x1920 portrait view targets about 1.78, so 1920x1080
        // beats 1280x960 (1.33).
        boolean rotated = displayOrientation == 90 || displayOrientation == 270;
        // Before layout the target is 0, every difference is 0, and the largest size under the cap
        // wins.
        float targetRatio = getWidth() > 0 && getHeight() > 0
                ? (rotated ? (float) getHeight() / getWidth() : (float) getWidth() / getHeight())
                : 0f;

        Camera.Size best = null;
        float bestRatioDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // If every size exceeds the cap, null is returned and the camera keeps its default.
            if (size.width * size.height > MAX_PREVIEW_PIXELS) continue;
            float ratioDiff = targetRatio > 0
                    ? Math.abs((float) size.width / size.height - targetRatio) : 0f;
            // Differences within 0.01 count as equal, and the larger area wins among them.
            // Example: 1280x720 and 1920x1080 both give 1.78, so 1920x1080 is kept.
            if (best == null || ratioDiff < bestRatioDiff - 0.01f
                    || (Math.abs(ratioDiff - bestRatioDiff) <= 0.01f
                    && size.width * size.height > best.width * best.height)) {
                best = size;
                bestRatioDiff = ratioDiff;
            }
        }
        return best;
    }

    private void showCameraPreview() {
        if (camera == null || preview == null || previewing) return;
        try {
            camera.setPreviewDisplay(preview.getHolder());
            // This turns only the on-screen preview; frame bytes stay in sensor orientation, which
            // is why toPicture rotates them itself.
            camera.setDisplayOrientation(displayOrientation);
            camera.startPreview();
            previewing = true;
        } catch (IOException | RuntimeException e) {
            // previewing stays false, so a later surfaceCreated or surfaceChanged tries again.
            Log.e(TAG, "Could not start the camera preview", e);
        }
    }

    private void stopCameraPreview() {
        if (camera == null) return;
        try {
            // Clears any pending one-shot request, so no frame arrives after the stop.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        } catch (RuntimeException e) {
            Log.e(TAG, "Could not stop the camera preview", e);
        }
        previewing = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        showCameraPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A stopped camera has nothing to restart; startCamera shows the preview itself.
        if (holder.getSurface() == null || camera == null) return;
        // The preview restarts on the changed surface; a pending frame request is kept.
        try {
            camera.stopPreview();
        } catch (RuntimeException ignored) {
            // It was not running.
        }
        previewing = false;
        showCameraPreview();
        resumeCameraPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // The camera stays open; surfaceCreated shows the preview again once a new surface exists.
        stopCameraPreview();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted: layout params may not change in the middle of a layout pass.
        post(this::adjustPreviewSize);
    }

    /**
     * Sizes the preview to cover the whole view at the preview's own aspect ratio; the parts
     * outside the view are clipped.
     */
    private void adjustPreviewSize() {
        if (preview == null || previewWidth <= 0 || previewHeight <= 0
                || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        boolean rotated = displayOrientation == 90 || displayOrientation == 270;
        float frameWidth = rotated ? previewHeight : previewWidth;
        float frameHeight = rotated ? previewWidth : previewHeight;
        // The larger factor makes the preview cover the view. Example: view 1080x2200 and frame
        // 1080x1920 (after rotation) give scale 1.1458 and size 1238x2200, so 158 px of width are
        // clipped around the centre.
        float scale = Math.max(getWidth() / frameWidth, getHeight() / frameHeight);

        int width = Math.round(frameWidth * scale);
        int height = Math.round(frameHeight * scale);
        LayoutParams params = (LayoutParams) preview.getLayoutParams();
        // The params are replaced only when the size really changes, which avoids a needless
        // relayout.
        if (params.width != width || params.height != height) {
            preview.setLayoutParams(new LayoutParams(width, height, Gravity.CENTER));
        }
    }

    private int computeDisplayOrientation() {
        int degrees = 0;
        WindowManager windowManager =
                (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            // How far the display is turned from its natural orientation.
            switch (windowManager.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
                    break;
            }
        }

        // A back camera sensor is mounted at 90 degrees on nearly every phone; that is assumed
        // when the camera id is unknown.
        int sensorOrientation = 90;
        boolean frontFacing = false;
        if (cameraId >= 0) {
            try {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                sensorOrientation = info.orientation;
                frontFacing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            } catch (RuntimeException e) {
                Log.e(TAG, "Could not read the camera info", e);
            }
        }

        if (frontFacing) {
            // A front camera's preview is mirrored, so the angles add. Example: sensor 270 with
            // display 0 gives (360 - 270) % 360 = 90.
            return (360 - (sensorOrientation + degrees) % 360) % 360;
        }
        // Example: a back sensor at 90 gives 90 in portrait (display 0) and 0 in landscape
        // (display 90).
        return (sensorOrientation - degrees + 360) % 360;
    }

    private static boolean isTorchSupported(Camera camera) {
        List<String> flashModes = camera.getParameters().getSupportedFlashModes();
        // A camera without flash may report null here, which counts as no torch.
        return flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    private void applyFlash() {
        if (camera == null || !isTorchSupported(camera)) return;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(flashOn
                ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    private void compressPicture(byte[] data, int width, int height) {
        // Copied into finals, so a later takePicture changing the fields cannot affect this job.
        final int rotation = displayOrientation;
        final int targetWidth = pictureWidth;
        final int targetHeight = pictureHeight;

        if (pictureCompression != null) pictureCompression.dispose();
        // toPicture runs on the computation scheduler; any exception it throws, such as a
        // too-short frame or a failed compress, reaches the error callback on the main thread.
        pictureCompression = Single
                .fromCallable(() -> toPicture(data, width, height, rotation, targetWidth,
                        targetHeight))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (onPictureTakenCallback != null) {
                        onPictureTakenCallback.pictureCompressionFinished(result);
                    }
                }, throwable -> {
                    if (onPictureTakenCallback != null) {
                        onPictureTakenCallback.pictureCompressionError(throwable);
                    }
                });
    }

    private static BitmapWithBase64 toPicture(byte[] nv21, int width, int height, int rotation,
                                              int targetWidth, int targetHeight) {
        // The whole frame is held as ARGB; for example 1920x1080 takes about 8 MB.
        Bitmap frame = Bitmap.createBitmap(nv21ToArgb(nv21, width, height), width, height,
                Bitmap.Config.ARGB_8888);

        boolean rotated = rotation == 90 || rotation == 270;
        int uprightWidth = rotated ? height : width;
        int uprightHeight = rotated ? width : height;
        float scale = 1f;
        if (targetWidth > 0 && targetHeight > 0) {
            // min with 1 means the picture is never enlarged. Example: frame 1920x1080 rotated 90
            // gives upright 1080x1920; a 540x960 target gives scale 0.5 and a 540x960 picture.
            scale = Math.min(1f, Math.min((float) targetWidth / uprightWidth,
                    (float) targetHeight / uprightHeight));
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        matrix.postScale(scale, scale);
        // The matrix is applied to the whole frame, so the result is the rotated and scaled
        // frame's size.
        Bitmap picture = Bitmap.createBitmap(frame, 0, 0, width, height, matrix, true);

        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        if (!picture.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, jpeg)) {
            throw new IllegalStateException("The picture could not be compressed");
        }
        // NO_WRAP keeps the Base64 text on one line.
        return new BitmapWithBase64(picture, Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
    }

    /**
     * NV21: the full-size Y plane, then V and U interleaved at half resolution.
     */
    private static int[] nv21ToArgb(byte[] nv21, int width, int height) {
        int frameSize = width * height;
        // Example: 640x480 needs 307200 Y bytes plus 153600 chroma bytes, 460800 in all.
        if (nv21.length < frameSize + frameSize / 2) {
            throw new IllegalArgumentException("The frame is smaller than " + width + "x" + height);
        }

        int[] argb = new int[frameSize];
        for (int row = 0; row < height; row++) {
            // Each pair of image rows shares one chroma row of width bytes, which holds width/2
            // V,U pairs.
            int uvRowStart = frameSize + (row >> 1) * width;
            for (int col = 0; col < width; col++) {
                // Luma is taken from 16 up, and anything below 16 counts as black.
                int y = Math.max((nv21[row * width + col] & 0xff) - 16, 0);
                // Rounding the column down to even makes each two neighbouring pixels share one
                // V,U pair.
                int uvIndex = uvRowStart + (col & ~1);
                int v = (nv21[uvIndex] & 0xff) - 128;
                int u = (nv21[uvIndex + 1] & 0xff) - 128;

                // BT.601 in fixed point, 10 fractional bits.
                int y1192 = 1192 * y;
                int r = clamp(y1192 + 1634 * v);
                int g = clamp(y1192 - 833 * v - 400 * u);
                int b = clamp(y1192 + 2066 * u);

                // Each channel still carries 10 fractional bits; the shifts drop them while moving
                // bits 10 to 17 into place: red by 6 left into bits 16 to 23, green by 2 right
                // into 8 to 15, blue by 10 right into 0 to 7.
                argb[row * width + col] = 0xff000000
                        | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
        return argb;
    }

    private static int clamp(int value) {
        // 262143 is 2^18 - 1, 8 integer plus 10 fractional bits, so each channel ends at most 255
        // after the shift.
        return value < 0 ? 0 : Math.min(value, 262143);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a pending compression from calling back after the view left the window; the camera
        // itself is released only by stopCamera.
        if (pictureCompression != null) pictureCompression.dispose();
        super.onDetachedFromWindow();
    }
}

package com.telrotra.android.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Gets a picture from the camera or the gallery as a Bitmap, and turns pictures into the JPEG
 * request bodies the image uploads send (Content-Type image/jpeg, the JPEG bytes as the body).
 */
public final class ImageFetcher {

    private static final int REQUEST_IMAGE_CAPTURE = 301;
    private static final int REQUEST_IMAGE_PICK = 302;

    private static final MediaType MEDIA_TYPE_JPEG = MediaType.parse("image/jpeg");
    private static final int JPEG_QUALITY = 85;
    /**
     * Pictures are scaled down to at most this many pixels on their longer side.
     */
    private static final int MAX_IMAGE_SIZE = 1024;

    /**
     * Where the camera app writes the photo being taken, between takeImageWithCamera and its
     * result.
     */
    @Nullable
    private static Uri pendingCaptureUri;

    private ImageFetcher() {
    }

    /**
     * Opens the camera app; the result comes to the fragment if one is given, else to the
     * activity, with REQUEST_IMAGE_CAPTURE. The photo goes to a new entry of the shared pictures
     * (hence the storage permission the callers ask for); if none can be made, the camera app
     * returns a small preview instead.
     */
    public static void takeImageWithCamera(Activity activity, @Nullable Fragment fragment) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "profile_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            pendingCaptureUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            pendingCaptureUri = null;
        }
        if (pendingCaptureUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, pendingCaptureUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        start(activity, fragment, intent, REQUEST_IMAGE_CAPTURE);
    }

    /**
     * Opens the gallery to pick a picture; the result comes with REQUEST_IMAGE_PICK.
     */
    public static void fetchImageFromGallery(Activity activity, @Nullable Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(activity, fragment, intent, REQUEST_IMAGE_PICK);
    }

    /**
     * The picture of a camera or gallery result, upright and scaled down; null for any other
     * request code, a result that isn't RESULT_OK, or a picture that can't be read.
     */
    @Nullable
    public static Bitmap handleResultForFetchingImage(int requestCode, int resultCode, @Nullable Intent data, Activity activity) {
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_CAPTURE && pendingCaptureUri != null) {
                try {
                    activity.getContentResolver().delete(pendingCaptureUri, null, null);
                } catch (RuntimeException ignored) {
                    // The empty entry stays if it can't be removed.
                }
                pendingCaptureUri = null;
            }
            return null;
        }
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            Uri uri = pendingCaptureUri;
            pendingCaptureUri = null;
            Bitmap bitmap = uri != null ? readImage(activity, uri) : null;
            if (bitmap == null && data != null && data.getExtras() != null) {
                // No output entry: the camera app hands back a preview bitmap in "data".
                Bundle extras = data.getExtras();
                Object preview = extras.get("data");
                if (preview instanceof Bitmap) {
                    bitmap = (Bitmap) preview;
                }
            }
            return bitmap;
        }
        if (requestCode == REQUEST_IMAGE_PICK && data != null && data.getData() != null) {
            return readImage(activity, data.getData());
        }
        return null;
    }

    /**
     * The bitmap as a JPEG request body, made when subscribed to (on the subscriber's thread).
     */
    public static Observable<RequestBody> createImageBodyAsObservable(Bitmap image) {
        return Observable.fromCallable(() -> RequestBody.create(MEDIA_TYPE_JPEG, toJpeg(image)));
    }

    /**
     * A JPEG in Base64 (BitmapWithBase64.getBase64) as a JPEG request body, made when subscribed to.
     */
    public static Observable<RequestBody> createImageBodyAsObservable(String base64Jpeg) {
        return Observable.fromCallable(() -> RequestBody.create(MEDIA_TYPE_JPEG, Base64.decode(base64Jpeg, Base64.DEFAULT)));
    }

    private static void start(Activity activity, @Nullable Fragment fragment, Intent intent, int requestCode) {
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            LogUtils.errorLog(ImageFetcher.class.getSimpleName(), "No app to get a picture: " + e.getMessage());
        }
    }

    private static byte[] toJpeg(Bitmap image) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        if (!scaleDown(image).compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, jpeg)) {
            throw new IllegalStateException("The picture could not be compressed");
        }
        return jpeg.toByteArray();
    }

    /**
     * Decodes the picture at most about twice MAX_IMAGE_SIZE large, turns it the way its EXIF
     * orientation says, and scales it to MAX_IMAGE_SIZE.
     */
    @Nullable
    private static Bitmap readImage(Context context, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) return null;
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            options.inSampleSize = 1;
            while (longer / (options.inSampleSize * 2) >= MAX_IMAGE_SIZE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) return null;
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            int rotation = 0;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in != null) {
                    rotation = new ExifInterface(in).getRotationDegrees();
                }
            } catch (IOException ignored) {
                // No EXIF: the picture is taken as upright.
            }
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            return scaleDown(bitmap);
        } catch (IOException | SecurityException e) {
            LogUtils.errorLog(ImageFetcher.class.getSimpleName(), "Picture not readable: " + e.getMessage());
            return null;
        }
    }

    private static Bitmap scaleDown(Bitmap bitmap) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= MAX_IMAGE_SIZE) {
            return bitmap;
        }
        float scale = (float) MAX_IMAGE_SIZE / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}

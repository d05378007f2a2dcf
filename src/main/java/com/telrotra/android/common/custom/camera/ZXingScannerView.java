package com.telrotra.android.common.custom.camera;

import android.content.Context;
import android.util.AttributeSet;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Camera view that reads QR codes. Each preview frame is searched for a code until one is found;
 * the code then goes to the ResultHandler on the main thread, once: the handler is dropped, and
 * setResultHandler (as onResume does) starts a new scan.
 */
public class ZXingScannerView extends BarcodeScannerView {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private final MultiFormatReader multiFormatReader = new MultiFormatReader();
    private ResultHandler resultHandler;

    public ZXingScannerView(Context context) {
        super(context);
        initReader();
    }

    public ZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initReader();
    }

    private void initReader() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        multiFormatReader.setHints(hints);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
        // Scanning goes on from the next frame if the camera is already running.
        if (resultHandler != null) {
            resumeCameraPreview();
        }
    }

    @Override
    protected void decodeFrame(byte[] data, int width, int height) {
        // Without a handler nobody wants a code, and no further frames are asked for.
        if (resultHandler == null) return;

        Result rawResult = null;
        try {
            // The whole frame is searched: a QR code reads in any orientation, so the landscape
            // sensor frame needs no turning.
            PlanarYUVLuminanceSource source =
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            // No code in this frame (or a frame of another size).
        } finally {
            multiFormatReader.reset();
        }

        if (rawResult == null) {
            resumeCameraPreview();
            return;
        }

        final ResultHandler handler = resultHandler;
        final Result result = rawResult;
        resultHandler = null;
        mainHandler.post(() -> handler.handleResult(result));
    }
}

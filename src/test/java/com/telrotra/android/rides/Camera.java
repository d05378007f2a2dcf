package com.telrotra.android.rides;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Arrays;
import java.util.Collections;

/**
 * Preview frames for the device camera that Robolectric's camera stands in for: NV21 at the 640x480
 * preview size, the luminance plane holding the picture and the chroma plane neutral.
 */
final class Camera {

  static final int WIDTH = 640;
  static final int HEIGHT = 480;

  private Camera() {
  }

  /**
   * A frame of a QR code holding the text, as the phone held over the vehicle's sticker sees it.
   * Stickers carry high error correction.
   */
  static byte[] qrFrame(String text) {
    BitMatrix matrix;
    try {
      matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 360, 360,
          Collections.singletonMap(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H));
    } catch (WriterException e) {
      throw new AssertionError(e);
    }
    byte[] frame = blank((byte) 0xF0);
    int left = (WIDTH - matrix.getWidth()) / 2;
    int top = (HEIGHT - matrix.getHeight()) / 2;
    for (int y = 0; y < matrix.getHeight(); y++) {
      for (int x = 0; x < matrix.getWidth(); x++) {
        if (matrix.get(x, y)) frame[(top + y) * WIDTH + left + x] = 0x10;
      }
    }
    return frame;
  }

  /** A frame of one even grey: the lens covered. */
  static byte[] coveredFrame() {
    return blank((byte) 0x20);
  }

  private static byte[] blank(byte luma) {
    byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
    Arrays.fill(frame, 0, WIDTH * HEIGHT, luma);
    Arrays.fill(frame, WIDTH * HEIGHT, frame.length, (byte) 128);
    return frame;
  }
}

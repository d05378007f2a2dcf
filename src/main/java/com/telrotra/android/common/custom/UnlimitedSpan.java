/*
 * Text span that paints the characters it covers with a repeating four-colour linear gradient
 * taken from app colours.
 */
package com.telrotra.android.common.custom;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.telrotra.android.R;

public class UnlimitedSpan extends CharacterStyle implements UpdateAppearance {


    private final int[] colors;
    private final float[] positions;

    public UnlimitedSpan(@NonNull Context context) {
        colors = new int[] {
                ContextCompat.getColor(context, R.color.colorUnlimited1),
                ContextCompat.getColor(context, R.color.colorUnlimited2),
                ContextCompat.getColor(context, R.color.colorUnlimited3),
                ContextCompat.getColor(context, R.color.colorUnlimited4)
        };
        // One stop per colour; both arrays have length four and must stay the same length.
        positions = new float [] {
                0, .22f, .52f, 1
        };
    }

    @Override
    public void updateDrawState(@NonNull TextPaint tp) {
        tp.setStyle(Paint.Style.FILL);

         Shader shader = new LinearGradient(0, 30, 0, tp.getTextSize()*colors.length, colors, positions,
            Shader.TileMode.REPEAT);


         Matrix matrix = new Matrix();

    // Turns the gradient 90 degrees about the origin, so the colours change along x instead of y.
    matrix.setRotate(90);
    shader.setLocalMatrix(matrix);

        tp.setShader(shader);
    }
}

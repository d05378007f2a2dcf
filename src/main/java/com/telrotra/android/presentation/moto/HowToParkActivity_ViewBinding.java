/*
 * Connects HowToParkActivity's toolbar field and take-photo click to the views in its window, and
 * unbind drops those links again.
 */
package com.telrotra.android.presentation.moto;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class HowToParkActivity_ViewBinding implements Unbinder {
    private HowToParkActivity target;

    private View view7f0a00e3;

    public HowToParkActivity_ViewBinding(HowToParkActivity target) {
        // Looks the views up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public HowToParkActivity_ViewBinding(final HowToParkActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils
                .findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.btn_take_photo, "method 'OnClickBtnTakePhoto'");
        view7f0a00e3 = view;
        // The debouncing listener ignores further taps until the first one has been handled on the
        // main thread, so a double tap does not run OnClickBtnTakePhoto twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickBtnTakePhoto();
            }
        });
    }

    @Override
    public void unbind() {
        HowToParkActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;

        // Removing the listener stops the button from holding a reference to the activity.
        view7f0a00e3.setOnClickListener(null);
        view7f0a00e3 = null;
    }
}

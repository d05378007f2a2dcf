/*
 * Shows parking instructions and, when the take-photo button is tapped, sends the user on to the
 * next parking step and closes itself. getCallingIntent packs a request code, a ParkConstants
 * mode, an optional leaving fine and a currency into the intent. onCreate keeps the request code,
 * and OnClickBtnTakePhoto reads the rest to choose between the two verify screens and the
 * outside-zone screen.
 */
package com.telrotra.android.presentation.moto;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telrotra.android.R;
import com.telrotra.android.presentation.base.BaseActivity;

public class HowToParkActivity extends BaseActivity {
    public static final String REQUEST_CODE_PARAM = "REQUEST_CODE_PARAM";
    public static final String REQUEST_PARKING_PARAM = "REQUEST_PARKING_PARAM";
    public static final String REQUEST_LEAVING_FINE_PARAM = "REQUEST_LEAVING_FINE_PARAM";
    public static final String REQUEST_CURRENCY_PARAM = "REQUEST_CURRENCY_PARAM";

    private Unbinder unbinder;
    private int requestCode;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The fine is an Integer, so it is stored as a boxed object; a null fine is read back as 0 by
     * getIntExtra.
     */
    public static Intent getCallingIntent(Context context, int requestCode, int requestParking,
                                          Integer requestLeavingFine, String requestCurrency) {
        Intent intent = new Intent(context, HowToParkActivity.class);
        intent.putExtra(REQUEST_CODE_PARAM, requestCode);
        intent.putExtra(REQUEST_PARKING_PARAM, requestParking);
        intent.putExtra(REQUEST_LEAVING_FINE_PARAM, requestLeavingFine);
        intent.putExtra(REQUEST_CURRENCY_PARAM, requestCurrency);

        return intent;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_how_to_park;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        setUpToolbar(toolbar, true, false);

        // A missing intent or extra gives request code 0.
        requestCode = getIntent() != null ? getIntent().getIntExtra(REQUEST_CODE_PARAM, 0) : 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.btn_take_photo)
    public void OnClickBtnTakePhoto() {
        Intent intent = getIntent();

        if (intent == null) {
            finish();
            return;
        }

        // A missing mode defaults to NORMAL; a value outside ParkConstants matches no case and the
        // screen just closes.
        switch (intent.getIntExtra(HowToParkActivity.REQUEST_PARKING_PARAM, ParkConstants.NORMAL)) {
            case ParkConstants.NORMAL:
                navigator.navigateToVerifyScooterScreen(requestCode, HowToParkActivity.this, false);
                break;
            case ParkConstants.SHOULD_VERIFY:
                navigator.navigateToVerifyScooterScreen(HowToParkActivity.this, requestCode);
                break;
            case ParkConstants.OUTSIDE_ZONE:
                // A fine missing from the intent becomes 0, and currency may be null.
                int leavingFine = intent.getIntExtra(HowToParkActivity.REQUEST_LEAVING_FINE_PARAM, 0);
                String currency = intent.getStringExtra(HowToParkActivity.REQUEST_CURRENCY_PARAM);
                navigator.navigateToOutsideZoneScreen(requestCode, HowToParkActivity.this, leavingFine, currency);
                break;
        }

        // Finishes in every branch, so going back from the next screen does not return to these
        // instructions.
        finish();
    }

    public static class ParkConstants {
        public static final int NORMAL = 1;
        public static final int SHOULD_VERIFY = 2;
        public static final int OUTSIDE_ZONE = 3;
    }

    @Override
    protected void onDestroy() {
        // Releases the bindings before calling super; unbind throws if it is called twice.
        unbinder.unbind();
        super.onDestroy();
    }
}

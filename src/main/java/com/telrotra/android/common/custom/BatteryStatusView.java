/*
 * Inflates a battery layout into itself and colours its cells by charge level. setBatteryLevel
 * first resets every child of the holder to the text colour, then fills cells 0 through a band
 * index in blue, where the index comes from 20-point bands. The range label is set separately
 * through setRange.
 */
package com.telrotra.android.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrotra.android.R;

public class BatteryStatusView extends LinearLayout {

  private LinearLayout batteryHolder;
  private TextView batteryRange;

  public BatteryStatusView(Context context) {
    super(context);
    init();
  }

  public BatteryStatusView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public BatteryStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.view_battery_status, this);
    batteryHolder = (LinearLayout) findViewById(R.id.battery_holder);
    batteryRange = (TextView) findViewById(R.id.battery_range);
  }

  public void setRange(String range) {
    batteryRange.setText(range);
  }

  public void setBatteryLevel(double batteryLevel) {
    resetBattery();
    int index;
    // Bands: up to 20 gives 0, up to 40 gives 1, up to 60 gives 2, up to 80 gives 3, anything else
    // gives 4. For example, 55 gives index 2, so three cells are blue. Negative values fall into
    // band 0; values above 100 and NaN fall into band 4.
    if (batteryLevel <= 20) {
      index = 0;
    }
    else if (batteryLevel > 20 && batteryLevel <= 40) {
      index = 1;
    }
    else if (batteryLevel > 40 && batteryLevel <= 60) {
      index = 2;
    }
    else if (batteryLevel > 60 && batteryLevel <= 80) {
      index = 3;
    }
    else {
      index = 4;
    }
    colorCells(index);
  }

  private void colorCells(int index) {
    // The bound is inclusive, so the holder needs at least index+1 children, which means five
    // children for levels above 80.
    for (int i = 0; i <= index; i++) {
      batteryHolder.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.colorBaseBlue));
    }
  }

  private void resetBattery() {
    // Resets every child, so cells left over from a higher earlier level lose their colour.
    for (int i = 0; i < batteryHolder.getChildCount(); i++) {
      batteryHolder.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.colorH1Text));
    }
  }
}

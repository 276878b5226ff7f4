/*
 * Shows a star animation in a dialog-sized box on base_layout. A RelativeLayout layer, sized and
 * placed from WheelDialogLayout, holds a StarShowView whose show-begin and show-over listeners
 * receive this activity. The show starts in every onResume, so it plays again whenever the screen
 * returns to the front.
 */
package com.bridavio.xvpoker.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bridavio.xvpoker.R;

@SuppressLint("NewApi")
public class WheelDialogActivity extends BaseActivity
{
  com.bridavio.xvpoker.view.StarShowView dialogView;
  RelativeLayout baseLayout;
  RelativeLayout dialogLayer;
  /**
   * Starts true, and finish() is the only place here that sets it false.
   */
  boolean running = true;
  /**
   * Created when the activity is constructed and bound to the same activity as the view listeners.
   */
  Handler handler = new WheelDialogLightHandler(this);
  int counter;
  private void buildLayout() { addDialogLayer();
    addDialogView();
  }

  private void addDialogLayer()
  {
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
      com.bridavio.xvpoker.view.layout.WheelDialogLayout.boxWidth, 
      com.bridavio.xvpoker.view.layout.WheelDialogLayout.boxHeight);
    this.dialogLayer = new RelativeLayout(this);
    this.dialogLayer.setX(com.bridavio.xvpoker.view.layout.WheelDialogLayout.boxX);
    this.dialogLayer.setY(com.bridavio.xvpoker.view.layout.WheelDialogLayout.topY);
    this.dialogLayer.setLayoutParams(params);
    this.baseLayout.addView(this.dialogLayer);
  }

  private void addDialogView() {
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
      com.bridavio.xvpoker.view.layout.WheelDialogLayout.boxWidth, 
      com.bridavio.xvpoker.view.layout.WheelDialogLayout.boxHeight);
    this.dialogView = new com.bridavio.xvpoker.view.StarShowView(this);
    this.dialogView.setLayoutParams(params);
    this.dialogView.setOnShowBeginListener(new WheelDialogDataProvider(this));
    this.dialogView.setOnShowOverListener(new WheelDialogStarter(this));
    this.dialogLayer.addView(this.dialogView);
  }
  @Override
  public void finish() {
    this.running = false;
    super.finish();
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.base_layout);
    this.baseLayout = ((RelativeLayout)findViewById(R.id.baseLayout));
    buildLayout();
  }

  @Override
  public void onResume() {
    // dialogView is built in onCreate, which runs before the first onResume, so it is set by this
    // point.
    this.dialogView.startShow();
    super.onResume();
  }
}

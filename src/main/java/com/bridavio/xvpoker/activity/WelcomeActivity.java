/*
 * Start screen that maps taps on four horizontal bands at the right edge to actions. onCreate
 * scales the band bounds to the current screen from a 640 by 960 design and stores the shared
 * registry and settings. It then runs the myAd and glmob setup calls with this activity. On each
 * lift of a touch, the first band opens LobbyActivity and the other three each show a dialog, all
 * after playing a menu sound.
 */
package com.bridavio.xvpoker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.bridavio.xvpoker.CardApplication;
import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.data.ComponentRegistry;
import com.bridavio.xvpoker.data.SoundSettings;
import com.bridavio.xvpoker.display.ScreenSize;
import com.crformeout.gl.glmob;
import com.crformeout.gl.myAd;

/**
 * Activity for the first startup of the application
 */
public class WelcomeActivity extends BaseActivity {


	public static ComponentRegistry dataManager;
	float designWidth=640f;
	float designHeight=960f;
	int touchLeft=0;
	int firstTop=0,firstBottom=0;
	int secondTop=0,secondBottom=0;
	int thirdTop=0,thirdBottom=0;
	int fourthTop=0,fourthBottom=0;
	
	/**
	 * show an information dialog
	 * @param msg
	 * @param title
	 */
	private void showMessageDialog(String msg,String title)
	{
		int imageId=R.drawable.dialog_ok;
		ConfirmDialogBuilder tDialog = new ConfirmDialogBuilder(this);
		tDialog.setTitle(title).setMessage(msg).setPositiveButton(imageId, new WelcomeDismissListener(this));
	    tDialog.create().show();
	}
	
	/**
	 * Calculate boundaries for touch area
	 *
	 */
	public void computeTouchBounds()
	{
		 // The width is scaled by designHeight and the heights by designWidth, so the 960 by 640
		 // design is treated as landscape. For example, a width of 1920 gives touchLeft
		 // 1920/960*713 = 1426, and a height of 1280 gives firstTop 190 and firstBottom 384.
		 touchLeft=(int)(ScreenSize.width/designHeight*713f);
		 firstTop=(int)(ScreenSize.height/designWidth*95f);
		 firstBottom=(int)(ScreenSize.height/designWidth*192f);
		 secondTop=(int)(ScreenSize.height/designWidth*207f);
		 secondBottom=(int)(ScreenSize.height/designWidth*298f);
		 thirdTop=(int)(ScreenSize.height/designWidth*313f);
		 thirdBottom=(int)(ScreenSize.height/designWidth*409f);
		 fourthTop=(int)(ScreenSize.height/designWidth*434f);
		 fourthBottom=(int)(ScreenSize.height/designWidth*528f);
	}
	
	/**
	 * do routine setup for the application
	 */
	@Override
	 protected void onCreate(Bundle savedInstanceState)
	 {
		System.out.println("welcomeActivity onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The bounds are only computed here, from ScreenSize at creation time.
		computeTouchBounds();
		dataManager = ComponentRegistry.getInstance();
		settings= (SoundSettings)dataManager.get("setData");

		myAd.InitCount(this);	
		glmob.interfaceGlMob(this);
		myAd.InitAd(this);
	 }
	
	
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first back press, not key repeats, stops the music. The event is still passed
	    // on, so the default back handling runs too.
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	    	CardApplication.musicPlayer.stop();
		}
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Runs on every touch event of any action, before the action is checked.
		myAd.ShowAd();
		if(event.getAction()==MotionEvent.ACTION_UP)
      	{
		   int x=(int)event.getX();
		   int y=(int)event.getY();
			// The comparisons are strict, so a tap exactly on touchLeft or on a band edge matches
			// no band.
			if(x>touchLeft&&y<firstBottom&&y>firstTop)
			{
				soundManager.playResource(R.raw.special_menu, 1, 0);
				Intent intent=new Intent();
				intent.setClass(WelcomeActivity.this, LobbyActivity.class);
			 	startActivity(intent);
			}
			if(x>touchLeft&&y<secondBottom&&y>secondTop)
			{
				soundManager.playResource(R.raw.special_menu, 1, 0);
				showMessageDialog("暂未开放", "更多游戏");
			}
			if(x>touchLeft&&y<thirdBottom&&y>thirdTop)
			{
				soundManager.playResource(R.raw.special_menu, 1, 0);
				showMessageDialog("暂未开放", "免费注册");
			}
			if(x>touchLeft&&y<fourthBottom&&y>fourthTop)
			{
				soundManager.playResource(R.raw.special_menu, 1, 0);
				showMessageDialog("暂未开放", "找回游戏");
			}
      	}
	    // Returns true for every event, including those outside the bands, so all touches are
	    // treated as consumed.
	    return true;
	}
	
}

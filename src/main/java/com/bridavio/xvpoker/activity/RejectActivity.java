/*
 * Shows a fixed dialog with a framed background and a close button, both placed from RejectLayout
 * values. onCreate sets the base layout and finds its root, then adds the background before the
 * close button, so the button draws on top. Clicks on the button are handed to RejectCloseListener
 * with this activity.
 */
package com.bridavio.xvpoker.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.view.layout.RejectLayout;

/**
 * Show the reject dialog
 */
@SuppressLint("NewApi")
public class RejectActivity extends BaseActivity {

	RelativeLayout baseLayout;
	Handler handler=new Handler();
	Runnable retryRunnable=new RejectFinishTask(this);
	
	/**
	 * Load the dialog background
	 */
	@SuppressWarnings("deprecation")
	private void addBackground() {

		final ImageView table = new ImageView(this);

		// This uses the same RejectLayout frame position and size as the photo reject graphic.
		table.setBackgroundResource(R.drawable.jiesuokuang);
		table.setX(RejectLayout.frameX);
		table.setY(RejectLayout.frameY);
		ViewGroup.LayoutParams tableParams = new ViewGroup.LayoutParams(RejectLayout.frameWidth, RejectLayout.frameHeight);
		table.setLayoutParams(tableParams);

		baseLayout.addView(table);
	}
	
	/**
	 * Add the close button for the view
	 */
	private void addCloseButton() {

		Button newButton = new Button(this);

		newButton.setBackgroundResource(R.drawable.erro);
		newButton.setX(RejectLayout.closeButtonX);
		newButton.setY(RejectLayout.closeButtonY);
		// The button is square, with closeButtonSize used for both its width and its height.
		ViewGroup.LayoutParams buttonParams = new ViewGroup.LayoutParams(RejectLayout.closeButtonSize, RejectLayout.closeButtonSize);
		newButton.setLayoutParams(buttonParams);
		newButton.setOnClickListener(new RejectCloseListener(this));

		baseLayout.addView(newButton);

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.base_layout);
		// baseLayout must be set here, before the add methods run, because both of them append to
		// it.
		baseLayout = (RelativeLayout) findViewById(R.id.baseLayout);
		
		addBackground();
		addCloseButton();
	}

}

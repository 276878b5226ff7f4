/*
 * Shows a photo reject frame with a close button and a checkpoint image chosen from the "level"
 * intent extra. onCreate sets the base layout, then adds the frame, the close button and the
 * checkpoint image. Each piece takes its position and size from RejectLayout, and the close button
 * hands its clicks to PhotoRejectCloseListener.
 */
package com.bridavio.xvpoker.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.view.layout.RejectLayout;

/**
 * Show the photo reject dialog
 */
@TargetApi(11)
public class PhotoRejectActivity extends BaseActivity {

	RelativeLayout baseLayout;

	/**
	 * Get the level integer and set background for the view
	 */
	private void setCheckpointBackground(View iconView)
	{
		Intent levelData = getIntent();
		// When the intent has no "level" extra, the default of 5 falls through to the last branch
		// and gives checkpoint_04.
		int level=levelData.getIntExtra("level", 5);

		if(level==1)
		{
			iconView.setBackgroundResource(R.drawable.checkpoint_01);
		}
		else if(level==2)
		{
			iconView.setBackgroundResource(R.drawable.checkpoint_02);
		}
		else if(level==3)
		{
			iconView.setBackgroundResource(R.drawable.checkpoint_03);
		}
		else
		{
			iconView.setBackgroundResource(R.drawable.checkpoint_04);
		}
	}

	/**
	 * Add the checkpoint image
	 */
	@SuppressWarnings("deprecation")
	private void addCheckpointImage() {

		final ImageView iconView = new ImageView(this);
		setCheckpointBackground(iconView);
		iconView.setX(RejectLayout.checkpointX);
		iconView.setY(RejectLayout.checkpointY);

		ViewGroup.LayoutParams imageParams = new ViewGroup.LayoutParams(RejectLayout.checkpointWidth, RejectLayout.checkpointHeight);
		iconView.setLayoutParams(imageParams);

		baseLayout.addView(iconView);
	}

	/**
	 * Add the photo reject graphic
	 */
	@SuppressWarnings("deprecation")
	private void addRejectPhoto() {

		final ImageView photoImage = new ImageView(this);

		photoImage.setBackgroundResource(R.drawable.photo_reject);
		photoImage.setX(RejectLayout.frameX);
		photoImage.setY(RejectLayout.frameY);
		ViewGroup.LayoutParams tableParams = new ViewGroup.LayoutParams(RejectLayout.frameWidth, RejectLayout.frameHeight);
		photoImage.setLayoutParams(tableParams);

		baseLayout.addView(photoImage);
	}

	/**
	 * Add the close button for the view
	 */
	private void addCloseButton() {

		Button newButton = new Button(this);

		newButton.setBackgroundResource(R.drawable.erro);
		newButton.setX(RejectLayout.closeButtonX);
		newButton.setY(RejectLayout.closeButtonY);
		// The button is square, using closeButtonSize for both its width and its height.
		ViewGroup.LayoutParams buttonParams = new ViewGroup.LayoutParams(RejectLayout.closeButtonSize, RejectLayout.closeButtonSize);
		newButton.setLayoutParams(buttonParams);
		newButton.setOnClickListener(new PhotoRejectCloseListener(this));

		baseLayout.addView(newButton);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.base_layout);
		baseLayout = (RelativeLayout) findViewById(R.id.baseLayout);

		// The order of addition sets the stacking: the checkpoint image is added last, so it draws
		// over the frame and the close button where they overlap.
		addRejectPhoto();
		addCloseButton();
		addCheckpointImage();
	}

}

/*
 * Builds a daily login reward screen and pays the pending reward when asked. onCreate first pulls
 * the shared login and player objects from ComponentRegistry, then builds the view, then takes the
 * lobby handler from the application. addDayItems asks rewardImageName for one tile image per day,
 * for days 1 to 7. grantReward credits the coins and updates the title. It then posts messages to
 * the lobby handler, records today as rewarded and shows a confirmation dialog.
 */
package com.bridavio.xvpoker.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bridavio.xvpoker.CardApplication;
import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.data.ComponentRegistry;
import com.bridavio.xvpoker.data.LoginRewardManager;
import com.bridavio.xvpoker.data.PlayerProfile;
import com.bridavio.xvpoker.render.CardDrawer;
import com.bridavio.xvpoker.view.layout.ChipLayout;

/**
 * View for the daily reward state
 */
@SuppressLint("NewApi")
public class LoginRewardActivity extends BaseActivity {

	/**
	 * Root layout that every add method appends to; it is only set in initLayout, so the add
	 * methods must not run before it.
	 */
	private RelativeLayout main;
	private ComponentRegistry registry;
	LoginRewardManager loginData;
	private PlayerProfile playerData;

    /**
     * Assigned at the end of onCreate, after the layout is built, so grantReward relies on being
     * called only once onCreate has returned.
     */
    private LobbyHandler messageHandler;	//handler of the application activity
    private CardApplication cardApplication;


	/**
	 * Load view for the reward state
	 */
	private void initLayout(Context context) {

		setContentView(R.layout.base_layout);

		main = (RelativeLayout) findViewById(R.id.baseLayout);

		// Views are added in this order so the background sits under the buttons and the day
		// tiles, which are drawn later and so on top.
		addBackground();
		addCloseButton();
		addRewardButton();
		addDayItems();
	}

	void showMessageDialog(String msg, String title)
	{
		int imageId=R.drawable.dialog_ok;
		ConfirmDialogBuilder tDialog = new ConfirmDialogBuilder(this);
		tDialog.setTitle(title).setMessage(msg).setPositiveButton(imageId, new RewardDialogListener(this));
		tDialog.create().show();
	}

	/**
     * load objects that should be kept persistent over the application
     */
	private void loadData()
	{
		registry = ComponentRegistry.getInstance();
        loginData=(LoginRewardManager)registry.get("loginData");
        playerData=(PlayerProfile)registry.get("playerData");
	}

	/**
	 * Award the coins
	 */
	final void grantReward()
	{
        // The pending amount is read before recordToday runs, because the dialog and the wallet
        // update both use this value.
        int coins=loginData.getPendingReward();
        int wallet=playerData.addCoins(coins, true);
        // The title is captured before updateTitle so a change can be detected; message 1 is only
        // sent when the new title is non-null and differs from the old one.
        String oldTitle=playerData.getTitle();
        String title=playerData.updateTitle();
        if(title!=null&&!title.equals(oldTitle))
		{
			Message msg = messageHandler.obtainMessage();
	        msg.what=1;
	        Bundle b=new Bundle();
	        b.putString("designation", title);
	        msg.setData(b);
	    	messageHandler.sendMessage(msg);
		}

		// Message 2 carries the wallet total returned by addCoins and is sent on every grant,
		// whether or not the title changed.
		Message msg = messageHandler.obtainMessage();
        msg.what=2;
        Bundle b=new Bundle();
        b.putInt("coin", wallet);
        msg.setData(b);
    	messageHandler.sendMessage(msg);

    	// Marks today as rewarded only after the coins and messages have gone out.
    	loginData.recordToday();

		showMessageDialog("获得"+coins+"金币", "恭喜您");
	}

	/**
	 * Get the image name for the daily reward tab
	 */
	public String rewardImageName(int task, int loginDayCount, int rewardDayCount, boolean rewardFinished)
	{
		// For example, task 3 with loginDayCount 5 and rewardDayCount 2, not finished, gives
		// "color_03.png"; once finished it gives "yilingqu.png"; task 6 gives "gray_06.png" in
		// both cases.
		String image = "";
		if (rewardFinished) {
			if (task <= loginDayCount)
				image = "yilingqu.png";
			else
				image = "gray_0" + task + ".png";
		} else {
			// Before today's reward is taken, days up to rewardDayCount use the collected image,
			// and logged days after that use the colour image.
			if (task <= rewardDayCount)
				image = "yilingqu.png";
			else if (task <= loginDayCount)
				image = "color_0" + task + ".png";
			else
				image = "gray_0" + task + ".png";
		}
		return image;
	}

	/**
	 * Load the dialog background
	 */
	@SuppressWarnings("deprecation")
	public void addBackground() {

		final ImageView table = new ImageView(this);
		final ViewGroup.LayoutParams tableParams = new ViewGroup.LayoutParams(ChipLayout.boardWidth, ChipLayout.boardHeight);

		setBackground(this, table, R.drawable.reward_bg, Bitmap.Config.ARGB_8888);
		table.setX(ChipLayout.boardX);
		table.setY(ChipLayout.boardY);
		table.setLayoutParams(tableParams);

		main.addView(table);
	}

	/**
	 * Add the reward button
	 */
	@SuppressWarnings("deprecation")
	public void addRewardButton() {

		final ViewGroup.LayoutParams buttonParams = new ViewGroup.LayoutParams(ChipLayout.titleWidth, ChipLayout.titleHeight);

		Button newButton = new Button(this);
		setBackground(this, newButton, R.drawable.reward_bottom, Bitmap.Config.ARGB_8888);
		newButton.setX(ChipLayout.titleX);
		newButton.setY(ChipLayout.titleY);
		newButton.setLayoutParams(buttonParams);
		newButton.setOnClickListener(new RewardClickListener(this));

		main.addView(newButton);
	}

	/**
	 * Add the close button
	 */
	public void addCloseButton() {

		final ViewGroup.LayoutParams buttonParams = new ViewGroup.LayoutParams(ChipLayout.barHeight, ChipLayout.barHeight);

		Button newButton = new Button(this);
		newButton.setBackgroundResource(R.drawable.erro);
		newButton.setX(ChipLayout.barX);
		newButton.setY(ChipLayout.barY);
		newButton.setLayoutParams(buttonParams);
		newButton.setOnClickListener(new LoginRewardCloseListener(this));

		main.addView(newButton);
	}

	/**
	 * Add items to the dialog
	 */
	public void addDayItems() {

		final ViewGroup.LayoutParams dayParams = new ViewGroup.LayoutParams(ChipLayout.dayWidth, ChipLayout.dayHeight);
		final ViewGroup.LayoutParams dayTextParams = new ViewGroup.LayoutParams(ChipLayout.dayWidth, ChipLayout.dayLabelHeight);

		String dayPath, name;
		int topX = ChipLayout.rowOneStartX;
		// All three counts are read once, so every tile reflects the same snapshot of loginData.
		int loginDayCount = loginData.getLoginDayCount();
		int rewardDayCount = loginData.getRewardDayCount();
		boolean rewardFinished = loginData.isRewardedToday();
		// Row one holds days 1 to 4. Each day label is placed directly below its tile, offset by
		// dayHeight.
		for (int i = 1; i < 5; i++) {
			name = rewardImageName(i, loginDayCount, rewardDayCount, rewardFinished);
			ImageView newImage = new ImageView(this);
			CardDrawer.setBackgroundFromAsset(this, newImage, name);
			newImage.setX(topX);
			newImage.setY(ChipLayout.rowOneTopY);
			newImage.setLayoutParams(dayParams);
			main.addView(newImage);

			dayPath = "day_0" + i + ".png";
			ImageView dayText = new ImageView(this);
			CardDrawer.setBackgroundFromAsset(this, dayText, dayPath);
			dayText.setX(topX);
			dayText.setY(ChipLayout.rowOneTopY + ChipLayout.dayHeight);
			dayText.setLayoutParams(dayTextParams);
			main.addView(dayText);

			// Each step moves x by one tile width plus the gap, so tile i in row one starts at
			// rowOneStartX + (i-1)*(dayWidth+dayGap).
			topX += ChipLayout.dayWidth + ChipLayout.dayGap;
		}

		topX = ChipLayout.rowTwoStartX;
		// Row two holds days 5 to 7, with x restarting from rowTwoStartX.
		for (int i = 5; i < 8; i++) {
			name = rewardImageName(i, loginDayCount, rewardDayCount, rewardFinished);
			ImageView newImage = new ImageView(this);
			CardDrawer.setBackgroundFromAsset(this, newImage, name);
			newImage.setX(topX);
			newImage.setY(ChipLayout.rowTwoTopY);
			newImage.setLayoutParams(dayParams);
			main.addView(newImage);

			dayPath = "day_0" + i + ".png";
			ImageView dayText = new ImageView(this);
			CardDrawer.setBackgroundFromAsset(this, dayText, dayPath);
			dayText.setX(topX);
			dayText.setY(ChipLayout.rowTwoTopY + ChipLayout.dayHeight);
			dayText.setLayoutParams(dayTextParams);
			main.addView(dayText);

			topX += ChipLayout.dayWidth + ChipLayout.dayGap;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// loadData must run before initLayout, because addDayItems reads loginData while it builds
		// the tiles.
		loadData();
		initLayout(this);
		
		cardApplication = (CardApplication) getApplication();
		messageHandler = cardApplication.getLobbyHandler();	
	}
}

/*
 * Builds the poker lobby screen entirely in code and reads the player's saved progress to decide
 * which tabs and opponent portraits appear unlocked. onCreate first loads PlayerProfile,
 * SoundSettings and LevelProgress through the ComponentRegistry singleton, then runs every
 * layoutAll, then setupLayout, whose helpers place each view on one RelativeLayout at absolute X/Y
 * positions taken from LobbyLayout. The opponent row is built inside a bottom panel that starts
 * hidden. Click handling is passed to listener objects that receive this activity. Last, a
 * LobbyHandler is created and handed to the CardApplication.
 */
package com.bridavio.xvpoker.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridavio.xvpoker.CardApplication;
import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.render.AssetsUtil;
import com.bridavio.xvpoker.view.layout.WheelDialogLayout;
import com.bridavio.xvpoker.view.layout.ChipLayout;
import com.bridavio.xvpoker.view.layout.LevelDecreeLayout;
import com.bridavio.xvpoker.view.layout.LobbyLayout;
import com.bridavio.xvpoker.view.layout.MainLayout;
import com.bridavio.xvpoker.view.layout.RejectLayout;
import com.bridavio.xvpoker.view.layout.TopLayout;

/**
 * The class-wide NewApi suppression stops lint from flagging API-level calls such as setX and
 * setY, which every builder method here uses.
 */
@SuppressLint("NewApi")
public class LobbyActivity extends BaseActivity {
	// 根布局
	private RelativeLayout rootLayout;
	// 顶部TAB栏
	ImageView tabYongdou;
	ImageView tabBipai;
	ImageView tabJinbang;
	ImageView tabHuashan;
	// 头像
	ImageView avatarView;
	// 4个对手
	ImageView opponentSlot1;
	ImageView opponentSlot2;
	ImageView opponentSlot3;
	ImageView opponentSlot4;
	/**
	 * landlordSlot carries tag 0 and always gets the same colour drawable, with no level check,
	 * unlike the four opponent slots.
	 */
	ImageView landlordSlot;
	// 姓名
	TextView nameText;
	// 筹码
	TextView coinsText;
	// 对手选择面板
	RelativeLayout bottomPanel;
	// LobbyData
	com.bridavio.xvpoker.data.LevelProgress lobbyData;
	// playerData
	com.bridavio.xvpoker.data.PlayerProfile playerData;
	// 关卡数
	int levelReached = 0;
	// dataStore
	private com.bridavio.xvpoker.data.ComponentRegistry dataStore;
	// 开始游戏
	GameClickListener quickStartListener = null;
	// 大厅回调
	private LobbyHandler lobbyHandler = null;
	// app
	private CardApplication app;

	// ------------------------------------------------------------
	// 顶部TAB栏
	private void addTabRow(int level) {
		// One LevelClickListener serves all four tabs, which differ only by their Integer tag 1 to
		// 4. Each tab starts one tabWidth plus tabGap right of the previous one: with tabGap 10
		// and tabWidth 100 the tabs sit at x 10, 120, 230 and 340.
		LevelClickListener tabTouchHandler = new LevelClickListener(this);
		int buttonX = LobbyLayout.tabGap;
		int buttonY = LobbyLayout.tabY;
		int buttonW = LobbyLayout.tabWidth;
		int buttonH = LobbyLayout.tabHeight;
		
		// All four tabs share this single LayoutParams instance, so they always have identical
		// size.
		ViewGroup.LayoutParams tabParams = new ViewGroup.LayoutParams(buttonW, buttonH);
		// (1) 涌斗
		tabYongdou = new ImageView(this);
		setBackground(this, tabYongdou, R.drawable.yongdou, Config.ARGB_4444);
		tabYongdou.setX(buttonX);
		tabYongdou.setY(buttonY);
		tabYongdou.setLayoutParams(tabParams);
		tabYongdou.setTag(Integer.valueOf(1));
		tabYongdou.setOnClickListener(tabTouchHandler);
		rootLayout.addView(tabYongdou);

		// (2) 比牌
		buttonX = buttonX + buttonW + LobbyLayout.tabGap;
		tabBipai = new ImageView(this);
		// Tab n shows its colour image only when level is at least n. Level 2 gives coloured tabs
		// 1 and 2 and gray tabs 3 and 4. Tab 1 is never gray.
		if (level >= 2) {
			setBackground(this, tabBipai, R.drawable.bipai, Config.ARGB_4444);
		} else {
			setBackground(this, tabBipai, R.drawable.bipai_gray, Config.ARGB_4444);
		}
		tabBipai.setX(buttonX);
		tabBipai.setY(buttonY);
		tabBipai.setLayoutParams(tabParams);
		tabBipai.setTag(Integer.valueOf(2));
		tabBipai.setOnClickListener(tabTouchHandler);
		rootLayout.addView(tabBipai);
		
		// (3) 金榜
		buttonX = buttonX + buttonW + LobbyLayout.tabGap;
		tabJinbang = new ImageView(this);
		if (level >= 3) {
			setBackground(this, tabJinbang, R.drawable.jinbang, Config.ARGB_4444);
		} else {
			setBackground(this, tabJinbang, R.drawable.jinbang_gray, Config.ARGB_4444);
		}
		tabJinbang.setX(buttonX);
		tabJinbang.setY(buttonY);
		tabJinbang.setLayoutParams(tabParams);
		tabJinbang.setTag(Integer.valueOf(3));
		tabJinbang.setOnClickListener(tabTouchHandler);
		rootLayout.addView(tabJinbang);
		
		// (4) 华山
		buttonX = buttonX + buttonW + LobbyLayout.tabGap;
		tabHuashan = new ImageView(this);
		if (level >= 4) {
			setBackground(this, tabHuashan, R.drawable.huashan, Config.ARGB_4444);
		} else {
			setBackground(this, tabHuashan, R.drawable.huashan_gray, Config.ARGB_4444);
		}
		tabHuashan.setX(buttonX);
		tabHuashan.setY(buttonY);
		tabHuashan.setLayoutParams(tabParams);
		tabHuashan.setTag(Integer.valueOf(4));
		tabHuashan.setOnClickListener(tabTouchHandler);
		rootLayout.addView(tabHuashan);
	}

	// 根布局
	private void setupLayout(int level, Context context) {

		// Every later view is added straight to this layout and placed by setX/setY. Views added
		// later draw above earlier ones, so the call order in setupLayout and its helpers decides
		// stacking.
		rootLayout = new RelativeLayout(this);
		rootLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// The root background is passed ARGB_8888, while the tabs and wood frame are passed
		// ARGB_4444.
		setBackground(this, rootLayout, R.drawable.loddybg, Config.ARGB_8888);
		
		// 头部TAB栏
		addTabRow(level);
		// （5）开始游戏按钮
		addQuickStartButton();
		// （6）主面板
		buildMainPanel(context);
		// （6.2）底部人物栏
		addBottomPanel();
		// （7）隐藏底部人物栏
		bottomPanel.setVisibility(View.GONE);

		// Runs only after every child is attached, so the screen appears fully built.
		setContentView(rootLayout);
	}

	// ============================================================
	// (1) 恢复配置数据
	private void restoreData(com.bridavio.xvpoker.data.ComponentRegistry dataStore,
			com.bridavio.xvpoker.data.PlayerProfile playerData) {
		// LevelProgress.init runs on each restore, and its result is stored in the shared registry
		// under "lobbyData", where other code can look it up by that key.
		this.lobbyData = com.bridavio.xvpoker.data.LevelProgress.init(this);
		dataStore.put("lobbyData", lobbyData);

		// levelReached copies the level once. Slots 3 and 4 in addOpponentSlots test this copy,
		// while slots 1 and 2 call getLevel() directly.
		this.levelReached = lobbyData.getLevel();
	}

	// 显示信息
	void showMessage(String message, String title) {
		// The positive button takes a drawable resource id instead of a text label, and a
		// LobbyDialogDismissListener bound to this activity handles the press.
		ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
		builder.setTitle(title).setMessage(message).setPositiveButton(
				R.drawable.dialog_ok, new LobbyDialogDismissListener(this));
		builder.create().show();
	}

	// (4) 主面板
	private void buildMainPanel(Context context) {

		// (1) 木纹背景
		ImageView bgFrame = new ImageView(this);
		// The wood frame is added before the avatar, info and menu views, so it draws behind all
		// of them.
		setBackground(this, bgFrame, R.drawable.muwen_bg, Config.ARGB_4444);
		bgFrame.setX(LobbyLayout.woodX);
		bgFrame.setY(LobbyLayout.woodY);
		ViewGroup.LayoutParams frameParam = new ViewGroup.LayoutParams(
				LobbyLayout.woodWidth, LobbyLayout.woodHeight);
		bgFrame.setLayoutParams(frameParam);
		rootLayout.addView(bgFrame);
		// (2) 添加头像|相册
		addAvatarViews(context);
		// (3) 添加角色信息
		addPlayerInfo();
		// (4) 添加按钮
		addMenuButtons();
	}

	// ============================================================
	// 添加对手头像框
	private void addBossFrame(int opponentX, ViewGroup.LayoutParams oppParams,
			ViewGroup overlay) {

		// Each frame is added right after its slot and at the same position and size, so it draws
		// over the portrait.
		ImageView avatarFrame = new ImageView(this);
		setBackgroundAsset(this, avatarFrame, "boss_kuang.png");
		avatarFrame.setX(opponentX);
		avatarFrame.setY(LobbyLayout.opponentY);
		avatarFrame.setLayoutParams(oppParams);
		overlay.addView(avatarFrame);
	}

	// (6.1) 底部人物选择
	private void addOpponentSlots(ViewGroup container) {

		// These coordinates are relative to the container passed in (the bottom panel), not to the
		// root. Slots step by opponentSize plus opponentGap: with gap 8 and size 60, the five
		// slots sit at x 8, 76, 144, 212 and 280.
		int slotX = LobbyLayout.opponentGap;
		int slotY = LobbyLayout.opponentY;
		int slotW = LobbyLayout.opponentSize;
		int slotH = LobbyLayout.opponentSize;
		int gap = LobbyLayout.opponentGap;
		PhotoClickListener bossClickListener = new PhotoClickListener(this);

		// （1）地主
		ViewGroup.LayoutParams landparams = new ViewGroup.LayoutParams(slotW, slotH);
		this.landlordSlot = new ImageView(this);
		this.landlordSlot.setTag(0);
		this.landlordSlot.setBackgroundResource(R.drawable.ldizhu_color);
		this.landlordSlot.setX(slotX);
		this.landlordSlot.setY(slotY);
		this.landlordSlot.setLayoutParams(landparams);
		landlordSlot.setOnClickListener(bossClickListener);
		container.addView(this.landlordSlot);
		addBossFrame(slotX, landparams, container);
		
		// （2）BOSS1
		slotX = slotX + gap + slotW;
		ViewGroup.LayoutParams bossparams1 = new ViewGroup.LayoutParams(slotW, slotH);
		opponentSlot1 = new ImageView(this);
		opponentSlot1.setTag(1);
		// Slot 1 shows its portrait from level 2 up and slot 2 from level 3 up. Both read the live
		// lobbyData value.
		if (lobbyData.getLevel() > 1) {
			setBackgroundAsset(this, opponentSlot1, "touxiang6.png");
		} else {
			setBackgroundAsset(this, opponentSlot1, "boss1_gray.png");
		}
		opponentSlot1.setX(slotX);
		opponentSlot1.setY(slotY);
		opponentSlot1.setLayoutParams(bossparams1);
		opponentSlot1.setOnClickListener(bossClickListener);
		container.addView(opponentSlot1);
		addBossFrame(slotX, bossparams1, container);

		// （3）BOSS2
		slotX = slotX + gap + slotW;
		ViewGroup.LayoutParams bossparams2 = new ViewGroup.LayoutParams(slotW, slotH);
		opponentSlot2 = new ImageView(this);
		opponentSlot2.setTag(2);

		if (lobbyData.getLevel() > 2) {
			setBackgroundAsset(this, opponentSlot2, "touxiang12.png");
		} else {
			setBackgroundAsset(this, opponentSlot2, "boss2_gray.png");
		}
		opponentSlot2.setX(slotX);
		opponentSlot2.setY(slotY);
		opponentSlot2.setLayoutParams(bossparams2);
		opponentSlot2.setOnClickListener(bossClickListener);
		container.addView(opponentSlot2);
		addBossFrame(slotX, bossparams2, container);
		
		// （4）BOSS3
		slotX = slotX + gap + slotW;
		ViewGroup.LayoutParams bossparams3 = new ViewGroup.LayoutParams(slotW, slotH);
		opponentSlot3 = new ImageView(this);
		opponentSlot3.setTag(3);

		// Slot 3 unlocks from levelReached 4 up.
		if (levelReached > 3) {
			setBackgroundAsset(this, opponentSlot3, "touxiang18.png");
		} else {
			setBackgroundAsset(this, opponentSlot3, "boss3_gray.png");
		}
		opponentSlot3.setX(slotX);
		opponentSlot3.setY(slotY);
		opponentSlot3.setLayoutParams(bossparams3);
		opponentSlot3.setOnClickListener(bossClickListener);
		container.addView(opponentSlot3);
		addBossFrame(slotX, bossparams3, container);
		
		// （5）BOSS4
		slotX = slotX + gap + slotW;
		ViewGroup.LayoutParams bossparams4 = new ViewGroup.LayoutParams(slotW, slotH);
		opponentSlot4 = new ImageView(this);
		opponentSlot4.setTag(4);

		// Slot 4 is coloured only when levelReached is exactly 4 and isAllPass() is true. Any
		// other combination shows the gray image.
		if (levelReached == 4) {
			if (lobbyData.isAllPass()) {
				setBackgroundAsset(this, opponentSlot4, "touxiang24.png");
			} else {
				setBackgroundAsset(this, opponentSlot4, "boss4_gray.png");
			}
		} else {
			setBackgroundAsset(this, opponentSlot4, "boss4_gray.png");
		}
		opponentSlot4.setX(slotX);
		opponentSlot4.setY(slotY);
		opponentSlot4.setLayoutParams(bossparams4);
		opponentSlot4.setOnClickListener(bossClickListener);
		container.addView(opponentSlot4);
		addBossFrame(slotX, bossparams4, container);

	}

	// (4.3) 添加开始游戏按钮
	private void addQuickStartButton() {

		int x = LobbyLayout.quickStartX;
		int y = LobbyLayout.quickStartY;

		int w = LobbyLayout.quickStartWidth;
		int h = LobbyLayout.quickStartHeight;

		Button quickStart = new Button(this);
		quickStart.setBackgroundResource(R.drawable.quickstart_button);
		quickStart.setX(x);
		quickStart.setY(y);
		ViewGroup.LayoutParams takeParams = new ViewGroup.LayoutParams(w, h);
		quickStart.setLayoutParams(takeParams);
		rootLayout.addView(quickStart);

		// quickStartListener is only assigned in onCreate, before setupLayout runs. If this ran
		// earlier, a null listener would be set and the button would do nothing.
		quickStart.setOnClickListener(quickStartListener);
	}

	// (4.3) 添加头像|相册
	private void addAvatarViews(Context context) {

		// 头像
		avatarView = new ImageView(this);
		// The profile's photo string is used directly as an asset file name.
		String photo = playerData.getPhoto();
		setBackgroundAsset(context, avatarView, photo);
		avatarView.setX(LobbyLayout.avatarX);
		avatarView.setY(LobbyLayout.avatarY);
		ViewGroup.LayoutParams avatarParams = new ViewGroup.LayoutParams(
				LobbyLayout.avatarSize, LobbyLayout.avatarSize);
		avatarView.setLayoutParams(avatarParams);
		avatarView.setOnClickListener(new ToggleMenuClickListener(this));
		rootLayout.addView(avatarView);

		// 更换头像图标
		int updateX = LobbyLayout.photoIconX;
		int updateY = LobbyLayout.photoIconY;
		int updateW = LobbyLayout.avatarSize;
		int updateH = LobbyLayout.photoIconHeight;

		// The change-photo icon has the same width as the avatar and no click listener of its own.
		// The avatar itself carries the ToggleMenuClickListener.
		ImageView updatePhoto = new ImageView(this);
		updatePhoto.setBackgroundResource(R.drawable.update_photo);
		updatePhoto.setX(updateX);
		updatePhoto.setY(updateY);

		ViewGroup.LayoutParams updateParam = new ViewGroup.LayoutParams(updateW, updateH);
		updatePhoto.setLayoutParams(updateParam);
		rootLayout.addView(updatePhoto);
		
		// (3) 头像木框
		ImageView mengban = new ImageView(this);
		// Added after the avatar at the same position and size, so this frame image is drawn on
		// top of the photo.
		mengban.setBackgroundResource(R.drawable.mukuang_bg);
		mengban.setX(LobbyLayout.avatarX);
		mengban.setY(LobbyLayout.avatarY);
		ViewGroup.LayoutParams mengbanParams = new ViewGroup.LayoutParams(
				LobbyLayout.avatarSize, LobbyLayout.avatarSize);
		mengban.setLayoutParams(mengbanParams);
		rootLayout.addView(mengban);

	}

	// 初始化数据
	private void initData() {
		// loadData must run first, because restoreData needs the dataStore field it sets.
		loadData();
		restoreData(dataStore, playerData);
	}

	// (1) 加载数据
	private void loadData() {
		// Each object is fetched from the registry by a string key. When a key returns null, a
		// fresh object is built with init(this).
		dataStore = com.bridavio.xvpoker.data.ComponentRegistry.getInstance();
		playerData = (com.bridavio.xvpoker.data.PlayerProfile) dataStore.get("playerData");
		
		if (playerData == null) {
			playerData = com.bridavio.xvpoker.data.PlayerProfile.init(this);
		}
		
		// The settings field is filled from the "setData" entry, with the same fall-back to init
		// when that entry is missing.
		settings = (com.bridavio.xvpoker.data.SoundSettings) dataStore
				.get("setData");
		if (settings == null) {
			settings = com.bridavio.xvpoker.data.SoundSettings.init(this);
		}
	}

	private void initViewResources() {

		// Runs before setupLayout, whose builder methods read LobbyLayout's static positions and
		// sizes.
		LobbyLayout.layoutAll();
		LevelDecreeLayout.layoutAll();
		RejectLayout.layoutAll();
		ChipLayout.layoutAll();
		MainLayout.layoutAll();
		TopLayout.layoutAll();
		WheelDialogLayout.layoutAll();
	}

	private void addPlayerInfo() {

		// 人物图标
		ImageView avatarView = new ImageView(this);
		// This local avatarView shadows the field of the same name, so the field set in
		// addAvatarViews is left untouched here.
		avatarView.setBackgroundResource(R.drawable.peole);
		avatarView.setX(LobbyLayout.infoIconX);
		avatarView.setY(LobbyLayout.infoIconY);

		ViewGroup.LayoutParams avatarParams = new ViewGroup.LayoutParams(
				LobbyLayout.infoIconWidth, LobbyLayout.infoIconHeight);
		avatarView.setLayoutParams(avatarParams);
		rootLayout.addView(avatarView);

		// 金币
		int coinIconY = LobbyLayout.infoIconY + LobbyLayout.infoIconHeight
				+ LobbyLayout.infoRowGap;

		// The coin icon sits one icon height plus infoRowGap below the person icon. With infoIconY 20,
		// infoIconHeight 30 and infoRowGap 5, it lands at y 55.
		ImageView coinIcon = new ImageView(this);
		coinIcon.setBackgroundResource(R.drawable.jinbi);
		coinIcon.setX(LobbyLayout.infoIconX);
		coinIcon.setY(coinIconY);

		ViewGroup.LayoutParams coinIconParams = new ViewGroup.LayoutParams(
				LobbyLayout.infoIconWidth, LobbyLayout.infoIconHeight);
		coinIcon.setLayoutParams(coinIconParams);
		rootLayout.addView(coinIcon);

		// (3) 名字
		int nameY = LobbyLayout.nameY;
		int nameX = LobbyLayout.nameX;
		int nameH = LobbyLayout.nameHeight;
		int nameW = LobbyLayout.nameWidth;

		ImageView nameBg = new ImageView(this);
		nameBg.setBackgroundResource(R.drawable.name_bg);
		nameBg.setX(nameX);
		nameBg.setY(nameY);

		ViewGroup.LayoutParams nameParm = new ViewGroup.LayoutParams(nameW, nameH);
		nameBg.setLayoutParams(nameParm);
		rootLayout.addView(nameBg);
		
		// （4）名字文本
		nameText = new TextView(this);
		// The TextView uses the exact bounds of nameBg so the text sits on that image. The leading
		// space in the text keeps it off the left edge, and CENTER_VERTICAL centres it vertically.
		nameText.setX(nameX);
		nameText.setY(nameY);
		ViewGroup.LayoutParams nameViewParam = new ViewGroup.LayoutParams(nameW, nameH);
		nameText.setLayoutParams(nameViewParam);
		nameText.setText(" " + playerData.getTitle());
		nameText.setGravity(Gravity.CENTER_VERTICAL);
		rootLayout.addView(nameText);
		
		// (5) 筹码部分
		int chipY = nameY + nameH + LobbyLayout.infoRowGap;

		// The chip row reuses the name_bg image one nameHeight plus infoRowGap below the name.
		// With nameY 40, nameHeight 25 and infoRowGap 5, chipY is 70.
		ImageView chipLabel = new ImageView(this);
		chipLabel.setBackgroundResource(R.drawable.name_bg);
		chipLabel.setX(nameX);
		chipLabel.setY(chipY);
		ViewGroup.LayoutParams labelParams = new ViewGroup.LayoutParams(
				LobbyLayout.nameWidth, LobbyLayout.nameHeight);
		chipLabel.setLayoutParams(labelParams);
		rootLayout.addView(chipLabel);

		coinsText = new TextView(this);
		coinsText.setX(nameX);
		coinsText.setY(chipY);
		ViewGroup.LayoutParams chipParams = new ViewGroup.LayoutParams(
				LobbyLayout.nameWidth, LobbyLayout.nameHeight);
		coinsText.setLayoutParams(chipParams);
		// The coin count is read once here. The text does not change unless other code sets
		// coinsText later.
		coinsText.setText(" " + playerData.readCoins());
		coinsText.setGravity(Gravity.CENTER_VERTICAL);
		rootLayout.addView(coinsText);
	}

	// (4.7) 添加菜单按钮
	private void addMenuButtons() {

		int x = LobbyLayout.menuX;
		int y = LobbyLayout.menuY;

		int w = LobbyLayout.menuButtonWidth;
		int h = LobbyLayout.menuButtonHeight;

		int gap = LobbyLayout.menuGap;

		// （1）登录奖励按钮
		ViewGroup.LayoutParams buttonParams = new ViewGroup.LayoutParams(w, h);
		// All four buttons share buttonParams and step right by menuButtonWidth plus menuGap. With
		// menuX 20, menuButtonWidth 60 and menuGap 10, they sit at x 20, 90, 160 and 230.
		Button logInButton = new Button(this);
		logInButton.setBackgroundResource(R.drawable.button_login_award);
		logInButton.setX(x);
		logInButton.setY(y);
		logInButton.setLayoutParams(buttonParams);
		logInButton.setOnClickListener(new LoginRewardClickListener(this));
		rootLayout.addView(logInButton);

		// （2）排行按钮
		x = x + LobbyLayout.menuButtonWidth + gap;
		Button rankButton = new Button(this);
		rankButton.setBackgroundResource(R.drawable.button_paihang);
		rankButton.setX(x);
		rankButton.setY(y);
		rankButton.setLayoutParams(buttonParams);
		rankButton.setOnClickListener(new RankClickListener(this));
		rootLayout.addView(rankButton);

		// （3）活动按钮
		x = x + LobbyLayout.menuButtonWidth + gap;
		Button wheelButton = new Button(this);
		wheelButton.setBackgroundResource(R.drawable.button_activity);
		wheelButton.setX(x);
		wheelButton.setY(y);
		wheelButton.setLayoutParams(buttonParams);
		wheelButton.setOnClickListener(new WheelClickListener(this));
		rootLayout.addView(wheelButton);

		// (4) 设置按钮
		x = x + LobbyLayout.menuButtonWidth + gap;
		Button setButton = new Button(this);
		setButton.setBackgroundResource(R.drawable.button_setup);
		setButton.setX(x);
		setButton.setY(y);
		setButton.setLayoutParams(buttonParams);
		// The last menu button is wired to a HelpClickListener.
		setButton.setOnClickListener(new HelpClickListener(this));
		rootLayout.addView(setButton);
	}

	// (9) 添加底部人物信息框
	private void addBottomPanel() {
		int panelX = LobbyLayout.bottomPanelX;
		int panelY = LobbyLayout.bottomPanelY;
		int panelW = LobbyLayout.bottomPanelWidth;
		int panelH = LobbyLayout.bottomPanelHeight;

		ViewGroup.LayoutParams panelParams = new ViewGroup.LayoutParams(panelW, panelH);
		// The panel is attached to the root before it is filled, and the opponent slots are then
		// placed inside it using panel-relative coordinates.
		bottomPanel = new RelativeLayout(this);
		bottomPanel.setBackgroundResource(R.drawable.update_photo_bg);
		bottomPanel.setX(panelX);
		bottomPanel.setY(panelY);
		bottomPanel.setLayoutParams(panelParams);
		rootLayout.addView(bottomPanel);

		this.addOpponentSlots(this.bottomPanel);
	}

	// 更换对手
	public String setAvatarBackground(Context context, View view, int position) {
		String icon;
		// Positions 1 to 4 map to the same asset names used for the unlocked opponent slots. Any
		// other value, including 0 or a negative number, falls through to "ldizhu.png".
		if (position == 1) {
			icon = "touxiang6.png";
		} else if (position == 2) {
			icon = "touxiang12.png";
		} else if (position == 3) {
			icon = "touxiang18.png";
		} else if (position == 4) {
			icon = "touxiang24.png";
		} else {
			icon = "ldizhu.png";
			AssetsUtil.loadAssetBitmap(context, "ldizhu.png");
		}

		// The background changes only when the bitmap loads and view is not null. The icon name is
		// returned either way, so a caller can use it even if nothing was drawn.
		Bitmap background = AssetsUtil.loadAssetBitmap(context, icon);
		if (background != null && view != null) {
			view.setBackgroundDrawable(new BitmapDrawable(getResources(), background));
		}
		return icon;
	}

	@Override
	// (10) 初始化数据
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);

		// Created before setupLayout, because addQuickStartButton attaches this field to the
		// button.
		quickStartListener = new GameClickListener(this);

		// Data must load before the layout is built, since setupLayout and addOpponentSlots read
		// lobbyData, levelReached and playerData.
		initData();
		initViewResources();

		// 设置布局
		setupLayout(lobbyData.getLevel(), this);

		// 注册大厅回调
		this.lobbyHandler = new LobbyHandler(this);

		// The application object keeps the handler, so code outside this activity can reach the
		// lobby through it.
		app = (CardApplication) getApplication();
		app.setLobbyHandler(lobbyHandler);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only logs to standard output after the base teardown. No views or data are released
		// here.
		System.out.println("LobbyActivity onDestory");
	}

	@Override
	protected void onRestoreInstanceState(Bundle paramBundle) {
		// Logs before calling the base restore, then restores state through the normal framework
		// path.
		System.out.println("LobbyActivity onRestoreInstanceState");
		super.onRestoreInstanceState(paramBundle);
	}

}

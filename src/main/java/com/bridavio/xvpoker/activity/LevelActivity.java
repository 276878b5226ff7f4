package com.bridavio.xvpoker.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.data.ComponentRegistry;
import com.bridavio.xvpoker.data.LevelProgress;
import com.bridavio.xvpoker.view.DecreeView;
import com.bridavio.xvpoker.view.layout.LevelDecreeLayout;

/**
 * Story screen shown before a level: the decree banner opens, then the level's title and story
 * fade in over it with a start button and a close button. LevelAnimator drives the steps from a
 * worker thread through LevelHandler.
 */
@SuppressLint("NewApi")
public class LevelActivity extends BaseActivity {

	// 关卡名，取自大厅的四个标签
	private static String[] titles = { "第一关 涌斗", "第二关 比牌", "第三关 金榜", "第四关 华山" };
	// 每关的对手：金币够了(LevelProgress.reachesThreshold)他才上桌，赢下那一局才过关
	private static String[] stories = {
			"金币攒到500000，胡傻子便会上桌，赢下这局即可过关。",
			"金币攒到1000000，张员外便会上桌，赢下这局即可过关。",
			"金币攒到5000000，牌王磊便会上桌，赢下这局即可过关。",
			"金币攒到10000000，神医李便会上桌，赢下这局即可过关。" };

	private RelativeLayout main;
	DecreeView decreeView;
	Handler handler = new LevelHandler(this);
	// Text alpha, raised by LevelAnimator from 0 to 255.
	int counter = 0;
	// Both stay null until message 2 builds the story.
	TextView eventText;
	TextView chapterTitle;
	LevelProgress lobbyData;
	int level;

	/**
	 * Sleeps the calling thread; only LevelAnimator's worker calls it.
	 */
	void pauseFor(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The chapter title, centred across the banner at titleOffsetY below its top. alpha is the text's
	 * starting alpha; LevelHandler fades it in.
	 */
	void addStoryText(int alpha) {
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LevelDecreeLayout.bannerWidth, -2);
		chapterTitle = new TextView(this);
		chapterTitle.setX(LevelDecreeLayout.bannerLeft);
		chapterTitle.setY(LevelDecreeLayout.bannerTop + LevelDecreeLayout.titleOffsetY);
		chapterTitle.setTextSize(24.0F);
		chapterTitle.setGravity(Gravity.CENTER);
		chapterTitle.setTextColor(Color.argb(alpha, 0, 0, 0));
		chapterTitle.setText(titles[level - 1]);
		chapterTitle.setLayoutParams(params);
		main.addView(chapterTitle);
	}

	/**
	 * The level's story inside the banner, starting at the given alpha like the title.
	 */
	void buildStory(int alpha) {
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LevelDecreeLayout.storyWidth, LevelDecreeLayout.storyHeight);
		eventText = new TextView(this);
		eventText.setX(LevelDecreeLayout.bannerLeft + LevelDecreeLayout.storyOffsetX);
		eventText.setY(LevelDecreeLayout.bannerTop + LevelDecreeLayout.storyOffsetY);
		eventText.setTextSize(18.0F);
		eventText.setGravity(Gravity.CENTER);
		eventText.setTextColor(Color.argb(alpha, 0, 0, 0));
		eventText.setText(stories[level - 1]);
		eventText.setLayoutParams(params);
		main.addView(eventText);
	}

	/**
	 * Starts the level's game.
	 */
	void addQuickButton() {
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LevelDecreeLayout.startButtonWidth, LevelDecreeLayout.startButtonHeight);
		Button newButton = new Button(this);
		newButton.setBackgroundResource(R.drawable.quickstart_button);
		newButton.setX(LevelDecreeLayout.bannerLeft + LevelDecreeLayout.startButtonOffsetX);
		newButton.setY(LevelDecreeLayout.bannerTop + LevelDecreeLayout.startButtonOffsetY);
		newButton.setLayoutParams(params);
		newButton.setOnClickListener(new StartLevelClickListener(this));
		main.addView(newButton);
	}

	/**
	 * Closes the screen, at the banner's top right corner.
	 */
	void addCloseButton() {
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LevelDecreeLayout.closeButtonSize, LevelDecreeLayout.closeButtonSize);
		Button newButton = new Button(this);
		newButton.setBackgroundResource(R.drawable.erro);
		newButton.setX(LevelDecreeLayout.closeButtonX);
		newButton.setY(LevelDecreeLayout.closeButtonY);
		newButton.setLayoutParams(params);
		newButton.setOnClickListener(new LevelCloseListener(this));
		main.addView(newButton);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);
		main = (RelativeLayout) findViewById(R.id.baseLayout);

		level = getIntent().getIntExtra("level", 1);
		lobbyData = (LevelProgress) ComponentRegistry.getInstance().get("lobbyData");

		decreeView = new DecreeView(this);
		decreeView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		main.addView(decreeView);

		new Thread(new LevelAnimator(this)).start();
	}
}

/*
 * Runs the game screen. onCreate keeps the screen on, registers a result handler with the
 * application, then calls initData and initViews in that order. initData fetches the shared game
 * engine, sound settings and level progress from ComponentRegistry, creating the latter two when
 * absent. initViews builds the layout and registers the animation view as an observer of the
 * engine. onStop marks the game over and detaches that observer, and onRestart attaches it again.
 * The back key opens an exit dialog whose buttons are listener objects that receive this activity.
 */
package com.bridavio.xvpoker.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.bridavio.xvpoker.CardApplication;
import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.data.ComponentRegistry;
import com.bridavio.xvpoker.data.LevelProgress;
import com.bridavio.xvpoker.data.SoundSettings;
import com.bridavio.xvpoker.event.EventDispatcher;
import com.bridavio.xvpoker.hand.GameLogic;
import com.bridavio.xvpoker.hand.ScreenLayout;
import com.bridavio.xvpoker.view.AnimationSurfaceView;
import com.bridavio.xvpoker.view.GameSurfaceView;
import com.bridavio.xvpoker.view.layout.GroupPanel;
import com.crformeout.gl.glmob;
import com.crformeout.gl.myAd;

public class GameActivity extends BaseActivity
{
	private static EventDispatcher eventDispatcher;
	LevelProgress lobbyData;
	private Context context;
	private CardApplication app;
	private GameResultHandler resultHandler = null;
	AnimationSurfaceView animationView;
	
	/**
	 * Static fields are set again on each onCreate and remain assigned after this activity stops.
	 */
	public static GroupPanel renderer;
	public static ComponentRegistry dataStore;
	public static GameLogic gameEngine;

	/**
	 * 退出游戏时执行
	 */
	private void showExitDialog(String message, String title)
	{
		ConfirmDialogBuilder builder=new ConfirmDialogBuilder(GameActivity.this);
		builder.setTitle(title)
		.setMessage(message)
		.setPositiveButton(R.drawable.dialog_ok, new GameQuitConfirmListener(this))
		.setNegativeButton(R.drawable.dialog_cancel, new GameCancelListener(this));
		builder.create().show();
	}
	
	/**
	 * The negative button's image is chosen by the caller, and flag is passed to
	 * GameConfirmListener; the retry and close buttons are fixed.
	 */
	void showResultDialog(String message, String title, int drawable, boolean flag)
	{
		ConfirmDialogBuilder builder=new ConfirmDialogBuilder(GameActivity.this);
		builder.setTitle(title)
		.setMessage(message).setPositiveButton(R.drawable.again_buttomsm, new GameRetryListener(this))
		.setCloseButton(R.drawable.small_erro, new GameExitListener(this))
		.setNegativeButton(drawable, new GameConfirmListener(this,flag));
		builder.create().show();
	}
	
	/**
	 * Both calls are static on GameLogic, so they act on shared game state rather than on this
	 * activity's fields.
	 */
	final void shutdownGame()
	{
		GameLogic.clearBoard();
		GameLogic.loadDefaultAvatar(this);
	}
	
	/**
	 * 第一次进入游戏，初始化各个组件
	 */
	public void initViews()
	{
		renderer=ScreenLayout.createLayout();
		
		GameSurfaceView surfaceView = (GameSurfaceView) findViewById(R.id.view3d);
		// 设置主界面
        surfaceView.setActivity(GameActivity.this);
        
		this.animationView = (AnimationSurfaceView) findViewById(R.id.animation);
		// Needs initData to have run first, since gameEngine is assigned there; onStop removes
		// this observer again and onRestart adds it back.
		gameEngine.addObserver(this.animationView);
		
		eventDispatcher = EventDispatcher.getInstance();
	}
	
	// 加载游戏数据
	public void initData()
	{
	    
		dataStore = ComponentRegistry.getInstance();
		// The engine is stored under "gameData" so other code can fetch it from the registry by
		// that key.
		gameEngine = GameLogic.getInstance(context);
		dataStore.put("gameData", gameEngine);
		

		// Settings and progress already in the registry are reused; otherwise they are created
		// here, but this method does not put them into the registry.
		super.settings = (SoundSettings) dataStore.get("setData");
		if (super.settings == null)
		{
		    super.settings = SoundSettings.init(this);
		}
		
		this.lobbyData = (LevelProgress) dataStore.get("lobbyData");
		if (this.lobbyData == null)
		{
			this.lobbyData = LevelProgress.init(this);
		}
	}
	
	// 创建game activity， 调用初始化组件和初始化数据
  /** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
			// 下面是游戏需要一直开着屏幕，一直保持常亮状态
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
	    
	    
		setContentView(R.layout.activity_game);
		System.out.println("GameActivity onCreate");
		// Must be set before initData, which passes it to GameLogic.getInstance.
		context = getApplicationContext();
		resultHandler = new GameResultHandler(this);
		app = (CardApplication) getApplication();
		app.setGameResultHandler(resultHandler);
		this.initData();
		this.initViews();
		
		myAd.InitCount(this);
		glmob.interfaceGlMob(this);
	}
	
	/**
	 * 按后退键时候调用
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// A repeat count of 0 means a held back key opens only one dialog per press.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
			showExitDialog("确定要退出游戏吗？", "提示"); 
        }
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onRestart()
	{
		super.onRestart();
		gameEngine.addObserver(this.animationView);
	}

	@Override
	protected void onStop()
	{
		System.out.println("GameActivity onStop");
		// Set on every stop, including when the app only goes to the background.
		GameLogic.over = true;
		// animationView is null only if initViews did not run.
		if (this.animationView != null)
		{
			gameEngine.removeObserver(this.animationView);
		}
		super.onStop();
	}
}

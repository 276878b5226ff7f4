package com.bridavio.xvpoker.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.data.ComponentRegistry;
import com.bridavio.xvpoker.data.LevelProgress;
import com.bridavio.xvpoker.event.EventDispatcher;
import com.bridavio.xvpoker.event.StateEvent;
import com.bridavio.xvpoker.render.AssetsUtil;
import com.bridavio.xvpoker.view.GameSurfaceView;
import com.bridavio.xvpoker.view.layout.MainLayout;
import com.bridavio.xvpoker.view.layout.OpenLevelLayout;

/**
 * View for the end of the level
 */
@SuppressLint("NewApi")
public class OpenLevelActivity extends BaseActivity {

	/**
	 * This is static so sendLevelEvent can dispatch without an instance. It is filled lazily if
	 * onCreate has not run yet.
	 */
	private static EventDispatcher eventManager;
	private ComponentRegistry registry;
	private RelativeLayout main;
    LevelProgress lobbyData;
    int level;
    GameResultHandler resultHandler;

    /**
     * Dispatch a level status event and request a redraw of the game view
     */
    public static void sendLevelEvent(int statusCode)
    {
  		StateEvent event = new StateEvent(statusCode);
	      if(eventManager==null)
	    	  eventManager=EventDispatcher.getInstance();
	      eventManager.dispatch(event);
	      // The redraw flag is raised only after the event has been dispatched.
	      GameSurfaceView.redrawPending=true;
    }
    
    /**
     * Load the level icon and background
     */
    private void setLevelIcon(int level,ImageView iconView) {
    	// Levels 1 to 4 have their own icons, and any other level falls back to ldizhu.png.
    	String path="";
		if(level==1)
			path="touxiang6.png";
		else if(level==2)
			path="touxiang12.png";
		else if(level==3)
			path="touxiang18.png";
		else if(level==4)
			path="touxiang24.png";
		else
		{
			path="ldizhu.png";
			Bitmap bitmap=AssetsUtil.loadAssetBitmap(this, path);
		}	
	    Bitmap fitBitmap=AssetsUtil.loadAssetBitmap(this, path);
	    // If the asset fails to load or no view is given, the icon is left without a background.
	    if(fitBitmap!=null&&iconView!=null)
	    {
	    	BitmapDrawable fitDrawable=new BitmapDrawable(this.getResources(),fitBitmap);
		    iconView.setBackgroundDrawable(fitDrawable);
	    }
	}
    
	/**
	 * Load view for the level finished state
	 */
	private void initLayout(Context context) {

		main = (RelativeLayout) findViewById(R.id.baseLayout);
		// OpenLevelLayout values must be initialised before any of the add methods read them.
		OpenLevelLayout.layoutAll();

		// The background is added first so it draws beneath the buttons and icon. The close button
		// is added last so it sits on top.
		addBackground();
		addAgainButton();
		addContinueButton();
		
		addLevelIcon(level);
		addCloseButton();
	}
	
	private void addLevelIcon(int level)
	{
		final ViewGroup.LayoutParams characterParams = new ViewGroup.LayoutParams(OpenLevelLayout.levelIconSize, OpenLevelLayout.levelIconSize);
		ImageView icon = new ImageView(this);
		setLevelIcon(level, icon);
		icon.setX(OpenLevelLayout.levelIconX);
		icon.setY(OpenLevelLayout.levelIconY);
		icon.setLayoutParams(characterParams);
		main.addView(icon);
	}

	/**
	 * Read intent data
	 */
	private void readLevel()
	{
		Intent levelData=getIntent();
		// Defaults to 1 when the intent carries no "level". This must run before initLayout, which
		// reads level.
		level=levelData.getIntExtra("level", 1);
	}
	/**
     * load objects that should be kept persistent over the application
     */
	private void loadData()
	{
		registry = ComponentRegistry.getInstance();
        lobbyData=(LevelProgress)registry.get("lobbyData");      
	}
	
	/**
	 * Add the close button
	 */
	private void addCloseButton() {

		// This button is sized and placed from MainLayout values, not OpenLevelLayout like the rest of
		// this view.
		final ViewGroup.LayoutParams buttonParams = new ViewGroup.LayoutParams(MainLayout.closeSize, MainLayout.closeSize);

		Button newButton = new Button(this);
		newButton.setBackgroundResource(R.drawable.erro);
		newButton.setX(MainLayout.closeX);
		newButton.setY(MainLayout.closeY);
		newButton.setLayoutParams(buttonParams);
		newButton.setOnClickListener(new OpenLevelQuitListener(this));

		main.addView(newButton);
	}

	/**
	 * Load the dialog background
	 */
	@SuppressWarnings("deprecation")
	public void addBackground() {

		final ImageView table = new ImageView(this);
		final ViewGroup.LayoutParams tableParams = new ViewGroup.LayoutParams(OpenLevelLayout.backgroundWidth, OpenLevelLayout.backgroundHeight);

		table.setBackgroundResource(R.drawable.tongguan_bg);
		table.setX(OpenLevelLayout.backgroundX);
		table.setY(OpenLevelLayout.backgroundY);
		table.setLayoutParams(tableParams);

		main.addView(table);
	}

	/**
	 * Add the again button
	 */
	@SuppressWarnings("deprecation")
	public void addAgainButton() {

		final ViewGroup.LayoutParams buttonParams = new ViewGroup.LayoutParams(OpenLevelLayout.buttonWidth, OpenLevelLayout.buttonHeight);

		Button newButton = new Button(this);
		newButton.setBackgroundResource(R.drawable.again_button);
		newButton.setX(OpenLevelLayout.againButtonX);
		newButton.setY(OpenLevelLayout.buttonY);
		newButton.setLayoutParams(buttonParams);
		newButton.setOnClickListener(new OpenLevelAgainListener(this));

		main.addView(newButton);
	}

	/**
	 * Add the continue button
	 */
	public void addContinueButton() {

		final ViewGroup.LayoutParams buttonParams = new ViewGroup.LayoutParams(OpenLevelLayout.buttonWidth, OpenLevelLayout.buttonHeight);

		Button newButton = new Button(this);
		newButton.setBackgroundResource(R.drawable.contun_button);
		newButton.setX(OpenLevelLayout.continueButtonX);
		newButton.setY(OpenLevelLayout.buttonY);
		newButton.setLayoutParams(buttonParams);
		newButton.setOnClickListener(new OpenLevelNextListener(this));

		main.addView(newButton);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The content view is set before initLayout looks up baseLayout.
		setContentView(R.layout.base_layout);
		
		eventManager=EventDispatcher.getInstance();
			
		readLevel();	
		loadData();
		initLayout(this);
	}

	
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, so this screen can only be left through its buttons.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	
}

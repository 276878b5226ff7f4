/*
 * Shows the music, sound effect and vibration settings as three check images and attaches a toggle
 * listener to each. onCreate inflates set_dialog, fetches the shared SoundSettings under "setData"
 * and passes it to initSettings. initSettings reads that object's SharedPreferences, draws each
 * current state and then binds each image to its own listener. The listener receives the same
 * prefs and view.
 */
package com.bridavio.xvpoker.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;

import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.data.ComponentRegistry;
import com.bridavio.xvpoker.data.SoundSettings;

public class SetActivity extends BaseActivity
{
    SoundSettings settingsData;			//contain sound/ vibration settings

    /**
     * show the current settings and attach the toggle listeners
     */
    public void initSettings(SoundSettings settingsData)
    {
    	// The three views come from set_dialog, so setContentView must run before this method.
    	ImageView musicCheck = (ImageView) findViewById(R.id.music_check);
    	ImageView effectCheck = (ImageView) findViewById(R.id.effect_check);
    	ImageView vibrateCheck = (ImageView) findViewById(R.id.vibrate_check);
		SharedPreferences prefs=settingsData.getPrefs();
		// With null prefs, nothing is shown or bound, and the images keep their layout defaults
		// and have no click listeners.
		if(prefs!=null)
		{
			showMusicState(prefs, musicCheck);
			showEffectState(prefs, effectCheck);
			showVibrateState(prefs, vibrateCheck);
			bindMusicToggle(prefs, musicCheck);
			bindEffectToggle(prefs, effectCheck);
			bindVibrateToggle(prefs, vibrateCheck);
		}
		
    }
    
    /**
     * attach listener to the music toggle button
     */
    public void bindMusicToggle(SharedPreferences prefs,ImageView musicCheck)
    {
    	musicCheck.setOnClickListener(new SetMusicToggleListener(this,prefs,musicCheck));
    }
    
    /**
     * attach listener to the sound toggle button
     */
    public void bindEffectToggle(SharedPreferences prefs, ImageView effectCheck)
    {
    	effectCheck.setOnClickListener(new SetEffectToggleListener(this,prefs,effectCheck));
    }
    
    /**
     * attach listener to the vibrate toggle button
     */
    public void bindVibrateToggle(SharedPreferences prefs, ImageView vibrateCheck)
    {
    	vibrateCheck.setOnClickListener(new SetVibrateToggleListener(this,prefs,vibrateCheck));

    }
    
    /**
     * show music state
     */
    public void showMusicState(SharedPreferences prefs,ImageView musicCheck)
    {
    	// A missing "music" key counts as on. An enabled setting shows the uncheck drawable, and a
    	// disabled one shows check.
    	boolean musicState=prefs.getBoolean("music", true);
	    if(musicState)
	    {
	    	musicCheck.setBackgroundResource(R.drawable.uncheck);
	    }
	    else
	    {
	    	musicCheck.setBackgroundResource(R.drawable.check);
	    }
    }
    
    /**
     * show sound effect state
     */
    public void showEffectState(SharedPreferences prefs,ImageView effectCheck)
    {
    	boolean effectState=prefs.getBoolean("effect", true);
	    if(effectState)
	    {
	    	effectCheck.setBackgroundResource(R.drawable.uncheck);
	    }
	    else
	    {
	    	effectCheck.setBackgroundResource(R.drawable.check);
	    }
    }
    
    /**
     * show vibrate state
     */
    public void showVibrateState(SharedPreferences prefs,ImageView vibrateCheck)
    {
    	// The vibration key is "vibrates", not "vibrate". It also defaults to on when missing.
    	boolean vibrateState=prefs.getBoolean("vibrates", true);
	    if(vibrateState)
	    {
	    	vibrateCheck.setBackgroundResource(R.drawable.uncheck);
	    }
	    else
	    {
	    	vibrateCheck.setBackgroundResource(R.drawable.check);
	    }
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_dialog);
    
        settingsData = (SoundSettings)ComponentRegistry.getInstance().get("setData");
        initSettings(settingsData);
        
    }
}

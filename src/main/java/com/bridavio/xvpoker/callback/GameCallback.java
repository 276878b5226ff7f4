package com.bridavio.xvpoker.callback;

/**
 * Game lifecycle and touch hooks; onTouch receives x and y coordinates.
 */
public interface GameCallback
{
    public void onBegin();

    public void onTouch(int x, int y);

    public void onResult(boolean b1, boolean b2, boolean b3, int i, int i2,int i3);

    public void onPause();
    
    public void onResume();

}

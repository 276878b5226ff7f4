package com.bridavio.xvpoker.callback;

/**
 * Game lifecycle and touch hooks; onTouch receives x and y coordinates.
 */
public interface GameCallback
{
    public void onBegin();

    public void onTouch(int x, int y);

    public void onResult(boolean landlordWon, boolean farmer1Won, boolean farmer2Won, int winnerType, int loseAmount, int winAmount);

    public void onPause();
    
    public void onResume();

}

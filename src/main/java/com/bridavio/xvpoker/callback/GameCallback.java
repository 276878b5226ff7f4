/*
 * Hooks for game start, touches, the final result with win flags and amounts, pause and resume.
 */
package com.bridavio.xvpoker.callback;

public interface GameCallback
{
    public void onBegin();

    public void onTouch(int x, int y);

    public void onResult(boolean playerWon, boolean farmer1Won, boolean farmer2Won, int playerType, int loseAmount, int winAmount);

    public void onPause();
    
    public void onResume();

}

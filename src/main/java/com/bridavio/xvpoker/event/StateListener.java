package com.bridavio.xvpoker.event;

import java.util.EventListener;

/**
 * Gets every event passed to EventDispatcher.dispatch once it has been added, until it is removed.
 */
public interface StateListener extends EventListener
{
    public void onStateChanged(StateEvent stateEvent);
}

/*
 * A single process-wide instance passes each StateEvent to every registered StateListener, in the
 * order they were added. The list is a plain ArrayList; a listener that adds or removes listeners
 * during dispatch makes the iterator throw ConcurrentModificationException.
 */
package com.bridavio.xvpoker.event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 事件分派器
 */
public class EventDispatcher {
    private static EventDispatcher instance = new EventDispatcher();

    private List listeners;

    private EventDispatcher() {
        listeners = new ArrayList();
    }

    public static EventDispatcher getInstance() { return instance; }

    /**
     * 分派事件
     */
    public void dispatch(StateEvent stateEvent) {
        for(Iterator iterator = listeners.iterator(); iterator.hasNext(); ) {
            StateListener listener = (StateListener) iterator.next();
            listener.onStateChanged(stateEvent);
        }
    }

    /**
     * 添加事件监听器
     */
    public void addListener(StateListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes only the first equal entry, so a listener added twice stays registered once.
     */
    public void removeListener(StateListener listener) {
        listeners.remove(listener);
    }
}

/*
 * Carries an event code plus an optional payload, integer value and two booleans, set through one
 * of four constructors; fields a constructor does not set keep null, 0 or false. The code-only
 * constructor passes the boxed code as the EventObject source and leaves payload null.
 */
package com.bridavio.xvpoker.event;

import java.util.EventObject;

/**
 * 状态改变事件
 */
public class StateEvent extends EventObject {
    private Object payload;
    /** 事件编码 */
    public int code;

    private int value;
    private boolean enabled;
    private boolean flag;

    public StateEvent(Object source, int code) {
        super(source);
        this.payload = source;
        this.code = code;
    }

    public StateEvent(int code) {
        super(code);
        this.code = code;
    }

    public StateEvent(boolean enabled, Object source, int code) {
        super(source);
        this.enabled = enabled;
        this.payload = source;
        this.code = code;
    }

    public StateEvent(int value, Object source, int code, boolean flag) {
        super(source);
        this.value = value;
        this.payload = source;
        this.code = code;
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }

    /**
     * 事件源
     */
    public Object getPayload() {
        return payload;
    }

    /**
     * Boxes the primitive field, so it never returns null.
     */
    public Boolean getEnabled() {
        return this.enabled;
    }

    /**
     * 获得数值
     */
    public int getValue() {
        return this.value;
    }
}

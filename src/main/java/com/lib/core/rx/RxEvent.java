package com.lib.core.rx;

/**
 * An event on RxBus: its type says what happened, data carries what goes with it (may be null).
 */
public class RxEvent {

    private final int eventType;

    private final Object data;

    public RxEvent(int eventType, Object data) {
        this.eventType = eventType;
        this.data = data;
    }

    public int getEventType() {
        return eventType;
    }

    public Object getData() {
        return data;
    }
}

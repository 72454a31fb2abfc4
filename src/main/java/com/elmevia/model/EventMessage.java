package com.elmevia.model;

/**
 * One event: 2 = the login state changed, 9 = the unread counts changed.
 */
public class EventMessage {
    private final int type;
    private final Object object;

    public EventMessage(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    public int getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }
}

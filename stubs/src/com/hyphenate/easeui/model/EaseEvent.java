/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui.model;

/** An event the app posts on its LiveDataBus: a name and a kind. */
public class EaseEvent {

    public enum TYPE { MESSAGE }

    public String event;
    public TYPE type;

    public EaseEvent(String event, TYPE type) {
        this.event = event;
        this.type = type;
    }

    public static EaseEvent create(String event, TYPE type) {
        return new EaseEvent(event, type);
    }
}

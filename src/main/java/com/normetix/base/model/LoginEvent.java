package com.normetix.base.model;

/**
 * Posted when the login state changes: state 0 signed in, 1 signed out.
 */
public class LoginEvent {
    private int state;
    private String msg;

    public LoginEvent(int state, String msg) {
        this.state = state;
        this.msg = msg;
    }

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Holds five int values and one String result, each exposed through a plain getter and setter pair
 * with no validation or other logic. Instances are mutable, the int fields read 0 until they are
 * set, and result reads null until it is assigned.
 */
package com.module.user_module.entity;

public class UnTreatedEntity {
    private int friend;
    private int chat;
    private int msg;
    private String result;
    private int integral;

    private int showMsg;

    public int getFriend() {
        return friend;
    }

    public void setFriend(int friend) {
        this.friend = friend;
    }

    public int getChat() {
        return chat;
    }

    public void setChat(int chat) {
        this.chat = chat;
    }

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getShowMsg() {
        return showMsg;
    }

    public void setShowMsg(int showMsg) {
        this.showMsg = showMsg;
    }
}

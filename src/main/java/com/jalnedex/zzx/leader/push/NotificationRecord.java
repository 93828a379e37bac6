/*
 * Holds one shown push in plain fields. MessageReceiver fills it, and
 * NotificationStore.saveNotification reads each field through its getter to write one database
 * row.
 */
package com.jalnedex.zzx.leader.push;

public class NotificationRecord {

    //  msgid作为id
    private Long msgId;
    private String title;
    private String content;
    private String activity;
    /**
     * actionType is a primitive int that reads 0 until set, while msgId is a boxed Long that stays
     * null until set.
     */
    private int actionType;
    /**
     * Holds the receipt time as already formatted text in the yyyy-MM-dd HH:mm:ss pattern; it is
     * never parsed back into a date here.
     */
    private String updateTime;

    public  Long getMsgId(){
        return msgId;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public void setTitle(String msgTitle) {
        this.title = msgTitle;
    }

    public String getTitle(){
        return  title;
    }

    public void  setContent(String msgContent){
        content = msgContent;
    }

    public String getContent(){
        return content;
    }

    public void setUpdateTime(String time){
        updateTime = time;
    }
    public String getUpdateTime(){
        return  updateTime;
    }

    public void setActivity(String activityName){
        activity = activityName;
    }
    public String getActivity(){
        return  activity;
    }

    public int getActionType(){
        return  actionType;
    }




}

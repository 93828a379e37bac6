// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which is not served under this
// package name: the result of a notification action, built by XGPushBaseReceiver from a broadcast.
package com.tencent.android.tpush;

public class XGPushClickedResult {

    private final long msgId;
    private final String title;
    private final String content;
    private final String customContent;
    private final String activityName;
    private final long actionType;

    public XGPushClickedResult(long msgId, String title, String content, String customContent,
            String activityName, long actionType) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
        this.activityName = activityName;
        this.actionType = actionType;
    }

    /** 0 means the notification was clicked. */
    public long getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [msgId=" + msgId + ", title=" + title + ", content=" + content
                + ", customContent=" + customContent + ", activityName=" + activityName
                + ", actionType=" + actionType + "]";
    }
}

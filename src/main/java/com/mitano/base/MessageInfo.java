/*
 * Holds one message from a getNotifyList page, filled by Gson. It is Serializable so that it can
 * be put into an Intent as the "message" extra, which is how the tests pass a message to the list
 * screen.
 */
package com.mitano.base;

import java.io.Serializable;

public class MessageInfo implements Serializable {
    private int recordId;
    private int pushId;
    private int type;
    private String title;
    private String content;
    private String createTime;
    private String image;
    private String jumpUrl;
    /**
     * This is the only field with a setter, so it can change after Gson fills the object, and it
     * is serialized together with the parsed fields.
     */
    private boolean showAll;

    public int getRecordId() {
        return recordId;
    }

    public int getPushId() {
        return pushId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImage() {
        return image;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }
}

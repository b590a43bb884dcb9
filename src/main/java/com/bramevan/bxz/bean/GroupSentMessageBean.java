/*
 * One message sent to many receivers, kept as read-only text; nothing in this class sets a field.
 */
package com.bramevan.bxz.bean;

/**
 * A message sent to several receivers at once (reply of group_groupMes_list).
 */
public class GroupSentMessageBean {
    private String id;
    private String name;
    /**
     * peopleNum is text, not a number, so it needs parsing before any arithmetic.
     */
    private String peopleNum;
    private String time;
    private String type;
    private String content;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}

/*
 * Pairs a chat-SDK GroupEntity with a choose flag that callers toggle while groups are being
 * picked.
 */
package com.bramevan.bxz.bean;

import com.ts.chatsdk.db.entity.GroupEntity;

/**
 * A group the user may link, with whether it is chosen.
 */
public class AssociatedGroupBean {
    private GroupEntity groupEntity;
    private boolean choose;

    /**
     * Leaves groupEntity null and choose false; there is no setter for the entity, so a bean built
     * this way never gets one.
     */
    public AssociatedGroupBean() {
    }

    public AssociatedGroupBean(GroupEntity groupEntity, boolean choose) {
        this.groupEntity = groupEntity;
        this.choose = choose;
    }

    public GroupEntity getGroupEntity() {
        return groupEntity;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}

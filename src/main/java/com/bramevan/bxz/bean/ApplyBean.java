/*
 * Holds one row of the notices list as plain string fields; every value except showInfo can only
 * be read, because no constructor or setter here assigns the others.
 */
package com.bramevan.bxz.bean;

/**
 * A friend or group request, or a group notice, of the notices list.
 */
public class ApplyBean {
    private String id;
    private String type;
    private String type2;
    private String state;
    private String name;
    private String portrait;
    private String validate;
    private String groupName;
    private String manageName;
    private String manageType;
    private String showInfo;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getType2() {
        return type2;
    }

    public String getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getValidate() {
        return validate;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getManageName() {
        return manageName;
    }

    public String getManageType() {
        return manageType;
    }

    public String getShowInfo() {
        return showInfo;
    }

    /**
     * This is the only setter, so showInfo is the one field callers can change after the bean is
     * built; the other fields keep the values they arrived with.
     */
    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }
}

// Stand-in for AndroidPicker (cn.qqtheme.framework): common part of a province, city or county entry (id and name).
package cn.qqtheme.framework.entity;

public abstract class Area {

    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /** Same as getAreaId. */
    public String getId() {
        return areaId;
    }

    /** Same as getAreaName; the text shown in the picker. */
    public String getName() {
        return areaName;
    }
}

/*
 * Holds one report reason's text and whether it is chosen. Both have setters, so a list screen can
 * build rows and toggle choose, which starts false.
 */
package com.bramevan.bxz.bean;

/**
 * A reason a video can be reported for.
 */
public class VideoReportProblemBean {
    private String problemContent;
    private boolean choose;

    public String getProblemContent() {
        return problemContent;
    }

    public void setProblemContent(String problemContent) {
        this.problemContent = problemContent;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}

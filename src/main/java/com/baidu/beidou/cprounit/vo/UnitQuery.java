package com.baidu.beidou.cprounit.vo;

/**
 * Filter of a unit list page: group, title part and view state.
 */
public class UnitQuery {
    private Integer gid;
    private String title;
    private Integer viewState;

    public Integer getGid() {
        return gid;
    }

    public void setGid(Integer gid) {
        this.gid = gid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getViewState() {
        return viewState;
    }

    public void setViewState(Integer viewState) {
        this.viewState = viewState;
    }
}

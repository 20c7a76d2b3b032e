package com.baidu.beidou.cprounit.vo;

/**
 * Only mdPic and isSmart have defaults, false and 0. No constructor sets promotionType, so it
 * stays null until setPromotionType.
 */
public class ModUnitOptVo {

    private String title;

    private String desc1;

    private String desc2;

    private String swUrl;

    private String tgUrl;

    private String wirelessShowUrl;

    private String wirelessTargetUrl;

    private Integer wuliaoType;

    private Integer interactive; // 互动

    private Boolean mdPic = false;

    private Integer promotionType;

    private Integer isSmart = 0;

    public ModUnitOptVo() {
    }

    // 创建推广单元数据初始化
    public ModUnitOptVo(String title, String desc1, String desc2, String swUrl, String tgUrl, Integer wuliaoType,
                        Integer interactive) {
        // Leaves both wireless URLs null and mdPic at its default false.
        this.title = title;
        this.desc1 = desc1;
        this.desc2 = desc2;
        this.swUrl = swUrl;
        this.tgUrl = tgUrl;
        this.wuliaoType = wuliaoType;
        this.interactive = interactive;
    }

    // 创建手机推广单元数据初始化
    public ModUnitOptVo(String title, String desc1, String desc2, String swUrl, String tgUrl, Integer wuliaoType,
                        Integer interactive, String wirelessShowUrl, String wirelessTargetUrl) {
        // mdPic keeps its default false in this form.
        this.title = title;
        this.desc1 = desc1;
        this.desc2 = desc2;
        this.swUrl = swUrl;
        this.tgUrl = tgUrl;
        this.wuliaoType = wuliaoType;
        this.interactive = interactive;
        this.wirelessShowUrl = wirelessShowUrl;
        this.wirelessTargetUrl = wirelessTargetUrl;
    }

    // 创建手机推广单元数据初始化
    public ModUnitOptVo(String title, String desc1, String desc2, String swUrl, String tgUrl, Integer wuliaoType,
                        boolean mdPic, Integer interactive, String wirelessShowUrl, String wirelessTargetUrl) {
        // Here mdPic sits between wuliaoType and interactive, unlike the other forms; the boolean
        // is boxed into the Boolean field.
        this.title = title;
        this.desc1 = desc1;
        this.desc2 = desc2;
        this.swUrl = swUrl;
        this.tgUrl = tgUrl;
        this.wuliaoType = wuliaoType;
        this.mdPic = mdPic;
        this.interactive = interactive;
        this.wirelessShowUrl = wirelessShowUrl;
        this.wirelessTargetUrl = wirelessTargetUrl;
    }

    // 创建动态创意手机推广单元数据初始化使用
    public ModUnitOptVo(String title, String swUrl, String tgUrl, Integer wuliaoType, Integer isSmart,
                        String wirelessShowUrl, String wirelessTargetUrl) {
        // This form leaves desc1, desc2 and interactive null. It has seven parameters, like the
        // first constructor, and is told apart by argument types: the fourth is an Integer here
        // and a String there.
        this.title = title;
        this.swUrl = swUrl;
        this.tgUrl = tgUrl;
        this.wuliaoType = wuliaoType;
        this.wirelessShowUrl = wirelessShowUrl;
        this.wirelessTargetUrl = wirelessTargetUrl;
        this.isSmart = isSmart;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc1() {
        return desc1;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public String getDesc2() {
        return desc2;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public String getSwUrl() {
        return swUrl;
    }

    public void setSwUrl(String swUrl) {
        this.swUrl = swUrl;
    }

    public String getTgUrl() {
        return tgUrl;
    }

    public void setTgUrl(String tgUrl) {
        this.tgUrl = tgUrl;
    }

    /**
     * Unboxes mdPic, so after setMdPic((Boolean) null) this throws NullPointerException.
     */
    public boolean isMdPic() {
        return mdPic;
    }

    public void setMdPic(boolean mdPic) {
        this.mdPic = mdPic;
    }

    public Integer getWuliaoType() {
        return wuliaoType;
    }

    public void setWuliaoType(Integer wuliaoType) {
        this.wuliaoType = wuliaoType;
    }

    public Boolean getMdPic() {
        return mdPic;
    }

    /**
     * A literal null argument resolves to this overload, not setMdPic(boolean), and stores null.
     */
    public void setMdPic(Boolean mdPic) {
        this.mdPic = mdPic;
    }

    public Integer getInteractive() {
        return interactive;
    }

    public void setInteractive(Integer interactive) {
        this.interactive = interactive;
    }

    public String getWirelessShowUrl() {
        return wirelessShowUrl;
    }

    public void setWirelessShowUrl(String wirelessShowUrl) {
        this.wirelessShowUrl = wirelessShowUrl;
    }

    public String getWirelessTargetUrl() {
        return wirelessTargetUrl;
    }

    public void setWirelessTargetUrl(String wirelessTargetUrl) {
        this.wirelessTargetUrl = wirelessTargetUrl;
    }

    public Integer getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(Integer promotionType) {
        this.promotionType = promotionType;
    }

    /**
     * isSmart starts at 0 here, unlike UnitInfoView.isSmart, which starts null.
     */
    public Integer getIsSmart() {
        return isSmart;
    }

    public void setIsSmart(Integer isSmart) {
        this.isSmart = isSmart;
    }

}

package com.baidu.beidou.cprounit.vo;

import java.util.List;

/**
 * templateId is boxed and null until set, whereas wltype is a primitive int that reads 0 until set
 * and cannot be null.
 */
public class SmartIdeaTemplate {

    private Integer templateId;

    private String name;

    /**
     * thumbnail and preview are held by reference and are null until set.
     */
    private PicturePropertyVo thumbnail;

    private PicturePropertyVo preview;

    /**
     * getSizes and getPropertyMappings hand back the stored lists themselves, so a caller's
     * changes show up in this template; both are null until set.
     */
    private List<TemplateSize> sizes;

    private List<PropertyMappingVo> propertyMappings;

    private int wltype;

    /**
     * @return the templateId
     */
    public Integer getTemplateId() {
        return templateId;
    }

    /**
     * @param templateId the templateId to set
     */
    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the thumbnail
     */
    public PicturePropertyVo getThumbnail() {
        return thumbnail;
    }

    /**
     * @param thumbnail the thumbnail to set
     */
    public void setThumbnail(PicturePropertyVo thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * @return the preview
     */
    public PicturePropertyVo getPreview() {
        return preview;
    }

    /**
     * @param preview the preview to set
     */
    public void setPreview(PicturePropertyVo preview) {
        this.preview = preview;
    }

    /**
     * @return the sizes
     */
    public List<TemplateSize> getSizes() {
        return sizes;
    }

    /**
     * @param sizes the sizes to set
     */
    public void setSizes(List<TemplateSize> sizes) {
        this.sizes = sizes;
    }

    /**
     * @return the propertyMappings
     */
    public List<PropertyMappingVo> getPropertyMappings() {
        return propertyMappings;
    }

    /**
     * @param propertyMappings the propertyMappings to set
     */
    public void setPropertyMappings(List<PropertyMappingVo> propertyMappings) {
        this.propertyMappings = propertyMappings;
    }

    /**
     * @return the wltype
     */
    public int getWltype() {
        return wltype;
    }

    /**
     * @param wltype the wltype to set
     */
    public void setWltype(int wltype) {
        this.wltype = wltype;
    }

}

/*
 * Adds a title and two descriptions to the inherited user id and urls. AkaDriverImpl packs lists
 * of it for text-unit checks, kind 2, and expects one result per item, in list order.
 */
package com.baidu.beidou.util.akadriver.bo;

/**
 * Text unit sent to the AKA audit: the URLs plus title and descriptions.
 */
public class AkaUnitCheckInfo extends AkaCheckInfo {

    private String ideaTitle;
    private String ideaDesc1;
    private String ideaDesc2;

    public String getIdeaTitle() {
        return ideaTitle;
    }

    public void setIdeaTitle(String ideaTitle) {
        this.ideaTitle = ideaTitle;
    }

    public String getIdeaDesc1() {
        return ideaDesc1;
    }

    public void setIdeaDesc1(String ideaDesc1) {
        this.ideaDesc1 = ideaDesc1;
    }

    public String getIdeaDesc2() {
        return ideaDesc2;
    }

    public void setIdeaDesc2(String ideaDesc2) {
        this.ideaDesc2 = ideaDesc2;
    }
}

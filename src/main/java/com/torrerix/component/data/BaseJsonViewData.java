/*
 * Serializable bean with plain getters and setters; QuizViewData, ReactionTrainViewData and
 * DriverTypeExamViewData extend it and add their own fields.
 */
package com.torrerix.component.data;

import java.io.Serializable;

/** The style every JSON widget's data carries: background image or gradient, and theme colour. */
public class BaseJsonViewData implements Serializable {
    /**
     * All four start as empty strings, so a newly built object reads "" rather than null; the
     * setters store whatever is passed, null included.
     */
    private String bgImgUrl = "";
    private String bgColorStart = "";
    private String bgColorEnd = "";
    private String themeColor = "";

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public String getBgColorStart() {
        return bgColorStart;
    }

    public void setBgColorStart(String bgColorStart) {
        this.bgColorStart = bgColorStart;
    }

    public String getBgColorEnd() {
        return bgColorEnd;
    }

    public void setBgColorEnd(String bgColorEnd) {
        this.bgColorEnd = bgColorEnd;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }
}

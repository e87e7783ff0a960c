/*
 * Holds five horoscope texts (common, work, love, health and personal) together with an update
 * time kept as a long. Each text field has a getter and a setter, but updateTime has only a
 * getter, so nothing in this class assigns it and a new instance reports 0.
 */
package com.jalmevik.core.content;

public class HoroskopeDTO {
    private String commonHoroskope;
    private String workHoroskope;
    private String loveHoroskope;
    private String healthHoroskope;
    private String personalHoroskope;
    private long updateTime;

    public String getCommonHoroskope() {
        return commonHoroskope;
    }

    public void setCommonHoroskope(String commonHoroskope) {
        this.commonHoroskope = commonHoroskope;
    }

    public String getWorkHoroskope() {
        return workHoroskope;
    }

    public void setWorkHoroskope(String workHoroskope) {
        this.workHoroskope = workHoroskope;
    }

    public String getLoveHoroskope() {
        return loveHoroskope;
    }

    public void setLoveHoroskope(String loveHoroskope) {
        this.loveHoroskope = loveHoroskope;
    }

    public String getHealthHoroskope() {
        return healthHoroskope;
    }

    public void setHealthHoroskope(String healthHoroskope) {
        this.healthHoroskope = healthHoroskope;
    }

    public String getPersonalHoroskope() {
        return personalHoroskope;
    }

    public void setPersonalHoroskope(String personalHoroskope) {
        this.personalHoroskope = personalHoroskope;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}

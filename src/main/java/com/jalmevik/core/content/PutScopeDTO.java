/*
 * Carries one common horoscope text behind a getter only; it starts null.
 */
package com.jalmevik.core.content;

public class PutScopeDTO {
    private String commonHoroskope;

    public String getCommonHoroskope() {
        return commonHoroskope;
    }
}

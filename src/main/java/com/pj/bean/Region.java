package com.pj.bean;

import java.io.Serializable;

/**
 * A state or province.
 */
public class Region implements Serializable {
    /**
     * The two-letter code, such as "MD", that USPS takes as the state.
     */
    private String abbreviation;

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getAbbreviation() {
        return abbreviation;
    }
}

package com.pj.bean;

import java.io.Serializable;

/**
 * A country, sent to USPS by its name.
 */
public class Country implements Serializable {
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

/*
 * Fixed set of mail service classes, each tied to a display string.
 */
package com.pj.usps.common;

public enum ServiceType {
    PRIORITY("Priority"),
    FIRST_CLASS("First Class"),
    PARCEL_POST("Parcel Post"),
    BOUND_PRINTED_MATTER("Bound Printed Matter"),
    MEDIA_MAIL("Media Mail"),
    LIBRARY_MAIL("Library Mail");

    /**
     * Differs from name(): FIRST_CLASS gives "First Class", with a space and mixed case.
     */
    private final String uspsName;

    ServiceType(String uspsName) {
        this.uspsName = uspsName;
    }

    public String getUspsName() {
        return uspsName;
    }
}

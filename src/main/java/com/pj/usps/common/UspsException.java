package com.pj.usps.common;

import com.pj.bean.Address;

/**
 * Thrown when USPS answers a request with an error document. The message is USPS's description.
 */
public class UspsException extends Exception {
    /**
     * The address that the failed request was made for.
     */
    private final Address address;

    public UspsException(String description, Address address) {
        super(description);
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }
}

/*
 * Holds one postal address as plain serializable properties: first and last name, two street
 * lines, city, Region and Country objects, a postal code and the discrete flag. No setter checks
 * or changes its argument, so null and empty values are stored exactly as given.
 */
package com.pj.bean;

import java.io.Serializable;

/**
 * A customer's postal address. Region and country are beans of their own.
 */
public class Address implements Serializable {
    private String firstName;
    private String lastName;
    /**
     * In the tests the street goes here and the unit in addressLine2. USPS's reply, as
     * BindUtilsTest shows, puts them the other way round, with the unit in Address1 and the street
     * in Address2.
     */
    private String addressLine1;
    private String addressLine2;
    private String city;
    private Region region;
    /**
     * Five digits or ZIP+4 with a hyphen, such as 20770-1441; UspsQueryImplTest expects that same
     * form back from validateAddress.
     */
    private String postalCode;
    private Country country;

    /**
     * Set by the caller; only discrete addresses can be sent a delivery confirmation.
     */
    private boolean discrete;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public Region getRegion() {
        return region;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public Country getCountry() {
        return country;
    }

    public void setDiscrete(boolean discrete) {
        this.discrete = discrete;
    }

    public boolean isDiscrete() {
        return discrete;
    }
}

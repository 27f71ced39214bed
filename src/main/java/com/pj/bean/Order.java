/*
 * Carries only an order id and the Address it ships to, which is all the customs-form test sets
 * before calling getCustomsForm.
 */
package com.pj.bean;

import java.io.Serializable;

/**
 * A customer's order, as far as shipping needs it.
 */
public class Order implements Serializable {
    private int id;
    private Address shippingAddress;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setShippingAddress(Address shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public Address getShippingAddress() {
        return shippingAddress;
    }
}

/*
 * Contract for the three USPS lookups: address verification, delivery-confirmation labels and
 * customs forms, each reporting a USPS-side failure as a UspsException.
 */
package com.pj.usps;

import com.pj.bean.Address;
import com.pj.bean.Order;
import com.pj.usps.common.CustomsForm;
import com.pj.usps.common.DeliveryConfirmation;
import com.pj.usps.common.ServiceType;
import com.pj.usps.common.UspsException;

public interface UspsQuery
{
    public Address validateAddress(Address a) throws UspsException;
    
    public DeliveryConfirmation getDeliveryConfirmation(Address a, int orderId, ServiceType serviceType) throws UspsException;
    
    public CustomsForm getCustomsForm(Order order) throws UspsException;
}

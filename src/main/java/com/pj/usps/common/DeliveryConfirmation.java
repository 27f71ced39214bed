/*
 * Serializable bean that pairs a delivery confirmation number with its PDF label bytes. The
 * no-argument constructor leaves both fields null until the setters run. The two-argument
 * constructor fills both at once.
 */
package com.pj.usps.common;

import java.io.Serializable;

public class DeliveryConfirmation implements Serializable {
    private String deliveryConfirmationNumber;
    private byte[] pdfLabel;

    public DeliveryConfirmation() {
    }

    public DeliveryConfirmation(String deliveryConfirmationNumber, byte[] pdfLabel) {
        this.deliveryConfirmationNumber = deliveryConfirmationNumber;
        this.pdfLabel = pdfLabel;
    }

    /**
     * Stores the given array reference, so the caller and this object share the bytes.
     */
    public void setPdfLabel(byte[] pdfLabel) {
        this.pdfLabel = pdfLabel;
    }

    public byte[] getPdfLabel() {
        return pdfLabel;
    }

    public void setDeliveryConfirmationNumber(String deliveryConfirmationNumber) {
        this.deliveryConfirmationNumber = deliveryConfirmationNumber;
    }

    public String getDeliveryConfirmationNumber() {
        return deliveryConfirmationNumber;
    }
}

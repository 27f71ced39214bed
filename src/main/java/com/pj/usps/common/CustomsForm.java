/*
 * Serializable bean that carries one customs form as raw PDF bytes.
 */
package com.pj.usps.common;

import java.io.Serializable;

public class CustomsForm implements Serializable {
    private byte[] pdfForm;

    public CustomsForm() {
    }

    /**
     * Keeps the caller's array itself, not a copy, so the caller and this object share the bytes.
     */
    public void setPdfForm(byte[] pdfForm) {
        this.pdfForm = pdfForm;
    }

    public byte[] getPdfForm() {
        return pdfForm;
    }
}

/*
 * Holds the fields of a delivery-confirmation reply and moves them between objects and XML with
 * the JiBX runtime. These are a confirmation number, label and receipt strings, the recipient's
 * name, firm and address parts, and a Postnet value. Only the children of the wrapper
 * DeliveryConfirmationV3.0Response are read and written here, because its access class consumes
 * the wrapper tags around these calls. Binding index 1 ties the generic unmarshal and marshal
 * methods to their handlers, and both directions handle the twelve children in one fixed order.
 */
package com.pj.usps;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class DeliveryConfirmationResponse implements IUnmarshallable,
		IMarshallable {

	private String toCity;

	public void setToCity(String toCity) {
		this.toCity = toCity;
	}

	public String getToCity() {
		return toCity;
	}

	private String toState;

	public void setToState(String toState) {
		this.toState = toState;
	}

	public String getToState() {
		return toState;
	}

	private String toName;

	public void setToName(String toName) {
		this.toName = toName;
	}

	public String getToName() {
		return toName;
	}

	/**
	 * Holds the text of the DeliveryConfirmationLabel element unchanged, and no decoding happens
	 * in this class.
	 */
	private String encodedLabel;

	public void setEncodedLabel(String encodedLabel) {
		this.encodedLabel = encodedLabel;
	}

	public String getEncodedLabel() {
		return encodedLabel;
	}

	private String encodedReceipt;

	public void setEncodedReceipt(String encodedReceipt) {
		this.encodedReceipt = encodedReceipt;
	}

	public String getEncodedReceipt() {
		return encodedReceipt;
	}

	private String postnet;

	public void setPostnet(String postnet) {
		this.postnet = postnet;
	}

	public String getPostnet() {
		return postnet;
	}

	private String toZip4;

	public void setToZip4(String toZip4) {
		this.toZip4 = toZip4;
	}

	public String getToZip4() {
		return toZip4;
	}

	private String toZip5;

	public void setToZip5(String toZip5) {
		this.toZip5 = toZip5;
	}

	public String getToZip5() {
		return toZip5;
	}

	private String toFirm;

	public void setToFirm(String toFirm) {
		this.toFirm = toFirm;
	}

	public String getToFirm() {
		return toFirm;
	}

	private String toAddress1;

	public void setToAddress1(String toAddress1) {
		this.toAddress1 = toAddress1;
	}

	public String getToAddress1() {
		return toAddress1;
	}

	private String toAddress2;

	public void setToAddress2(String toAddress2) {
		this.toAddress2 = toAddress2;
	}

	public String getToAddress2() {
		return toAddress2;
	}

	private String deliveryConfirmationNumber;

	public void setDeliveryConfirmationNumber(
			String deliveryConfirmationNumber) {
		this.deliveryConfirmationNumber = deliveryConfirmationNumber;
	}

	public String getDeliveryConfirmationNumber() {
		return deliveryConfirmationNumber;
	}

	/**
	 * Index 1 must match the numbers passed to getUnmarshaller and getMarshaller in this class.
	 */
	public int JiBX_getIndex() {
		return 1;
	}

	public static DeliveryConfirmationResponse JiBX_jibx_binding_newinstance_1_0(
			UnmarshallingContext ctx) throws JiBXException {
		return new DeliveryConfirmationResponse();
	}

	public final DeliveryConfirmationResponse JiBX_jibx_binding_unmarshal_1_0(
			UnmarshallingContext ctx) throws JiBXException {

		// The object stays on the context stack until the paired popObject below, so an early exit
		// from a throwing parse call leaves it to the caller's error handling.
		ctx.pushTrackedObject(this);
		// Elements are consumed strictly in this sequence, and each may be absent, which leaves
		// its field null. A child placed out of this order is left unread and makes the caller's
		// end-tag check fail. For a reply holding DeliveryConfirmationNumber, ToName and ToZip5,
		// those three fields are set and the other nine become null.
		deliveryConfirmationNumber = ctx.parseElementText(null,
				"DeliveryConfirmationNumber", null);
		encodedLabel = ctx
				.parseElementText(null, "DeliveryConfirmationLabel", null);
		encodedReceipt = ctx.parseElementText(null,
				"DeliveryConfirmationReceipt", null);
		toName = ctx.parseElementText(null, "ToName", null);
		toFirm = ctx.parseElementText(null, "ToFirm", null);
		toAddress1 = ctx.parseElementText(null, "ToAddress1", null);
		toAddress2 = ctx.parseElementText(null, "ToAddress2", null);
		toCity = ctx.parseElementText(null, "ToCity", null);
		toState = ctx.parseElementText(null, "ToState", null);
		toZip5 = ctx.parseElementText(null, "ToZip5", null);
		toZip4 = ctx.parseElementText(null, "ToZip4", null);
		postnet = ctx.parseElementText(null, "Postnet", null);
		// No end tag is consumed here, because the access class closes the wrapper after this
		// returns.
		ctx.popObject();
		return this;
	}

	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller(1).unmarshal(this, ctx);
	}

	public final void JiBX_jibx_binding_marshal_1_0(MarshallingContext ctx)
			throws JiBXException {

		ctx.pushObject(this);
		// Null fields are omitted instead of being written as empty elements, and the write order
		// mirrors the parse order above so the output reads back the same.
		if (deliveryConfirmationNumber != null) {
			ctx.element(0, "DeliveryConfirmationNumber",
					deliveryConfirmationNumber);
		}
		if (encodedLabel != null) {
			ctx.element(0, "DeliveryConfirmationLabel",
					encodedLabel);
		}
		if (encodedReceipt != null) {
			ctx.element(0, "DeliveryConfirmationReceipt",
					encodedReceipt);
		}
		if (toName != null) {
			ctx.element(0, "ToName", toName);
		}
		if (toFirm != null) {
			ctx.element(0, "ToFirm", toFirm);
		}
		if (toAddress1 != null) {
			ctx.element(0, "ToAddress1", toAddress1);
		}
		if (toAddress2 != null) {
			ctx.element(0, "ToAddress2", toAddress2);
		}
		if (toCity != null) {
			ctx.element(0, "ToCity", toCity);
		}
		if (toState != null) {
			ctx.element(0, "ToState", toState);
		}
		if (toZip5 != null) {
			ctx.element(0, "ToZip5", toZip5);
		}
		if (toZip4 != null) {
			ctx.element(0, "ToZip4", toZip4);
		}
		if (postnet != null) {
			ctx.element(0, "Postnet", postnet);
		}
		ctx.popObject();
	}

	public void marshal(IMarshallingContext ctx) throws JiBXException {
		// Fetches the marshaller registered under index 1 for this class's name and passes it this
		// object with the context.
		ctx.getMarshaller(1, "com.pj.usps.DeliveryConfirmationResponse")
				.marshal(this, ctx);
	}

	/**
	 * The JiBX binding directory reads this field to find the binding factory, so it must keep
	 * naming that factory's class.
	 */
	public static final String JiBX_bindingList = "|com.pj.usps.JiBX_jibx_bindingFactory|";
}

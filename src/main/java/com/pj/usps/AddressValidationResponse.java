/*
 * Holds the parsed fields of one Address element from an address-validation reply and moves them
 * between objects and XML through the JiBX runtime. The access class for the
 * AddressValidateResponse wrapper calls the newinstance and unmarshal methods here, and the
 * generic unmarshal and marshal methods look up their handler through binding index 0. Reading and
 * writing walk the same fixed child order: an optional Error, then FirmName, Address1, Address2,
 * City, State, Zip5, Zip4 and ReturnText.
 */
package com.pj.usps;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class AddressValidationResponse implements IUnmarshallable,
		IMarshallable {

	private UspsError error;

	public void setError(UspsError error) {
		this.error = error;
	}

	public UspsError getError() {
		return error;
	}

	private String line1;

	public void setLine1(String line1) {
		this.line1 = line1;
	}

	public String getLine1() {
		return line1;
	}

	private String city;

	public void setCity(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}

	private String line2;

	public void setLine2(String line2) {
		this.line2 = line2;
	}

	public String getLine2() {
		return line2;
	}

	private String zip4;

	public void setZip4(String zip4) {
		this.zip4 = zip4;
	}

	public String getZip4() {
		return zip4;
	}

	private String zip;

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getZip() {
		return zip;
	}

	private String state;

	public void setState(String state) {
		this.state = state;
	}

	public String getState() {
		return state;
	}

	private String firm;

	public void setFirm(String firm) {
		this.firm = firm;
	}

	public String getFirm() {
		return firm;
	}
	
	private String message;

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public AddressValidationResponse() {
	}

	/**
	 * Must stay equal to the index passed to getUnmarshaller and getMarshaller below, since both
	 * pick this class's handler by that number.
	 */
	public int JiBX_getIndex() {
		return 0;
	}

	public static AddressValidationResponse JiBX_jibx_binding_newinstance_1_0(
			UnmarshallingContext ctx) throws JiBXException {
		return new AddressValidationResponse();
	}

	public final AddressValidationResponse JiBX_jibx_binding_unmarshal_1_0(
			UnmarshallingContext ctx) throws JiBXException {

		// Keeps this object on the context's object stack for the whole parse; the popObject at
		// the end must stay paired with it.
		ctx.pushTrackedObject(this);
		// Throws a JiBXException unless the reader is at the Address start tag, so the caller must
		// already have stepped past any wrapper element.
		ctx.parsePastStartTag(null, "Address");
		if (ctx.isAt(null, "Error")) {

			// parse the nested error element, creating an instance if
			// necessary
			ctx.parsePastStartTag(null, "Error");
			// An existing error object is reused and refilled, and a new one is created only when
			// the field is null.
			UspsError newError = error;
			if (newError == null) {
				newError = UspsError.JiBX_jibx_binding_newinstance_1_0(ctx);
			}

			error = newError.JiBX_jibx_binding_unmarshal_1_0(ctx);
			ctx.parsePastCurrentEndTag(null, "Error");
		} else {

			// absent error element, set field to null
			error = null;
		}
		// Each child is read only at its turn, and with null as the default a missing element
		// leaves its field null. For <Address><City>A</City><Zip5>B</Zip5></Address>, error, firm,
		// line1, line2, state, zip4 and message are null, city is A and zip is B.
		firm = ctx.parseElementText(null, "FirmName", null);
		line1 = ctx.parseElementText(null, "Address1", null);
		line2 = ctx.parseElementText(null, "Address2", null);
		city = ctx.parseElementText(null, "City", null);
		state = ctx.parseElementText(null, "State", null);
		zip = ctx.parseElementText(null, "Zip5", null);
		zip4 = ctx.parseElementText(null, "Zip4", null);
		message = ctx.parseElementText(null, "ReturnText", null);
		// Throws if an unread child is still left, for example one that appeared before an element
		// listed earlier above.
		ctx.parsePastCurrentEndTag(null, "Address");
		ctx.popObject();
		return this;
	}

	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller(0).unmarshal(this, ctx);
	}

	public final void JiBX_jibx_binding_marshal_1_0(MarshallingContext ctx)
			throws JiBXException {

		ctx.pushObject(this);
		ctx.startTag(0, "Address");
		// Null fields are skipped rather than written as empty elements, so reading the output
		// back gives null for them again.
		if (error != null) {
			ctx.startTag(0, "Error");
			error.JiBX_jibx_binding_marshal_1_0(ctx);
			ctx.endTag(0, "Error");
		}
		if (firm != null) {
			ctx.element(0, "FirmName", firm);
		}
		if (line1 != null) {
			ctx.element(0, "Address1", line1);
		}
		if (line2 != null) {
			ctx.element(0, "Address2", line2);
		}
		if (city != null) {
			ctx.element(0, "City", city);
		}
		if (state != null) {
			ctx.element(0, "State", state);
		}
		if (zip != null) {
			ctx.element(0, "Zip5", zip);
		}
		if (zip4 != null) {
			ctx.element(0, "Zip4", zip4);
		}
		if (message != null) {
			ctx.element(0, "ReturnText", message);
		}
		ctx.endTag(0, "Address");
		ctx.popObject();
	}

	public void marshal(IMarshallingContext ctx) throws JiBXException {
		// Looks up the marshaller by index 0 and this class's name, then hands it this object and
		// the context.
		ctx.getMarshaller(0, "com.pj.usps.AddressValidationResponse")
				.marshal(this, ctx);
	}

	/**
	 * The JiBX binding directory reads this field to find the binding factory for this class, so
	 * it must keep naming that factory's class.
	 */
	public static final String JiBX_bindingList = "|com.pj.usps.JiBX_jibx_bindingFactory|";
}

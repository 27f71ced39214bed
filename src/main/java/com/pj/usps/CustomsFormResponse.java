/*
 * Holds the fields of a customs-form reply and copies them to and from the child elements of its
 * wrapper. The wrapper element CustomsCN22CertifyResponse is opened and closed by its access
 * class, so the unmarshal and marshal methods here handle only the nine text children. Both
 * directions use one fixed order: TotalValue, CustomsBarcodeNumber, CN22FormImage,
 * CN22InstructionsImage, Prohibitions, Restrictions, Observations, CustomsForms and Regulations.
 * Binding index 3 links this class to its handlers in the binding factory.
 */
package com.pj.usps;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class CustomsFormResponse implements IUnmarshallable, IMarshallable {

	/**
	 * The order in which fields are declared has no effect on the XML; only the order of the parse
	 * and write calls below decides element order.
	 */
	private String totalValue;

	public void setProhibitions(String prohibitions) {
		this.prohibitions = prohibitions;
	}

	public String getProhibitions() {
		return prohibitions;
	}

	private String encodedForm;

	public void setEncodedForm(String encodedForm) {
		this.encodedForm = encodedForm;
	}

	public String getEncodedForm() {
		return encodedForm;
	}

	public void setTotalValue(String totalValue) {
		this.totalValue = totalValue;
	}

	public String getTotalValue() {
		return totalValue;
	}

	private String observations;

	public void setObservations(String observations) {
		this.observations = observations;
	}

	public String getObservations() {
		return observations;
	}

	private String prohibitions;

	private String restrictions;

	public void setRestrictions(String restrictions) {
		this.restrictions = restrictions;
	}

	public String getRestrictions() {
		return restrictions;
	}

	private String regulations;

	public void setRegulations(String regulations) {
		this.regulations = regulations;
	}

	public String getRegulations() {
		return regulations;
	}

	private String customsForms;

	public void setCustomsForms(String customsForms) {
		this.customsForms = customsForms;
	}

	public String getCustomsForms() {
		return customsForms;
	}

	private String encodedInstructions;

	public void setEncodedInstructions(String encodedInstructions) {
		this.encodedInstructions = encodedInstructions;
	}

	public String getEncodedInstructions() {
		return encodedInstructions;
	}

	private String customsBarcodeNumber;

	public void setCustomsBarcodeNumber(String customsBarcodeNumber) {
		this.customsBarcodeNumber = customsBarcodeNumber;
	}

	public String getCustomsBarcodeNumber() {
		return customsBarcodeNumber;
	}

	/**
	 * Index 3 must match the numbers passed to getUnmarshaller and getMarshaller in this class.
	 */
	public int JiBX_getIndex() {
		return 3;
	}

	public static CustomsFormResponse JiBX_jibx_binding_newinstance_1_0(
			UnmarshallingContext ctx) throws JiBXException {
		return new CustomsFormResponse();
	}

	public final CustomsFormResponse JiBX_jibx_binding_unmarshal_1_0(
			UnmarshallingContext ctx) throws JiBXException {

		// Pushed for the length of the parse and balanced by popObject before returning.
		ctx.pushTrackedObject(this);
		// Each call reads its element only when that element is next in the stream, and with null
		// as the default a missing element leaves the field null. All nine fields are assigned, so
		// values from an earlier use of the same object are replaced. For a reply holding only
		// TotalValue and Regulations, the other seven fields end up null.
		totalValue = ctx.parseElementText(null, "TotalValue", null);
		customsBarcodeNumber = ctx.parseElementText(null, "CustomsBarcodeNumber", null);
		encodedForm = ctx.parseElementText(null, "CN22FormImage", null);
		encodedInstructions = ctx.parseElementText(null, "CN22InstructionsImage",
				null);
		prohibitions = ctx.parseElementText(null, "Prohibitions", null);
		restrictions = ctx.parseElementText(null, "Restrictions", null);
		observations = ctx.parseElementText(null, "Observations", null);
		customsForms = ctx.parseElementText(null, "CustomsForms", null);
		regulations = ctx.parseElementText(null, "Regulations", null);
		// No end tag is consumed here, because the caller closes the enclosing wrapper after this
		// returns.
		ctx.popObject();
		return this;
	}

	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller(3).unmarshal(this, ctx);
	}

	public final void JiBX_jibx_binding_marshal_1_0(MarshallingContext ctx)
			throws JiBXException {

		ctx.pushObject(this);
		// Only non-null fields are written, in the same order the parser above expects, so the
		// output can be read back by it.
		if (totalValue != null) {
			ctx.element(0, "TotalValue", totalValue);
		}
		if (customsBarcodeNumber != null) {
			ctx.element(0, "CustomsBarcodeNumber", customsBarcodeNumber);
		}
		if (encodedForm != null) {
			// The string is written exactly as held, and no encoding or decoding happens in this
			// class.
			ctx.element(0, "CN22FormImage", encodedForm);
		}
		if (encodedInstructions != null) {
			ctx.element(0, "CN22InstructionsImage",
					encodedInstructions);
		}
		if (prohibitions != null) {
			ctx.element(0, "Prohibitions", prohibitions);
		}
		if (restrictions != null) {
			ctx.element(0, "Restrictions", restrictions);
		}
		if (observations != null) {
			ctx.element(0, "Observations", observations);
		}
		if (customsForms != null) {
			ctx.element(0, "CustomsForms", customsForms);
		}
		if (regulations != null) {
			ctx.element(0, "Regulations", regulations);
		}
		ctx.popObject();
	}

	public void marshal(IMarshallingContext ctx) throws JiBXException {
		// Fetches the marshaller registered under index 3 for this class's name and passes it this
		// object together with the context.
		ctx.getMarshaller(3, "com.pj.usps.CustomsFormResponse").marshal(this,
				ctx);
	}

	/**
	 * The JiBX binding directory reads this field to locate the binding factory, so it must keep
	 * naming that factory's class.
	 */
	public static final String JiBX_bindingList = "|com.pj.usps.JiBX_jibx_bindingFactory|";
}

/*
 * Handles the AddressValidateResponse wrapper element for the JiBX runtime. It checks for that
 * element, then creates or refills an AddressValidationResponse. It steps over the wrapper's start
 * and end tags around the object's own unmarshal and marshal methods, which handle the inner
 * Address element.
 */
package com.pj.usps;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_jibx_bindingAddressValidationResponse_access implements
		IUnmarshaller, IMarshaller {

	public JiBX_jibx_bindingAddressValidationResponse_access() {
	}

	/**
	 * Answers true for every index, and the argument is never read.
	 */
	public final boolean isExtension(int index) {
		return true;
	}

	public final boolean isPresent(IUnmarshallingContext ctx)
			throws JiBXException {
		// Only tests the current start tag and consumes nothing, so unmarshal can still step past
		// it afterwards.
		return ctx.isAt(null, "AddressValidateResponse");
	}

	public final Object unmarshal(Object obj, IUnmarshallingContext ctx)
			throws JiBXException {
		AddressValidationResponse newobj;

		// create object instance if none passed to method
		if (obj == null) {
			// If the caller passes an existing object, the parse refills that object instead of
			// creating one.
			obj = AddressValidationResponse
					.JiBX_jibx_binding_newinstance_1_0((UnmarshallingContext) ctx);
		}
		newobj = (AddressValidationResponse) obj;
		((UnmarshallingContext) ctx).parsePastStartTag(null,
				"AddressValidateResponse");
		// The object's own method must run between the wrapper tags, and each tag step throws a
		// JiBXException if the expected tag is not at the reader's position.
		obj = newobj.JiBX_jibx_binding_unmarshal_1_0((UnmarshallingContext) ctx);
		((UnmarshallingContext) ctx).parsePastCurrentEndTag(null,
				"AddressValidateResponse");
		return obj;
	}

	public final void marshal(Object obj, IMarshallingContext ctx)
			throws JiBXException {
		// obj must be an AddressValidationResponse, or this cast throws ClassCastException before
		// anything is written.
		AddressValidationResponse mobj = (AddressValidationResponse) obj;
		((MarshallingContext) ctx).startTag(0, "AddressValidateResponse");
		mobj.JiBX_jibx_binding_marshal_1_0((MarshallingContext) ctx);
		((MarshallingContext) ctx).endTag(0, "AddressValidateResponse");
	}
}

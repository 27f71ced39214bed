/*
 * Handles the DeliveryConfirmationV3.0Response wrapper element for the JiBX runtime. It detects
 * the element, then creates or refills a DeliveryConfirmationResponse. It consumes or writes the
 * wrapper's start and end tags around that object's methods, which read and write only the
 * children inside.
 */
package com.pj.usps;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_jibx_bindingDeliveryConfirmationResponse_access implements
		IUnmarshaller, IMarshaller {

	public JiBX_jibx_bindingDeliveryConfirmationResponse_access() {
	}

	/**
	 * Answers true for every index, and the argument is never read.
	 */
	public final boolean isExtension(int index) {
		return true;
	}

	public final boolean isPresent(IUnmarshallingContext ctx)
			throws JiBXException {
		// Only tests whether the reader sits at this start tag, without consuming it.
		return ctx.isAt(null, "DeliveryConfirmationV3.0Response");
	}

	public final Object unmarshal(Object obj, IUnmarshallingContext ctx)
			throws JiBXException {
		DeliveryConfirmationResponse newobj;

		// create object instance if none passed to method
		if (obj == null) {
			// A caller-supplied object is refilled in place, and a new instance is made only when
			// obj is null.
			obj = DeliveryConfirmationResponse
					.JiBX_jibx_binding_newinstance_1_0((UnmarshallingContext) ctx);
		}
		newobj = (DeliveryConfirmationResponse) obj;
		((UnmarshallingContext) ctx).parsePastStartTag(null,
				"DeliveryConfirmationV3.0Response");
		// Must run between the wrapper tags, and the end-tag step throws a JiBXException if any
		// child was left unread.
		obj = newobj.JiBX_jibx_binding_unmarshal_1_0((UnmarshallingContext) ctx);
		((UnmarshallingContext) ctx).parsePastCurrentEndTag(null,
				"DeliveryConfirmationV3.0Response");
		return obj;
	}

	public final void marshal(Object obj, IMarshallingContext ctx)
			throws JiBXException {
		// obj must be a DeliveryConfirmationResponse, or this cast throws ClassCastException
		// before output begins.
		DeliveryConfirmationResponse mobj = (DeliveryConfirmationResponse) obj;
		((MarshallingContext) ctx).startTag(0,
				"DeliveryConfirmationV3.0Response");
		mobj.JiBX_jibx_binding_marshal_1_0((MarshallingContext) ctx);
		((MarshallingContext) ctx).endTag(0, "DeliveryConfirmationV3.0Response");
	}
}

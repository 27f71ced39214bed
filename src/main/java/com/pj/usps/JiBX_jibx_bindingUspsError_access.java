/*
 * Handles a standalone Error element for the JiBX runtime. It creates or refills a UspsError and
 * runs that object's own methods between the Error start and end tags. This matches how
 * AddressValidationResponse handles a nested Error inline.
 */
package com.pj.usps;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_jibx_bindingUspsError_access implements IUnmarshaller,
		IMarshaller {

	public JiBX_jibx_bindingUspsError_access() {
	}

	/**
	 * Answers true for every index, and the argument is never read.
	 */
	public final boolean isExtension(int index) {
		return true;
	}

	public final boolean isPresent(IUnmarshallingContext ctx)
			throws JiBXException {
		// Only checks for the Error start tag and consumes nothing.
		return ctx.isAt(null, "Error");
	}

	public final Object unmarshal(Object obj, IUnmarshallingContext ctx)
			throws JiBXException {
		UspsError newobj;

		// create object instance if none passed to method
		if (obj == null) {
			// An object passed in is reused, and a new UspsError is created only when obj is null.
			obj = UspsError
					.JiBX_jibx_binding_newinstance_1_0((UnmarshallingContext) ctx);
		}
		newobj = (UspsError) obj;
		((UnmarshallingContext) ctx).parsePastStartTag(null,
				"Error");
		// Runs between the Error tags, and each tag step throws a JiBXException if the expected
		// tag is not at the reader's position.
		obj = newobj.JiBX_jibx_binding_unmarshal_1_0((UnmarshallingContext) ctx);
		((UnmarshallingContext) ctx).parsePastCurrentEndTag(null,
				"Error");
		return obj;
	}

	public final void marshal(Object obj, IMarshallingContext ctx)
			throws JiBXException {
		// obj must be a UspsError, or this cast throws ClassCastException before the start tag is
		// written.
		UspsError mobj = (UspsError) obj;
		((MarshallingContext) ctx).startTag(0, "Error");
		mobj.JiBX_jibx_binding_marshal_1_0((MarshallingContext) ctx);
		((MarshallingContext) ctx).endTag(0, "Error");
	}
}

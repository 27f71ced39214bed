/*
 * Handles the CustomsCN22CertifyResponse wrapper element for the JiBX runtime. It detects the
 * element, then creates or refills a CustomsFormResponse. It consumes or writes the wrapper tags
 * around that object's methods, which deal only with the children inside.
 */
package com.pj.usps;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_jibx_bindingCustomsFormResponse_access implements
		IUnmarshaller, IMarshaller {

	public JiBX_jibx_bindingCustomsFormResponse_access() {
	}

	/**
	 * Answers true for every index, and the argument is never read.
	 */
	public final boolean isExtension(int index) {
		return true;
	}

	public final boolean isPresent(IUnmarshallingContext ctx)
			throws JiBXException {
		// Only looks at the current start tag and consumes nothing.
		return ctx.isAt(null, "CustomsCN22CertifyResponse");
	}

	public final Object unmarshal(Object obj, IUnmarshallingContext ctx)
			throws JiBXException {
		CustomsFormResponse newobj;

		// create object instance if none passed to method
		if (obj == null) {
			// An object passed in is refilled in place, and a new one is created only when obj is
			// null.
			obj = CustomsFormResponse
					.JiBX_jibx_binding_newinstance_1_0((UnmarshallingContext) ctx);
		}
		newobj = (CustomsFormResponse) obj;
		((UnmarshallingContext) ctx).parsePastStartTag(null,
				"CustomsCN22CertifyResponse");
		// Runs between the wrapper's start and end tags, and each tag step throws a JiBXException
		// if the reader is not at the expected tag.
		obj = newobj.JiBX_jibx_binding_unmarshal_1_0((UnmarshallingContext) ctx);
		((UnmarshallingContext) ctx).parsePastCurrentEndTag(null,
				"CustomsCN22CertifyResponse");
		return obj;
	}

	public final void marshal(Object obj, IMarshallingContext ctx)
			throws JiBXException {
		// obj must be a CustomsFormResponse, or this cast throws ClassCastException before any tag
		// is written.
		CustomsFormResponse mobj = (CustomsFormResponse) obj;
		((MarshallingContext) ctx).startTag(0, "CustomsCN22CertifyResponse");
		mobj.JiBX_jibx_binding_marshal_1_0((MarshallingContext) ctx);
		((MarshallingContext) ctx).endTag(0, "CustomsCN22CertifyResponse");
	}
}

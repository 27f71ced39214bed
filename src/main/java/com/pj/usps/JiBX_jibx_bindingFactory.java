package com.pj.usps;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Binding factory named by JiBX_bindingList in the bound classes. A class's index in these tables
 * is the one that its JiBX_getIndex returns, and its access class both reads and writes its root
 * element.
 */
public class JiBX_jibx_bindingFactory
    implements IBindingFactory
{
    private static final String[] MAPPED_CLASSES = { "com.pj.usps.AddressValidationResponse",
        "com.pj.usps.DeliveryConfirmationResponse", "com.pj.usps.UspsError", "com.pj.usps.CustomsFormResponse" };

    private static final String[] ACCESS_CLASSES = { "com.pj.usps.JiBX_jibx_bindingAddressValidationResponse_access",
        "com.pj.usps.JiBX_jibx_bindingDeliveryConfirmationResponse_access", "com.pj.usps.JiBX_jibx_bindingUspsError_access",
        "com.pj.usps.JiBX_jibx_bindingCustomsFormResponse_access" };

    private static final String[] ELEMENT_NAMES = { "AddressValidateResponse", "DeliveryConfirmationV3.0Response", "Error",
        "CustomsCN22CertifyResponse" };

    /**
     * The root elements are in no namespace.
     */
    private static final String[] ELEMENT_NAMESPACES = new String[ELEMENT_NAMES.length];

    /**
     * Namespace index 0 is the empty namespace; the writer takes index 1 to be the xml prefix's.
     */
    private static final String[] NAMESPACES = { "", "http://www.w3.org/XML/1998/namespace" };

    private static final String[] PREFIXES = { "", "xml" };

    private static final JiBX_jibx_bindingFactory INSTANCE = new JiBX_jibx_bindingFactory();

    /**
     * BindingDirectory calls this to get the factory.
     */
    public static IBindingFactory getInstance()
    {
        return INSTANCE;
    }

    public IMarshallingContext createMarshallingContext()
        throws JiBXException
    {
        return new MarshallingContext( MAPPED_CLASSES, ACCESS_CLASSES, NAMESPACES, this );
    }

    public IUnmarshallingContext createUnmarshallingContext()
        throws JiBXException
    {
        return new UnmarshallingContext( MAPPED_CLASSES.length, ACCESS_CLASSES, ELEMENT_NAMESPACES, ELEMENT_NAMES, null, this );
    }

    public int getCompilerVersion()
    {
        return CURRENT_VERSION_NUMBER;
    }

    public String getCompilerDistribution()
    {
        return CURRENT_VERSION_NAME;
    }

    public String[] getNamespaces()
    {
        return NAMESPACES;
    }

    public String[] getPrefixes()
    {
        return PREFIXES;
    }

    public String[] getMappedClasses()
    {
        return MAPPED_CLASSES;
    }

    public String[] getElementNamespaces()
    {
        return ELEMENT_NAMESPACES;
    }

    public String[] getElementNames()
    {
        return ELEMENT_NAMES;
    }

    public int getTypeIndex( String type )
    {
        for ( int i = 0; i < MAPPED_CLASSES.length; i++ )
        {
            if ( MAPPED_CLASSES[i].equals( type ) )
            {
                return i;
            }
        }
        return -1;
    }
}

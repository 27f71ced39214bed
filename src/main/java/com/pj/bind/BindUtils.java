package com.pj.bind;

import java.io.StringReader;

import org.jibx.runtime.BindingDirectory;
import org.jibx.runtime.JiBXException;

/**
 * Reads XML documents into JiBX-bound objects.
 */
public class BindUtils
{
    /**
     * Returns the object that the document's root element is bound to. That is not always an
     * instance of c: any root element of c's binding is read, such as an error document.
     */
    public Object unmarshalFromString( String xml, Class c )
        throws JiBXException
    {
        return BindingDirectory.getFactory( c ).createUnmarshallingContext().unmarshalDocument( new StringReader( xml ) );
    }
}

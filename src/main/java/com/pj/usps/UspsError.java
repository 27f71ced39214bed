/*
 * Holds the five text fields of a USPS error reply and carries the JiBX hooks that read and write
 * them as XML. The public unmarshal and marshal entry points look up the handler at index 2, the
 * same index JiBX_getIndex reports. The per-field work is done by the JiBX_jibx_binding_* methods,
 * which visit Number, Source, Description, HelpFile and HelpContext in that fixed order.
 */
package com.pj.usps;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class UspsError
    implements IUnmarshallable, IMarshallable
{
    public UspsError()
    {
        super();
    }

    private String number;

    private String source;

    private String description;

    private String helpFile;

    private String helpContext;

    /**
     * Names the JiBX binding factory class that this type is bound through.
     */
    public static final String JiBX_bindingList = "|com.pj.usps.JiBX_jibx_bindingFactory|";

    public void setSource( String source )
    {
        this.source = source;
    }

    public String getSource()
    {
        return source;
    }

    public void setNumber( String number )
    {
        this.number = number;
    }

    public String getNumber()
    {
        return number;
    }

    public void setHelpContext( String helpContext )
    {
        this.helpContext = helpContext;
    }

    public String getHelpContext()
    {
        return helpContext;
    }

    public void setDescription( String description )
    {
        this.description = description;
    }

    public String getDescription()
    {
        return description;
    }

    public void setHelpFile( String helpFile )
    {
        this.helpFile = helpFile;
    }

    public String getHelpFile()
    {
        return helpFile;
    }

    /**
     * Creation hook for the unmarshaller; it only supplies an empty instance for the fields to be
     * read into.
     */
    public static UspsError JiBX_jibx_binding_newinstance_1_0( UnmarshallingContext context )
        throws JiBXException
    {
        return new UspsError();
    }

    /**
     * Reads the child elements in a fixed sequence, so the XML must list Number, Source,
     * Description, HelpFile and HelpContext in this order. The object is pushed before the reads
     * and popped after, so the context tracks it for that span.
     */
    public final UspsError JiBX_jibx_binding_unmarshal_1_0( UnmarshallingContext context )
        throws JiBXException
    {
        context.pushTrackedObject( this );
        number = context.parseElementText( null, "Number" );
        source = context.parseElementText( null, "Source" );
        description = context.parseElementText( null, "Description" );
        helpFile = context.parseElementText( null, "HelpFile" );
        helpContext = context.parseElementText( null, "HelpContext" );
        context.popObject();
        return this;
    }

    /**
     * Writes the same five elements in the same order as the unmarshal step reads them, with
     * namespace index 0, so output can be read back.
     */
    public final void JiBX_jibx_binding_marshal_1_0( MarshallingContext context )
        throws JiBXException
    {
        context.pushObject( this );
        context.element( 0, "Number", number );
        context.element( 0, "Source", source );
        context.element( 0, "Description", description );
        context.element( 0, "HelpFile", helpFile );
        context.element( 0, "HelpContext", helpContext );
        context.popObject();
    }

    /**
     * Index 2 must match JiBX_getIndex and the marshal lookup, or a different binding handler
     * would be used.
     */
    public void unmarshal( IUnmarshallingContext context )
        throws JiBXException
    {
        context.getUnmarshaller( 2 ).unmarshal( this, context );
    }

    public void marshal( IMarshallingContext context )
        throws JiBXException
    {
        context.getMarshaller( 2, "com.pj.usps.UspsError" ).marshal( this, context );
    }

    public int JiBX_getIndex()
    {
        return 2;
    }
}

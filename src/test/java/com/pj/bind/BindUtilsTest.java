/*
 * Checks that BindUtils reads each USPS reply document into its bound class, and that an Error
 * root comes back as UspsError whatever class was named. A second test writes an
 * AddressValidationResponse with the JiBX marshaller and reads it back through BindUtils, so both
 * directions of the same binding factory are exercised. Text with markup characters and an unset
 * field must survive that trip.
 */
package com.pj.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pj.usps.AddressValidationResponse;
import com.pj.usps.CustomsFormResponse;
import com.pj.usps.DeliveryConfirmationResponse;
import com.pj.usps.UspsError;

import java.io.StringWriter;

import org.jibx.runtime.BindingDirectory;
import org.junit.Test;

public class BindUtilsTest
{
    /**
     * BindUtils has no fields, so one instance serves every call.
     */
    private final BindUtils bindUtils = new BindUtils();

    @Test
    public void readsEachReplyIntoItsClass()
        throws Exception
    {
        // USPS sends the unit in Address1 and the street in Address2; getLine1 and getLine2 follow
        // the elements, giving APT 4 and 6406 IVY LN.
        AddressValidationResponse avr = (AddressValidationResponse) bindUtils.unmarshalFromString(
            "<AddressValidateResponse><Address ID=\"0\"><Address1>APT 4</Address1><Address2>6406 IVY LN</Address2>"
                + "<City>GREENBELT</City><State>MD</State><Zip5>20770</Zip5><Zip4>1441</Zip4></Address></AddressValidateResponse>",
            AddressValidationResponse.class );
        assertEquals( "APT 4", avr.getLine1() );
        assertEquals( "6406 IVY LN", avr.getLine2() );
        assertEquals( "GREENBELT", avr.getCity() );
        assertEquals( "20770", avr.getZip() );
        assertEquals( "1441", avr.getZip4() );

        DeliveryConfirmationResponse dcr = (DeliveryConfirmationResponse) bindUtils.unmarshalFromString(
            "<DeliveryConfirmationV3.0Response><DeliveryConfirmationNumber>9100000000000000000042</DeliveryConfirmationNumber>"
                + "<DeliveryConfirmationLabel>JVBERg==</DeliveryConfirmationLabel><ToName>JOHN SMITH</ToName>"
                + "<ToZip5>20770</ToZip5></DeliveryConfirmationV3.0Response>", DeliveryConfirmationResponse.class );
        assertEquals( "9100000000000000000042", dcr.getDeliveryConfirmationNumber() );
        // getEncodedLabel returns the element's text unchanged, with no decoding.
        assertEquals( "JVBERg==", dcr.getEncodedLabel() );
        assertEquals( "JOHN SMITH", dcr.getToName() );
        assertEquals( "20770", dcr.getToZip5() );

        CustomsFormResponse cfr = (CustomsFormResponse) bindUtils.unmarshalFromString(
            "<CustomsCN22CertifyResponse><CustomsBarcodeNumber>LC000000007US</CustomsBarcodeNumber>"
                + "<CN22FormImage>JVBERg==</CN22FormImage></CustomsCN22CertifyResponse>", CustomsFormResponse.class );
        assertEquals( "LC000000007US", cfr.getCustomsBarcodeNumber() );
        assertEquals( "JVBERg==", cfr.getEncodedForm() );

        // An error document is read as a UspsError whichever reply was asked for.
        Object error = bindUtils.unmarshalFromString( "<Error><Number>-1</Number><Source>Verify</Source>"
            + "<Description>Invalid user id.</Description><HelpFile></HelpFile><HelpContext></HelpContext></Error>",
            AddressValidationResponse.class );
        assertTrue( error instanceof UspsError );
        assertEquals( "Invalid user id.", ( (UspsError) error ).getDescription() );
    }

    @Test
    public void marshalledReplyReadsBackTheSame()
        throws Exception
    {
        UspsError error = new UspsError();
        error.setNumber( "-1" );
        error.setSource( "Verify" );
        error.setDescription( "Address Not Found." );
        error.setHelpFile( "" );
        error.setHelpContext( "" );
        AddressValidationResponse avr = new AddressValidationResponse();
        // Set alongside the address fields; only the description is checked after the round trip.
        avr.setError( error );
        // The ampersand and angle brackets must be escaped on writing and restored on reading for
        // the assertion below to hold.
        avr.setLine2( "1 OAK & ELM <REAR>" );
        avr.setZip( "20770" );

        StringWriter out = new StringWriter();
        // BindUtils only reads, so the test writes through the factory directly: UTF-8 encoding,
        // no standalone value, into a StringWriter.
        BindingDirectory.getFactory( AddressValidationResponse.class ).createMarshallingContext().marshalDocument( avr, "UTF-8", null, out );

        AddressValidationResponse back = (AddressValidationResponse) bindUtils.unmarshalFromString( out.toString(),
            AddressValidationResponse.class );
        assertEquals( "Address Not Found.", back.getError().getDescription() );
        assertEquals( "1 OAK & ELM <REAR>", back.getLine2() );
        assertEquals( "20770", back.getZip() );
        // Line1 was never set, and it must read back as null, not as an empty string.
        assertEquals( null, back.getLine1() );
    }
}

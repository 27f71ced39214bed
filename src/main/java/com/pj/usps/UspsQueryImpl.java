/*
 * Implements the USPS address verification, delivery-confirmation and customs-form calls by
 * filling XML request templates and posting them through one pooled HTTP client. Spring sets the
 * template resource paths and the binding helper through setters, then calls afterPropertiesSet,
 * which loads each template into a MessageFormat; queries need that step done first. Each query
 * builds a positional string array, XML-escapes it, formats it into its template, posts it with an
 * API name, and unmarshals the body. A returned UspsError becomes a UspsException. Other failures
 * are wrapped in RuntimeException, and the connection is released in every case.
 */
package com.pj.usps;

import com.pj.bean.Address;
import com.pj.bean.Order;
import com.pj.bind.BindUtils;
import com.pj.usps.common.CustomsForm;
import com.pj.usps.common.DeliveryConfirmation;
import com.pj.usps.common.ServiceType;
import com.pj.usps.common.UspsException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.methods.PostMethod;
import org.springframework.beans.factory.InitializingBean;

public class UspsQueryImpl
    implements UspsQuery, InitializingBean
{
    /**
     * Matches only a whole nine-digit ZIP with a hyphen; for "12345-6789" group 1 is "6789".
     */
    private static final Pattern ZIP_4 = Pattern.compile( "\\d{5}-(\\d{4})" );

    private BindUtils bindUtils;

    /**
     * Built on a multi-threaded connection manager, so concurrent queries share one client and its
     * pooled connections.
     */
    private HttpClient httpClient;

    private MessageFormat addressValidationFormat;

    private MessageFormat deliveryConfirmationFormat;

    private MessageFormat customsFormFormat;

    /**
     * These are classpath resource paths, resolved with getResourceAsStream against this class.
     */
    private String addressValidationRequestTemplate;

    private String deliveryConfirmationRequestTemplate;

    private String customsFormRequestTemplate;

    public UspsQueryImpl()
        throws IOException
    {
        MultiThreadedHttpConnectionManager connectionManager = new MultiThreadedHttpConnectionManager();
        httpClient = new HttpClient( connectionManager );
    }

    /**
     * Templates are joined without line breaks before becoming MessageFormat patterns. The
     * delivery and customs paths are checked first, so a missing setting fails at startup with a
     * clear message.
     */
    public void afterPropertiesSet()
        throws Exception
    {
        StringBuilder buf;
        String l;

        if ( deliveryConfirmationRequestTemplate == null )
        {
            throw new RuntimeException( "deliveryConfirmationRequestTemplate must be set" );
        }

        buf = new StringBuilder();
        try ( BufferedReader reader = new BufferedReader( new InputStreamReader( UspsQueryImpl.class.getResourceAsStream( deliveryConfirmationRequestTemplate ) ) ) )
        {
            while ( ( l = reader.readLine() ) != null )
            {
                buf.append( l );
            }
        }

        deliveryConfirmationFormat = new MessageFormat( buf.toString() );

        if ( customsFormRequestTemplate == null )
        {
            throw new RuntimeException( "customsFormRequestTemplate must be set" );
        }

        buf = new StringBuilder();
        try ( BufferedReader reader = new BufferedReader( new InputStreamReader( UspsQueryImpl.class.getResourceAsStream( customsFormRequestTemplate ) ) ) )
        {
            while ( ( l = reader.readLine() ) != null )
            {
                buf.append( l );
            }
        }

        customsFormFormat = new MessageFormat( buf.toString() );

        buf = new StringBuilder();
        try ( BufferedReader reader = new BufferedReader( new InputStreamReader( UspsQueryImpl.class.getResourceAsStream( addressValidationRequestTemplate ) ) ) )
        {
            while ( ( l = reader.readLine() ) != null )
            {
                buf.append( l );
            }
        }

        addressValidationFormat = new MessageFormat( buf.toString() );
    }

    /**
     * Dependency injection point
     * 
     * @param bindUtils
     */
    public void setBindUtils( BindUtils bindUtils )
    {
        this.bindUtils = bindUtils;
    }

    /**
     * Dependency injection point
     * 
     * @param addressValidationRequestTemplate
     */
    public void setAddressValidationRequestTemplate( String addressValidationRequestTemplate )
    {
        this.addressValidationRequestTemplate = addressValidationRequestTemplate;
    }

    /**
     * Dependency injection point
     * 
     * @param deliveryConfirmationRequestTemplate
     */
    public void setDeliveryConfirmationRequestTemplate( String deliveryConfirmationRequestTemplate )
    {
        this.deliveryConfirmationRequestTemplate = deliveryConfirmationRequestTemplate;
    }

    /**
     * Dependency injection point
     * 
     * @param customsFormRequestTemplate
     */
    public void setCustomsFormRequestTemplate( String customsFormRequestTemplate )
    {
        this.customsFormRequestTemplate = customsFormRequestTemplate;
    }

    @Override
    public Address validateAddress( Address a )
        throws UspsException
    {
        // Positions 0 to 6 fill placeholders {0} to {6}. They are the user id from a system
        // property, the two swapped address lines, city, state abbreviation, and the split ZIP.
        String[] params = new String[] { System.getProperty( "com.pj.usps.id" ), addressLine1( a ), addressLine2( a ), a.getCity(),
            a.getRegion().getAbbreviation(), zip5( a.getPostalCode() ), zip4( a.getPostalCode() ) };

        // Verification posts to the plain URL property, while the label and customs calls use the
        // secure one.
        PostMethod method = new PostMethod( System.getProperty( "com.pj.usps.url" ) );

        method.addParameter( "API", "Verify" );
        // Values are escaped before formatting, so characters such as "&" in a street name cannot
        // break the XML.
        method.addParameter( "XML", addressValidationFormat.format( escapeXml( params ) ) );

        try
        {
            // This RuntimeException is caught by the general handler below and wrapped once more.
            int statusCode = httpClient.executeMethod( method );
            if ( statusCode != HttpStatus.SC_OK )
            {
                throw new RuntimeException( "Method failed: " + method.getStatusLine() );
            }

            // The reply can be a normal response or a top-level error, so the result is sorted by
            // its runtime type.
            Object obj = bindUtils.unmarshalFromString( method.getResponseBodyAsString(), AddressValidationResponse.class );

            AddressValidationResponse avr = null;

            if ( obj instanceof AddressValidationResponse )
            {
                avr = (AddressValidationResponse) obj;
            }
            else if ( obj instanceof UspsError )
            {
                UspsError error = (UspsError) obj;

                // The failing input address goes into the exception so callers can tell which
                // address USPS rejected.
                throw new UspsException( error.getDescription(), a );
            }
            else
            {
                throw new RuntimeException( "Unexpected object type: " + obj.getClass() );
            }

            // An address USPS can't find comes back with an Error inside it.
            if ( avr.getError() != null )
            {
                throw new UspsException( avr.getError().getDescription(), a );
            }

            // Only the lines, city and postal code are copied. Region and the other input fields
            // are left unset on the result. USPS's Address2 is the street, our first line.
            Address addr = new Address();
            addr.setAddressLine1( avr.getLine2() );
            addr.setAddressLine2( avr.getLine1() );
            addr.setCity( avr.getCity() );

            String zip = avr.getZip();
            String zip4 = avr.getZip4();

            // With zip "12345" and zip4 "6789" the code becomes "12345-6789". With only "12345" it
            // stays "12345". With no zip the postal code is left unset.
            if ( zip != null && !"".equals( zip ) && zip4 != null && !"".equals( zip4 ) )
            {
                addr.setPostalCode( zip + "-" + zip4 );
            }
            else if ( zip != null && !"".equals( zip ) )
            {
                addr.setPostalCode( zip );
            }

            return addr;
        }
        catch ( UspsException e )
        {
            throw e;
        }
        catch ( Exception e )
        {
            throw new RuntimeException( e );
        }
        finally
        {
            // Runs on success and on each failure path, returning the connection to the pool.
            method.releaseConnection();
        }
    }

    @Override
    public DeliveryConfirmation getDeliveryConfirmation( Address to, int orderId, ServiceType serviceType )
        throws UspsException
    {
        // Precondition: an address that is not discrete is refused before any request is built.
        if ( !to.isDiscrete() )
        {
            throw new IllegalArgumentException( "Address must be discrete" );
        }

        // There are eleven positional values: id, full name, swapped lines, city, state, ZIP5,
        // ZIP4, an empty slot 8, the USPS service name, and the order id as text in slot 10.
        String[] params = new String[] { System.getProperty( "com.pj.usps.id" ), to.getFirstName() + " " + to.getLastName(),
            addressLine1( to ), addressLine2( to ), to.getCity(), to.getRegion().getAbbreviation(), zip5( to.getPostalCode() ),
            zip4( to.getPostalCode() ), "", serviceType.getUspsName(), String.valueOf( orderId ) };

        // No default is given here, so the secure URL property must be set.
        PostMethod method = new PostMethod( System.getProperty( "com.pj.usps.secureUrl" ) );
        method.addParameter( "API", "DeliveryConfirmationV3" );
        method.addParameter( "XML", deliveryConfirmationFormat.format( escapeXml( params ) ) );

        try
        {
            int statusCode = httpClient.executeMethod( method );
            if ( statusCode != HttpStatus.SC_OK )
            {
                throw new RuntimeException( "Method failed: " + method.getStatusLine() );
            }

            Object obj = bindUtils.unmarshalFromString( method.getResponseBodyAsString(), DeliveryConfirmationResponse.class );

            DeliveryConfirmationResponse dcr = null;

            if ( obj instanceof DeliveryConfirmationResponse )
            {
                dcr = (DeliveryConfirmationResponse) obj;
            }
            else if ( obj instanceof UspsError )
            {
                UspsError error = (UspsError) obj;

                throw new UspsException( error.getDescription(), to );
            }
            else
            {
                throw new RuntimeException( "Unexpected object type: " + obj.getClass() );
            }

            // The Base64 label is encoded to bytes with the reply's charset and decoded into PDF
            // bytes, then returned with the confirmation number.
            byte[] pdfBytes = Base64.decodeBase64( dcr.getEncodedLabel().getBytes( method.getResponseCharSet() ) );
            return new DeliveryConfirmation( dcr.getDeliveryConfirmationNumber(), pdfBytes );
        }
        catch ( UspsException e )
        {
            throw e;
        }
        catch ( Exception e )
        {
            throw new RuntimeException( e );
        }
        finally
        {
            method.releaseConnection();
        }
    }

    @Override
    public CustomsForm getCustomsForm( Order order )
        throws UspsException
    {
        // Unlike the other queries, the shipping lines are sent in their own order without the
        // swap. Slots 3 to 6 and 8 are empty strings.
        Address to = order.getShippingAddress();

        String[] params = new String[] { System.getProperty( "com.pj.usps.id" ), to.getAddressLine1(), to.getAddressLine2(), "", "", "", "",
            to.getCountry().getName(), "", String.valueOf( order.getId() ) };

        PostMethod method = new PostMethod( System.getProperty( "com.pj.usps.secureUrl" ) );
        method.addParameter( "API", "CustomsCN22Certify" );
        method.addParameter( "XML", customsFormFormat.format( escapeXml( params ) ) );

        try
        {
            int statusCode = httpClient.executeMethod( method );
            if ( statusCode != HttpStatus.SC_OK )
            {
                throw new RuntimeException( "Method failed: " + method.getStatusLine() );
            }

            Object obj = bindUtils.unmarshalFromString( method.getResponseBodyAsString(), CustomsFormResponse.class );

            CustomsFormResponse cfr = null;

            if ( obj instanceof CustomsFormResponse )
            {
                cfr = (CustomsFormResponse) obj;
            }
            else if ( obj instanceof UspsError )
            {
                UspsError error = (UspsError) obj;

                throw new UspsException( error.getDescription(), to );
            }
            else
            {
                throw new RuntimeException( "Unexpected object type: " + obj.getClass() );
            }

            // Decoded the same way as the delivery label; only the PDF goes into the returned
            // form.
            byte[] pdfBytes = Base64.decodeBase64( cfr.getEncodedForm().getBytes( method.getResponseCharSet() ) );

            CustomsForm cf = new CustomsForm();
            cf.setPdfForm( pdfBytes );

            return cf;
        }
        catch ( UspsException e )
        {
            throw e;
        }
        catch ( Exception e )
        {
            throw new RuntimeException( e );
        }
        finally
        {
            method.releaseConnection();
        }
    }

    /**
     * Escapes the five XML special characters so values cannot break the template's markup.
     * Ampersand is replaced first; otherwise "<" would end up as "&amp;lt;". A null becomes an empty
     * string, so no "null" text reaches the request.
     */
    private static Object[] escapeXml( String[] params )
    {
        Object[] escaped = new Object[params.length];
        for ( int i = 0; i < params.length; i++ )
        {
            String s = params[i];
            escaped[i] = s == null ? "" : s.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" )
                .replace( "\"", "&quot;" ).replace( "'", "&apos;" );
        }
        return escaped;
    }

    /**
     * Takes the first five characters, so "12345-6789" gives "12345". An input shorter than five
     * characters throws.
     */
    private String zip5( String zip )
    {
        return zip.substring( 0, 5 );
    }

    /**
     * Returns the four digits after the hyphen only for the full "12345-6789" shape. "12345" or
     * "123456789" give an empty string.
     */
    private String zip4( String zip )
    {

        Matcher matcher = ZIP_4.matcher( zip );
        
        if(matcher.matches())
        {
            return matcher.group(1);
        }
        
        return "";

    }

    /**
     * Pairs with addressLine2 to swap lines for the request: for "12 Main St" and "Apt 4" this
     * returns "Apt 4". When the second line is null or empty it returns "".
     */
    private String addressLine1( Address a )
    {
        if ( a.getAddressLine2() != null && a.getAddressLine2().length() != 0 )
        {
            return a.getAddressLine2();
        }
        else
        {
            return "";
        }
    }

    /**
     * Returns the first line in either case, so the street always lands in the request's second
     * address slot.
     */
    private String addressLine2( Address a )
    {
        if ( a.getAddressLine2() != null && a.getAddressLine2().length() != 0 )
        {
            return a.getAddressLine1();
        }
        else
        {
            return a.getAddressLine1();
        }
    }

    private String intlAddressLine1( Address a )
    {
        return a.getAddressLine1();
    }
}

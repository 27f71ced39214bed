/*
 * Stand-alone driver that builds a delivery-confirmation request from a classpath XML template,
 * posts it to the USPS shipping API, and saves the returned label as a PDF. Command-line arguments
 * fill the template's placeholders by position. The reply is unmarshalled with JiBX, its
 * confirmation number is printed, and its Base64 label is decoded and written to a fixed file.
 */
package com.pj.usps;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.text.MessageFormat;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;
import org.jibx.runtime.BindingDirectory;
import org.jibx.runtime.IUnmarshallingContext;

public class Test
{
    public static void main(String[] args)
        throws Exception
    {
        StringBuilder buf = new StringBuilder();
        // Lines are appended with no separator, so the template's line breaks vanish and the
        // request goes out as one line.
        try ( BufferedReader reader = new BufferedReader(new InputStreamReader(Test.class.getResourceAsStream("/DeliveryConfirmationRequest.xml"))) )
        {
            String l = null;

            while ( ( l = reader.readLine() ) != null )
            {
                buf.append( l );
            }
        }
        
        System.out.println(buf.toString());
        
        // Each {n} in the template is replaced by args[n], so the arguments must be given in the
        // template's placeholder order.
        MessageFormat format = new MessageFormat(buf.toString());
        
        System.out.println(format.format(args));
        
        
        HttpClient client = new HttpClient();
        
        // The system property overrides the endpoint; without it the public secure URL is used.
        PostMethod method = new PostMethod(System.getProperty("com.pj.usps.secureUrl", "https://secure.shippingapis.com/ShippingAPI.dll"));
        method.addParameter( "API", "DeliveryConfirmationV3" );
        method.addParameter( "XML", format.format(args) );
        
        try
        {
            int statusCode = client.executeMethod( method );
            // A non-200 status is only reported, and the run goes on to parse whatever body came
            // back.
            if ( statusCode != HttpStatus.SC_OK )
            {
                System.err.println( "Method failed: " + method.getStatusLine() );
            }

            method.getResponseBody();

            IUnmarshallingContext unmarshaller = BindingDirectory.getFactory( DeliveryConfirmationResponse.class ).createUnmarshallingContext();

            DeliveryConfirmationResponse dcr = (DeliveryConfirmationResponse) unmarshaller.unmarshalDocument( new StringReader(
                method.getResponseBodyAsString() ) );
            
            System.out.println(dcr.getDeliveryConfirmationNumber());
            // The label text is turned back into bytes with the reply's own charset before Base64
            // decoding gives the PDF.
            byte[] pdfBytes = Base64.decodeBase64( dcr.getEncodedLabel().getBytes(method.getResponseCharSet()) );
            // The fixed path is overwritten on each run.
            FileOutputStream fos = new FileOutputStream("/tmp/label.pdf");
            fos.write(pdfBytes);
            fos.close();
        }
        finally
        {
            // Release the connection.
            method.releaseConnection();
        }   
    }
    
}

// Stand-in for the USPS Web Tools server, which can't be reached from here. It is not USPS: it has
// no address database and prints no real labels. It answers the three APIs that UspsQueryImpl
// calls from the request alone, as USPS does in form: Verify, DeliveryConfirmationV3 and
// CustomsCN22Certify. JDK only; start it as
//     java stubs/UspsServer.java PORT USERID

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class UspsServer
{
    private static final List<String> SERVICE_TYPES = List.of( "Priority", "First Class", "Parcel Post", "Bound Printed Matter",
        "Media Mail", "Library Mail" );

    private static final Map<String, String> ABBREVIATIONS = Map.of( "STREET", "ST", "AVENUE", "AVE", "LANE", "LN", "ROAD", "RD",
        "DRIVE", "DR", "BOULEVARD", "BLVD", "APARTMENT", "APT", "SUITE", "STE" );

    private static final AtomicLong COUNTER = new AtomicLong();

    private static String userId;

    public static void main( String[] args )
        throws IOException
    {
        userId = args[1];
        HttpServer server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), Integer.parseInt( args[0] ) ), 0 );
        server.createContext( "/", UspsServer::handle );
        server.start();
    }

    /**
     * Reads the form fields API and XML of a POST and answers with status 200: USPS reports
     * errors as documents.
     */
    private static void handle( HttpExchange exchange )
        throws IOException
    {
        Map<String, String> form = new HashMap<>();
        // Only a form-encoded POST body is read. USPS Web Tools also takes API and XML from a GET
        // query string, which here leaves both null, so parsing fails and an Error document is the
        // answer.
        for ( String pair : new String( exchange.getRequestBody().readAllBytes(), ISO_8859_1 ).split( "&" ) )
        {
            int eq = pair.indexOf( '=' );
            if ( eq > 0 )
            {
                form.put( URLDecoder.decode( pair.substring( 0, eq ), ISO_8859_1 ), URLDecoder.decode( pair.substring( eq + 1 ), ISO_8859_1 ) );
            }
        }
        byte[] reply = ( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + answer( form.get( "API" ), form.get( "XML" ) ) ).getBytes( UTF_8 );
        exchange.getResponseHeaders().set( "Content-Type", "text/xml; charset=UTF-8" );
        exchange.sendResponseHeaders( 200, reply.length );
        try ( OutputStream out = exchange.getResponseBody() )
        {
            out.write( reply );
        }
    }

    private static String answer( String api, String xml )
    {
        Element request;
        try
        {
            request = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( new InputSource( new StringReader( xml ) ) )
                .getDocumentElement();
        }
        catch ( Exception e )
        {
            return error( "The request is not well-formed XML: " + e.getMessage() );
        }
        if ( !userId.equals( request.getAttribute( "USERID" ) ) )
        {
            return error( "Authorization failure. The user id is not valid." );
        }
        if ( "Verify".equals( api ) )
        {
            return verify( request );
        }
        if ( "DeliveryConfirmationV3".equals( api ) )
        {
            return deliveryConfirmation( request );
        }
        if ( "CustomsCN22Certify".equals( api ) )
        {
            return customsForm( request );
        }
        return error( "API " + api + " is not known." );
    }

    /**
     * Standardizes each Address. One with no street or no five-digit ZIP is not found, and gets an
     * Error inside it. There is no ZIP+4 database: Zip4 is given back only when the request had it.
     */
    private static String verify( Element request )
    {
        StringBuilder out = new StringBuilder( "<AddressValidateResponse>" );
        NodeList addresses = request.getElementsByTagName( "Address" );
        for ( int i = 0; i < addresses.getLength(); i++ )
        {
            Element a = (Element) addresses.item( i );
            String line1 = standardize( text( a, "Address1" ) );
            String line2 = standardize( text( a, "Address2" ) );
            String zip5 = text( a, "Zip5" ).trim();
            String zip4 = text( a, "Zip4" ).trim();
            out.append( "<Address ID=\"" ).append( escape( a.getAttribute( "ID" ) ) ).append( "\">" );
            if ( line2.isEmpty() || !zip5.matches( "\\d{5}" ) )
            {
                out.append( error( "Address Not Found." ) );
            }
            else
            {
                if ( !line1.isEmpty() )
                {
                    out.append( element( "Address1", line1 ) );
                }
                out.append( element( "Address2", line2 ) ).append( element( "City", standardize( text( a, "City" ) ) ) )
                    .append( element( "State", standardize( text( a, "State" ) ) ) ).append( element( "Zip5", zip5 ) );
                if ( zip4.matches( "\\d{4}" ) )
                {
                    out.append( element( "Zip4", zip4 ) );
                }
            }
            out.append( "</Address>" );
        }
        return out.append( "</AddressValidateResponse>" ).toString();
    }

    private static String deliveryConfirmation( Element request )
    {
        for ( String field : new String[] { "ToName", "ToAddress2", "ToCity", "ToState" } )
        {
            if ( text( request, field ).isBlank() )
            {
                return error( field + " is required." );
            }
        }
        if ( !text( request, "ToZip5" ).matches( "\\d{5}" ) )
        {
            return error( "ToZip5 must be five digits." );
        }
        String serviceType = text( request, "ServiceType" );
        if ( !SERVICE_TYPES.contains( serviceType ) )
        {
            return error( "ServiceType " + serviceType + " is not valid." );
        }
        // The counter is shared with customsForm and starts over each run, so the first number is
        // 91 followed by nineteen zeros and 1. USPS issues unique numbers; these repeat across
        // runs.
        String number = String.format( "91%020d", COUNTER.incrementAndGet() );
        List<String> lines = new ArrayList<>( List.of( "Delivery Confirmation " + number, serviceType ) );
        lines.addAll( toLines( request ) );
        StringBuilder out = new StringBuilder( "<DeliveryConfirmationV3.0Response>" );
        out.append( element( "DeliveryConfirmationNumber", number ) ).append( element( "DeliveryConfirmationLabel", pdf( lines ) ) );
        for ( String field : new String[] { "ToName", "ToFirm", "ToAddress1", "ToAddress2", "ToCity", "ToState", "ToZip5", "ToZip4" } )
        {
            out.append( element( field, text( request, field ) ) );
        }
        return out.append( "</DeliveryConfirmationV3.0Response>" ).toString();
    }

    private static String customsForm( Element request )
    {
        if ( text( request, "ToCountry" ).isBlank() )
        {
            return error( "ToCountry is required." );
        }
        // Same counter, so after one delivery confirmation the next customs number is
        // LC000000002US. Unlike USPS barcodes, these only count requests since start.
        String number = String.format( "LC%09dUS", COUNTER.incrementAndGet() );
        List<String> lines = new ArrayList<>( List.of( "CN22 Customs Declaration " + number ) );
        lines.addAll( toLines( request ) );
        return "<CustomsCN22CertifyResponse>" + element( "CustomsBarcodeNumber", number ) + element( "CN22FormImage", pdf( lines ) )
            + "</CustomsCN22CertifyResponse>";
    }

    /**
     * The text of the request's To* elements that are not blank, in document order.
     */
    private static List<String> toLines( Element request )
    {
        List<String> lines = new ArrayList<>();
        for ( Node n = request.getFirstChild(); n != null; n = n.getNextSibling() )
        {
            if ( n instanceof Element && n.getNodeName().startsWith( "To" ) && !n.getTextContent().isBlank() )
            {
                lines.add( n.getTextContent().trim() );
            }
        }
        return lines;
    }

    /**
     * Upper case, single spaces, and the common street and unit words shortened.
     */
    private static String standardize( String s )
    {
        List<String> words = new ArrayList<>();
        for ( String word : s.trim().toUpperCase( Locale.ROOT ).split( "\\s+" ) )
        {
            words.add( ABBREVIATIONS.getOrDefault( word, word ) );
        }
        return String.join( " ", words );
    }

    /**
     * The text of the first element of that name below e, or "" when there is none.
     */
    private static String text( Element e, String name )
    {
        NodeList found = e.getElementsByTagName( name );
        return found.getLength() == 0 ? "" : found.item( 0 ).getTextContent();
    }

    private static String error( String description )
    {
        return "<Error>" + element( "Number", "-1" ) + element( "Source", "UspsServer" ) + element( "Description", description )
            + element( "HelpFile", "" ) + element( "HelpContext", "" ) + "</Error>";
    }

    private static String element( String name, String value )
    {
        return "<" + name + ">" + escape( value ) + "</" + name + ">";
    }

    private static String escape( String s )
    {
        return s.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" ).replace( "\"", "&quot;" );
    }

    /**
     * A one-page PDF, Base64-encoded, that shows the lines in Helvetica, written by hand with its
     * cross-reference table. Characters outside Latin-1 print as '?'.
     */
    private static String pdf( List<String> lines )
    {
        StringBuilder text = new StringBuilder( "BT /F1 12 Tf 72 740 Td 16 TL" );
        for ( String line : lines )
        {
            text.append( " (" ).append( line.replace( "\\", "\\\\" ).replace( "(", "\\(" ).replace( ")", "\\)" ) ).append( ") '" );
        }
        text.append( " ET" );
        String[] objects = { "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream" };
        StringBuilder pdf = new StringBuilder( "%PDF-1.4\n" );
        StringBuilder xref = new StringBuilder( "xref\n0 " + ( objects.length + 1 ) + "\n0000000000 65535 f \n" );
        for ( int i = 0; i < objects.length; i++ )
        {
            xref.append( String.format( "%010d 00000 n \n", pdf.length() ) );
            pdf.append( i + 1 ).append( " 0 obj\n" ).append( objects[i] ).append( "\nendobj\n" );
        }
        int start = pdf.length();
        pdf.append( xref ).append( "trailer\n<< /Size " ).append( objects.length + 1 ).append( " /Root 1 0 R >>\nstartxref\n" ).append( start )
            .append( "\n%%EOF\n" );
        return Base64.getEncoder().encodeToString( pdf.toString().getBytes( ISO_8859_1 ) );
    }
}

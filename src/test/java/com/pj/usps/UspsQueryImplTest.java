/*
 * Starts stubs/UspsServer.java in its own JVM on a free loopback port and points the Spring-built
 * UspsQuery at it through system properties. It then drives address validation, delivery
 * confirmation, customs forms and the command-line harness against that server. All tests share
 * the one process and the static uspsQuery, so a test that changes a property must restore it.
 */
package com.pj.usps;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pj.bean.Address;
import com.pj.bean.Country;
import com.pj.bean.Order;
import com.pj.bean.Region;
import com.pj.usps.common.DeliveryConfirmation;
import com.pj.usps.common.ServiceType;
import com.pj.usps.common.UspsException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Runs the client from the Spring bean file against the USPS stand-in, stubs/UspsServer.java.
 */
public class UspsQueryImplTest
{
    private static final String USER_ID = "TESTUSER";

    private static Process server;

    private static UspsQuery uspsQuery;

    @BeforeClass
    public static void startStandIn()
        throws Exception
    {
        int port;
        // Binding port 0 lets the OS pick a free port; the socket closes at once so UspsServer can
        // bind that number.
        try ( ServerSocket socket = new ServerSocket( 0, 1, InetAddress.getLoopbackAddress() ) )
        {
            port = socket.getLocalPort();
        }
        // Runs UspsServer as a single-file source program with this test's own JDK; inheritIO
        // sends its output to this console.
        server = new ProcessBuilder( System.getProperty( "java.home" ) + "/bin/java", "stubs/UspsServer.java", String.valueOf( port ), USER_ID )
            .inheritIO().start();
        // Connects every 100 ms until the server accepts, for at most 301 tries, about 30 seconds.
        // It rethrows the last IOException at once if the process has already exited.
        for ( int tries = 0;; tries++ )
        {
            try ( Socket socket = new Socket( InetAddress.getLoopbackAddress(), port ) )
            {
                break;
            }
            catch ( IOException e )
            {
                if ( tries == 300 || !server.isAlive() )
                {
                    throw e;
                }
                Thread.sleep( 100 );
            }
        }
        String url = "http://127.0.0.1:" + port + "/ShippingAPI.dll";
        System.setProperty( "com.pj.usps.id", USER_ID );
        System.setProperty( "com.pj.usps.url", url );
        // UspsServer answers any path over plain HTTP, so one URL serves both properties.
        System.setProperty( "com.pj.usps.secureUrl", url );
        // The properties must be set before the context is built.
        // wrongUserIdGivesUspsExceptionWithTheAddress later changes the id and expects the next
        // call to fail, so it relies on the id being read per request.
        uspsQuery = (UspsQuery) new ClassPathXmlApplicationContext( "usps-context.xml" ).getBean( "uspsQuery" );
    }

    @AfterClass
    public static void stopStandIn()
    {
        server.destroy();
    }

    /**
     * Every address is in Greenbelt, MD and marked discrete so getDeliveryConfirmation accepts it;
     * only getsCustomsForm sets a Country.
     */
    private static Address address( String line1, String line2, String postalCode )
    {
        Region region = new Region();
        region.setAbbreviation( "MD" );
        Address a = new Address();
        a.setFirstName( "John" );
        a.setLastName( "Smith" );
        a.setAddressLine1( line1 );
        a.setAddressLine2( line2 );
        a.setCity( "Greenbelt" );
        a.setRegion( region );
        a.setPostalCode( postalCode );
        a.setDiscrete( true );
        return a;
    }

    @Test
    public void validatesAddress()
        throws Exception
    {
        // Traced through UspsServer: Lane becomes LN, Apartment becomes APT, and everything is
        // upper-cased. 20770-1441 comes back whole, so the ZIP+4 must travel as Zip5 and Zip4 and
        // be rejoined.
        Address result = uspsQuery.validateAddress( address( "6406 Ivy Lane", "Apartment 4", "20770-1441" ) );
        assertEquals( "6406 IVY LN", result.getAddressLine1() );
        assertEquals( "APT 4", result.getAddressLine2() );
        assertEquals( "GREENBELT", result.getCity() );
        assertEquals( "20770-1441", result.getPostalCode() );
    }

    @Test
    public void validatesFiveDigitZipAndStreetAlone()
        throws Exception
    {
        // A null second line must come back null, and a five-digit ZIP gives no Zip4, so the
        // postal code stays 20770.
        Address result = uspsQuery.validateAddress( address( "6406 Ivy Lane", null, "20770" ) );
        assertEquals( "6406 IVY LN", result.getAddressLine1() );
        assertNull( result.getAddressLine2() );
        assertEquals( "20770", result.getPostalCode() );
    }

    @Test
    public void escapesMarkupInAddressLines()
        throws Exception
    {
        // The ampersand and angle brackets must be escaped in the request XML and restored from
        // the reply; Street is shortened to ST.
        Address result = uspsQuery.validateAddress( address( "12 Oak & Elm Street <Rear>", "", "20770" ) );
        assertEquals( "12 OAK & ELM ST <REAR>", result.getAddressLine1() );
    }

    @Test
    public void wrongUserIdGivesUspsExceptionWithTheAddress()
    {
        Address a = address( "6406 Ivy Lane", "", "20770" );
        System.setProperty( "com.pj.usps.id", "WRONG" );
        try
        {
            uspsQuery.validateAddress( a );
            fail( "no UspsException" );
        }
        catch ( UspsException e )
        {
            assertSame( a, e.getAddress() );
        }
        finally
        {
            // Restored in finally because the other tests share uspsQuery and JUnit does not
            // promise their order.
            System.setProperty( "com.pj.usps.id", USER_ID );
        }
    }

    @Test
    public void addressNotFoundGivesUspsException()
    {
        // An empty street makes UspsServer answer Address Not Found, which must surface as a
        // UspsException carrying this same Address object.
        Address a = address( "", null, "20770" );
        try
        {
            uspsQuery.validateAddress( a );
            fail( "no UspsException" );
        }
        catch ( UspsException e )
        {
            assertSame( a, e.getAddress() );
        }
    }

    @Test
    public void getsDeliveryConfirmation()
        throws Exception
    {
        DeliveryConfirmation dc = uspsQuery.getDeliveryConfirmation( address( "6406 Ivy Lane", "", "20770" ), 1001, ServiceType.PRIORITY );
        assertTrue( dc.getDeliveryConfirmationNumber().matches( "\\d{22}" ) );
        String label = new String( dc.getPdfLabel(), ISO_8859_1 );
        assertTrue( label.startsWith( "%PDF" ) );
        assertTrue( label.contains( dc.getDeliveryConfirmationNumber() ) );
    }

    @Test( expected = IllegalArgumentException.class )
    public void refusesAddressThatIsNotDiscrete()
        throws Exception
    {
        Address a = address( "6406 Ivy Lane", "", "20770" );
        // UspsServer never checks discrete, so this IllegalArgumentException must come from the
        // client.
        a.setDiscrete( false );
        uspsQuery.getDeliveryConfirmation( a, 1001, ServiceType.PRIORITY );
    }

    @Test
    public void getsCustomsForm()
        throws Exception
    {
        Country country = new Country();
        country.setName( "Canada" );
        Address to = address( "100 Queen Street West", null, "20770" );
        to.setCountry( country );
        Order order = new Order();
        order.setId( 1003 );
        order.setShippingAddress( to );
        byte[] pdf = uspsQuery.getCustomsForm( order ).getPdfForm();
        String form = new String( pdf, ISO_8859_1 );
        assertTrue( form.startsWith( "%PDF" ) );
        // UspsServer writes each non-blank To field as a parenthesized PDF string, so this finds
        // the street line. The next check fails if any unset field was sent as the text null.
        assertTrue( form.contains( "(100 Queen Street West)" ) );
        assertFalse( form.contains( "(null)" ) );
    }

    @Test
    public void harnessWritesLabel()
        throws Exception
    {
        // Deleting the file first keeps a label left by an earlier run from passing.
        File label = new File( "/tmp/label.pdf" );
        label.delete();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures the harness's printing with autoflush; finally restores System.out even if main
        // throws.
        System.setOut( new PrintStream( printed, true ) );
        try
        {
            com.pj.usps.Test.main( new String[] { USER_ID, "Jane Doe", "", "1 Main Street", "Greenbelt", "MD", "20770", "", "",
                "Media Mail", "1002" } );
        }
        finally
        {
            System.setOut( out );
        }
        String[] lines = printed.toString().trim().split( "\n" );
        String number = lines[lines.length - 1];
        assertTrue( number.matches( "\\d{22}" ) );
        String pdf = new String( Files.readAllBytes( label.toPath() ), ISO_8859_1 );
        assertTrue( pdf.startsWith( "%PDF" ) );
        assertTrue( pdf.contains( number ) );
    }
}

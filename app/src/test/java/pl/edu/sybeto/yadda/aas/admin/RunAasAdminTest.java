/*
 * Starts the AAS administration server once for the whole class on a free loopback port, with a
 * keystore directory that does not exist yet, and then drives it over plain HTTP. Helpers build a
 * self-signed RSA certificate, encode it as PEM and post it in a form. The tests refresh policies,
 * register a certificate and show it by id, list the stored certificates, and check that a
 * connection from another loopback address gets 401. The system properties set before start are
 * cleared after the class, and the server is stopped.
 */
package pl.edu.sybeto.yadda.aas.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import org.apache.commons.io.IOUtils;
import org.bouncycastle.openssl.PEMWriter;
import org.bouncycastle.util.encoders.UrlBase64;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;

import pl.edu.sybeto.yadda.aas.keystore.KeyStoreUtils;

/** The AAS administration in Jetty on a loopback port, with a certificate made in the test. */
public class RunAasAdminTest {

    /**
     * Shared by all tests: the server, its port and the base URL are set once in start.
     */
    private static Server server;
    private static int port;
    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        // Binding to port 0 lets the system choose a free port, which is read and then released so
        // the server can bind it.
        ServerSocket socket = new ServerSocket(0);
        port = socket.getLocalPort();
        socket.close();
        // createTempFile yields a unique name. Deleting the file leaves a path that names nothing,
        // and that path is passed as the keystore directory.
        File keystore = File.createTempFile("aas-certs", "");
        keystore.delete();
        // The properties are set before start so the server sees them. stop clears them so that
        // later test classes do not inherit them.
        System.setProperty("aas.keystore.dir", keystore.getPath());
        System.setProperty("aas.host", "127.0.0.1");
        server = RunAasAdmin.start(new String[] { String.valueOf(port) });
        base = "http://127.0.0.1:" + port + "/aas/";
    }

    @AfterClass
    public static void stop() throws Exception {
        System.clearProperty("aas.keystore.dir");
        System.clearProperty("aas.host");
        // Skips stop when start failed before the server was assigned.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Builds a self-signed certificate, with issuer and subject the same "CN=...,O=Test" name. It
     * is valid from 60000 ms (one minute) ago to 3600000 ms (one hour) ahead, so a small clock
     * difference cannot make it not yet valid.
     */
    private static X509Certificate certificate(String cn) throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        X509V3CertificateGenerator gen = new X509V3CertificateGenerator();
        X500Principal name = new X500Principal("CN=" + cn + ",O=Test");
        // Serials taken from nanoTime vary between calls, and the show test looks for this serial
        // in the page.
        gen.setSerialNumber(BigInteger.valueOf(System.nanoTime()));
        gen.setIssuerDN(name);
        gen.setSubjectDN(name);
        gen.setNotBefore(new Date(System.currentTimeMillis() - 60000));
        gen.setNotAfter(new Date(System.currentTimeMillis() + 3600000));
        gen.setPublicKey(keys.getPublic());
        gen.setSignatureAlgorithm("SHA256withRSA");
        return gen.generate(keys.getPrivate());
    }

    private static String pem(X509Certificate cert) throws Exception {
        StringWriter out = new StringWriter();
        PEMWriter writer = new PEMWriter(out);
        writer.writeObject(cert);
        writer.close();
        return out.toString();
    }

    /**
     * Posts a form body and fails unless the status is 200, then returns the reply as UTF-8. With
     * setDoOutput(true), HttpURLConnection sends the request as POST.
     */
    private static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        assertEquals(200, c.getResponseCode());
        return read(c.getInputStream());
    }

    /**
     * The stream is closed even when reading throws.
     */
    private static String read(InputStream in) throws Exception {
        try {
            return IOUtils.toString(in, "UTF-8");
        } finally {
            in.close();
        }
    }

    private static String register(X509Certificate cert) throws Exception {
        // PEM text contains newlines, '+', '/' and '=', so it is URL-encoded to survive as a form
        // value.
        return post("certificates", "action=register&resource=" + URLEncoder.encode(pem(cert), "UTF-8"));
    }

    @Test
    public void policiesAreReloaded() throws Exception {
        // A GET with action and resource as query parameters. The reply is trimmed, so surrounding
        // whitespace does not matter.
        assertEquals("all policies successfully refreshed",
                read(new URL(base + "admin?action=refresh&resource=policies").openStream()).trim());
    }

    @Test
    public void registeredCertificateIsShownById() throws Exception {
        X509Certificate cert = certificate("shown");
        // The id is computed here from the same certificate so that the success message can be
        // matched word for word, with the message's own spelling.
        String id = KeyStoreUtils.generateEntityId(cert);
        assertEquals("certificate succesfully stored with id: " + id, register(cert).trim());
        // The show action takes the id as URL-safe Base64 of its UTF-8 bytes, and that text is
        // then URL-encoded as a form value.
        String shown = post("certificates", "action=show&resource="
                + URLEncoder.encode(new String(UrlBase64.encode(id.getBytes("UTF-8")), "US-ASCII"), "UTF-8"));
        // The page must show the subject CN and the serial in decimal.
        assertTrue(shown, shown.contains("CN=shown"));
        assertTrue(shown, shown.contains(cert.getSerialNumber().toString()));
    }

    @Test
    public void certificateListShowsTheStoredCertificates() throws Exception {
        register(certificate("listed"));
        String page = read(new URL(base + "certList").openStream());
        // The list shows the full subject DN in a table cell, and DEFAULT_TRUST is expected
        // somewhere on the page.
        assertTrue(page, page.contains("<td>CN=listed,O=Test</td>"));
        assertTrue(page, page.contains("DEFAULT_TRUST"));
    }

    @Test
    public void hostNotOnTheAllowListIsRefused() throws Exception {
        Socket socket = new Socket();
        socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.2"), 0));
        socket.connect(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        try {
            // An HTTP/1.0 request makes the server close the connection after replying, so reading
            // to the end of the stream returns.
            socket.getOutputStream().write("GET /aas/certList HTTP/1.0\r\n\r\n".getBytes("US-ASCII"));
            String answer = IOUtils.toString(socket.getInputStream(), "US-ASCII");
            // The status line is expected in HTTP/1.1 even though the request used 1.0.
            assertTrue(answer, answer.startsWith("HTTP/1.1 401"));
        } finally {
            socket.close();
        }
    }
}

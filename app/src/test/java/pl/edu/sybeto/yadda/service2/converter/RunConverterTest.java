/*
 * Starts the converter web application once for the class in an embedded Jetty server and drives
 * it over HTTP the way a browser form would. Tests send multipart POSTs to "convert" with
 * format_in and format_out fields, poll "data" by process id for asynchronous results, and read
 * the "formats" page. start picks a free port and passes a fresh storage path through the
 * converter.storage.dir system property, which stop clears. Helpers build PDF bytes with PDFBox,
 * write the multipart body, and read an answer as UTF-8 text.
 */
package pl.edu.sybeto.yadda.service2.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.edit.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;

/** The converter web application in Jetty on a loopback port, used as a browser form would. */
public class RunConverterTest {

    /**
     * Shared by all tests; stays null if start fails before RunConverter.start returns, which stop
     * checks.
     */
    private static Server server;
    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 makes the system choose a free port; the socket is closed again so Jetty can bind
        // that port.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        // createTempFile yields a unique name; deleting the file keeps only that path for the
        // storage property.
        File storage = File.createTempFile("converter", "");
        storage.delete();
        // Set before RunConverter.start so it is already in place when the application starts.
        System.setProperty("converter.storage.dir", storage.getPath());
        // The chosen port is passed as the only command-line argument.
        server = RunConverter.start(new String[] { String.valueOf(port) });
        base = "http://localhost:" + port + "/converter/";
    }

    @AfterClass
    public static void stop() throws Exception {
        // Cleared so later tests in the same JVM do not inherit the storage path.
        System.clearProperty("converter.storage.dir");
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Builds an in-memory PDF with one page per string, each drawn in 12 pt Helvetica at (100,
     * 700). For example, pdf("a", "b") gives a two-page document.
     */
    private static byte[] pdf(String... pages) throws Exception {
        PDDocument doc = new PDDocument();
        for (String text : pages) {
            PDPage page = new PDPage();
            doc.addPage(page);
            PDPageContentStream content = new PDPageContentStream(doc, page);
            content.beginText();
            content.setFont(PDType1Font.HELVETICA, 12);
            content.moveTextPositionByAmount(100, 700);
            content.drawString(text);
            content.endText();
            content.close();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        doc.save(out);
        doc.close();
        return out.toByteArray();
    }

    /** Posts a multipart form with the file and the given fields; the connection holds the answer. */
    private static HttpURLConnection post(byte[] file, String fileName, String... fields) throws IOException {
        // nanoTime makes the boundary differ between calls, so it is unlikely to appear inside the
        // file bytes.
        String boundary = "----b" + System.nanoTime();
        HttpURLConnection c = (HttpURLConnection) new URL(base + "convert").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        DataOutputStream out = new DataOutputStream(c.getOutputStream());
        // fields alternate name and value; an odd count would throw ArrayIndexOutOfBoundsException
        // at fields[i + 1].
        for (int i = 0; i < fields.length; i += 2) {
            out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n"
                    + fields[i + 1] + "\r\n");
        }
        // The file part is always named "resource" and sent as application/octet-stream, so only
        // the format_in field says what it holds.
        out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"resource\"; filename=\"" + fileName
                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
        out.write(file);
        // The boundary followed by "--" ends the multipart body; the server's answer is read later
        // from the returned connection.
        out.writeBytes("\r\n--" + boundary + "--\r\n");
        out.close();
        return c;
    }

    /**
     * Reads the whole stream as UTF-8 and closes it in every case, including when reading throws.
     */
    private static String text(InputStream in) throws IOException {
        try {
            return IOUtils.toString(in, "UTF-8");
        } finally {
            in.close();
        }
    }

    @Test
    public void pdfIsConvertedToText() throws Exception {
        HttpURLConnection c = post(pdf("Hello converter"), "hello.pdf", "format_in", "application/pdf", "format_out",
                "text/plain");
        assertEquals(200, c.getResponseCode());
        // The output name is the uploaded name with ".txt" appended: "hello.pdf" becomes
        // "hello.pdf.txt".
        assertEquals("attachment; filename=hello.pdf.txt", c.getHeaderField("Content-disposition"));
        assertEquals("Hello converter", text(c.getInputStream()).trim());
    }

    @Test
    public void pdfWhosePageCannotBeReadIsNotGivenBackAsText() throws Exception {
        // the last page's content names a filter that does not exist (same length, so the offsets hold)
        String pdf = new String(pdf("First page", "Second page"), "ISO-8859-1");
        // ISO-8859-1 maps each byte to exactly one char, so string indices equal byte offsets and
        // getBytes with the same charset restores every untouched byte.
        int filter = pdf.lastIndexOf("/FlateDecode");
        pdf = pdf.substring(0, filter) + "/FooooDecode" + pdf.substring(filter + "/FlateDecode".length());
        // A synchronous conversion of the damaged file answers 500 instead of returning the
        // readable first page's text.
        assertEquals(500, post(pdf.getBytes("ISO-8859-1"), "damaged.pdf", "format_in", "application/pdf",
                "format_out", "text/plain").getResponseCode());
        // The same file is sent again asynchronously; this time the body is only the process id.
        HttpURLConnection c = post(pdf.getBytes("ISO-8859-1"), "damaged.pdf", "format_in", "application/pdf",
                "format_out", "text/plain", "async_mode", "true");
        String processId = text(c.getInputStream()).trim();
        HttpURLConnection d = null;
        // Polls at most 100 times, 100 ms apart (about 10 s). It stops at the first non-200 answer
        // or at a body without "still in progress". The || stops the body from being read on an
        // error code, where getInputStream would throw.
        for (int i = 0; i < 100; i++) {
            d = (HttpURLConnection) new URL(base + "data?process_id=" + processId).openConnection();
            if (d.getResponseCode() != 200 || !text(d.getInputStream()).contains("still in progress")) {
                break;
            }
            Thread.sleep(100);
        }
        // The asynchronous failure must surface as a 500 from the data servlet. If every poll was
        // still in progress, d holds the last 200 answer and this check fails.
        assertEquals(500, d.getResponseCode());
    }

    @Test
    public void tiffIsConvertedToPng() throws Exception {
        // A 7 x 5 image with one red pixel at (3, 2) lets the test check that both size and pixel
        // placement survive the conversion.
        BufferedImage image = new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB);
        image.setRGB(3, 2, 0xff0000);
        ByteArrayOutputStream tiff = new ByteArrayOutputStream();
        // ImageIO.write returns false when no writer for the format is installed; asserting it
        // makes that case fail here rather than at the server.
        assertTrue(ImageIO.write(image, "tiff", tiff));
        HttpURLConnection c = post(tiff.toByteArray(), "scan.tif", "format_in", "image/tiff", "format_out", "image/png");
        assertEquals(200, c.getResponseCode());
        byte[] png = IOUtils.toByteArray(c.getInputStream());
        // Bytes 1 to 3 of every PNG signature are ASCII "PNG".
        assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
        BufferedImage read = ImageIO.read(new ByteArrayInputStream(png));
        assertEquals(7, read.getWidth());
        // getRGB returns ARGB, so the mask drops the alpha byte before comparing with pure red.
        assertEquals(0xff0000, read.getRGB(3, 2) & 0xffffff);
    }

    @Test
    public void asyncResultIsFetchedFromTheDataServlet() throws Exception {
        HttpURLConnection c = post(pdf("Later"), "later.pdf", "format_in", "application/pdf", "format_out", "text/plain",
                "async_mode", "true");
        String processId = text(c.getInputStream()).trim();
        String answer = null;
        for (int i = 0; i < 100; i++) {
            HttpURLConnection d = (HttpURLConnection) new URL(base + "data?process_id=" + processId).openConnection();
            // The data servlet must answer 200 both while the conversion runs and once it is done.
            assertEquals(200, d.getResponseCode());
            answer = text(d.getInputStream());
            if (!answer.contains("still in progress")) {
                assertEquals("attachment; filename=later.pdf.txt", d.getHeaderField("Content-disposition"));
                break;
            }
            Thread.sleep(100);
        }
        // If all 100 polls saw "still in progress", answer still holds that text and this check
        // fails.
        assertEquals("Later", answer.trim());
    }

    @Test
    public void formatsPageListsTheFormats() throws Exception {
        // A plain GET; the page is expected to list each format as an HTML option.
        String page = text(new URL(base + "formats").openStream());
        assertTrue(page, page.contains("<option>application/pdf</option>"));
        assertTrue(page, page.contains("<option>image/png</option>"));
    }

    @Test
    public void unknownFormatIsRefused() throws Exception {
        // A pair with no converter is refused with 500. The message is read from getErrorStream,
        // because getInputStream throws on an error code.
        HttpURLConnection c = post("x".getBytes(), "x.doc", "format_in", "application/msword", "format_out", "text/plain");
        assertEquals(500, c.getResponseCode());
        assertTrue(text(c.getErrorStream()).contains("No conversion from application/msword to text/plain"));
    }
}

/*
 * Runs a one-shot SNTP server on a localhost UDP port that answers one request with a time one
 * hour ahead of the local clock, and points the provider at it. After init, the provider's current
 * time must lead the local clock by one hour, give or take five seconds. Before each test a fresh
 * socket and thread are started, and after it they are torn down.
 */
package pl.edu.sybeto.yadda.aas.timesync.impl;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** The provider takes its offset from a time server: here a local one running one hour ahead. */
public class SNTPDateTimeProviderImplTest {

    private static final long HOUR_MS = 3600 * 1000L;

    /**
     * Bound to port 0 on localhost, and its chosen port is handed to the provider.
     */
    private DatagramSocket server;

    private Thread responder;

    @Before
    public void startTimeServer() throws Exception {
        server = new DatagramSocket(0, InetAddress.getByName("localhost"));
        responder = new Thread() {
            @Override
            public void run() {
                try {
                    // 48 bytes is the size of a basic NTP packet; the request's content is not
                    // read.
                    DatagramPacket request = new DatagramPacket(new byte[48], 48);
                    server.receive(request);
                    long ms = System.currentTimeMillis() + HOUR_MS;
                    // NTP counts seconds from 1900 and Java from 1970, and 2208988800 is the
                    // number of seconds between those two epochs.
                    long seconds = ms / 1000 + 2208988800L;
                    // The leftover milliseconds become a 32-bit binary fraction of a second. For
                    // example, 500 ms gives (500 << 32) / 1000 = 2^31, which is one half.
                    long fraction = ((ms % 1000) << 32) / 1000;
                    byte[] reply = new byte[48];
                    reply[0] = 0x1c; // version 3, mode 4 (server)
                    for (int i = 0; i < 4; i++) {
                        // Bytes 40-47 hold the transmit timestamp, written big-endian: i = 0 takes
                        // bits 24-31 of each value and i = 3 takes bits 0-7.
                        reply[40 + i] = (byte) (seconds >>> (24 - 8 * i));
                        reply[44 + i] = (byte) (fraction >>> (24 - 8 * i));
                    }
                    // The reply goes back to the address and port the request came from.
                    server.send(new DatagramPacket(reply, 48, request.getSocketAddress()));
                } catch (Exception e) {
                    // socket closed
                }
            }
        };
        responder.start();
    }

    @After
    public void stopTimeServer() throws Exception {
        // Closing the socket makes a receive that is still blocked throw, which ends the thread
        // when no request arrived.
        server.close();
        // join waits at most one second, so a stuck thread cannot hang the run.
        responder.join(1000);
    }

    @Test
    public void takesTimeFromServer() throws Exception {
        SNTPDateTimeProviderImpl provider = new SNTPDateTimeProviderImpl();
        provider.setTimeZone("UTC");
        provider.setTimeServerHost("localhost");
        provider.setTimeServerPort(server.getLocalPort());
        // Host and port are set before init, which is when the provider is expected to fetch its
        // offset.
        provider.init();
        // skew is the provider's time minus the local time minus the one-hour lead, so it is near
        // zero once the offset has been applied. The 5000 ms bound leaves room for the round trip
        // and for rounding.
        long skew = provider.getCurrentDateTime().getMillis() - System.currentTimeMillis() - HOUR_MS;
        assertTrue("skew " + skew, Math.abs(skew) < 5000);
    }
}

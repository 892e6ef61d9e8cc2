// Stand-in for the AtomicDate SNTP client (net.sourceforge.atomicdate, not served by any registry):
// a small SNTP (RFC 4330) client.
package net.sourceforge.atomicdate;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

/** Asks an NTP server for the time. */
public class Client {

    /** Seconds from 1900-01-01 (NTP epoch) to 1970-01-01. */
    private static final long NTP_TO_UNIX_SECONDS = 2208988800L;

    private static final int TIMEOUT_MS = 5000;

    private final DatagramSocket socket;

    public Client() throws SocketException {
        socket = new DatagramSocket();
        socket.setSoTimeout(TIMEOUT_MS);
    }

    /** The server's transmit time, in milliseconds since 1970-01-01 UTC. */
    public long queryServer(String host, int port) throws IOException {
        byte[] buf = new byte[48];
        buf[0] = 0x1b; // LI 0, version 3, mode 3 (client)
        InetAddress address = InetAddress.getByName(host);
        socket.send(new DatagramPacket(buf, buf.length, address, port));
        DatagramPacket reply = new DatagramPacket(new byte[48], 48);
        socket.receive(reply);
        if (reply.getLength() < 48) {
            throw new IOException("Short NTP reply: " + reply.getLength() + " bytes");
        }
        byte[] r = reply.getData();
        long seconds = readUnsigned32(r, 40);
        long fraction = readUnsigned32(r, 44);
        return (seconds - NTP_TO_UNIX_SECONDS) * 1000L + (fraction * 1000L >>> 32);
    }

    private static long readUnsigned32(byte[] b, int off) {
        return ((b[off] & 0xffL) << 24) | ((b[off + 1] & 0xffL) << 16) | ((b[off + 2] & 0xffL) << 8) | (b[off + 3] & 0xffL);
    }

    public void close() {
        socket.close();
    }
}

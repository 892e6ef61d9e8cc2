package pl.edu.sybeto.yadda.aas.timesync.impl;

import java.io.IOException;
import java.net.SocketException;
import java.util.TimeZone;

import net.sourceforge.atomicdate.Client;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import pl.edu.sybeto.yadda.aas.timesync.IDateTimeProvider;

/**
 * Provides date time synchronized with remote NTP server.
 * 
 */
public class SNTPDateTimeProviderImpl implements IDateTimeProvider {

    /**
     * Logger.
     */
    private static final Logger log = Logger.getLogger(SNTPDateTimeProviderImpl.class);

    /**
     * Time zone ID.
     */
    private String timeZone;

    /**
     * Time zone created from {@link #timeZone}.
     */
    private TimeZone timeZoneObj;

    /**
     * Time offset value.
     */
    private volatile long offset;

    /**
     * NTP time server address.
     */
    private String timeServerHost;

    /**
     * NTP port number.
     */
    private Integer timeServerPort;

    /**
     * Number of retries in case of {@link IOException} when synchronising time.
     */
    private int syncRetriesCount;

    /**
     * Initializes provider.
     * 
     * @throws SocketException
     * @throws IOException
     */
    public void init() throws SocketException, IOException {
        
        timeZoneObj = TimeZone.getTimeZone(timeZone);

        // When no port was configured, it defaults to 123, the standard NTP port.
        if (timeServerPort == null) {
            timeServerPort = 123;
        }
        // The first synchronisation happens at start-up. An IOException left over after all
        // retries propagates out of init.
        syncTime();
    }

    @Override
    public DateTime getCurrentDateTime() {
        // offset is volatile, so a resync from another thread is seen here without locking. For
        // example, a local time of 1000 with an offset of 250 gives 1250.
        return new DateTime(System.currentTimeMillis() + offset, DateTimeZone.forTimeZone(timeZoneObj));
    }

    /**
     * Synchronizes time with remote server.
     * 
     * @throws SocketException
     * @throws IOException
     */
    public void syncTime() throws SocketException, IOException {

        syncTime(syncRetriesCount);
    }

    /**
     * Synchronizes time, retrying on {@link IOException} while retries are left.
     * 
     * 
     * @param retriesLeft
     * @throws SocketException
     * @throws IOException
     */
    public void syncTime(int retriesLeft) throws SocketException, IOException {
        try {
            syncTimeSingleCall();
        } catch (IOException e) {
            // Retries are counted down recursively. A count of 2 allows three attempts in total,
            // and zero or a negative count allows a single attempt.
            if (retriesLeft <= 0) {
                log.error("got IOException, no retries left!", e);
                throw e;
            }
            log.error("got IOException, retries left: " + retriesLeft, e);
            retriesLeft--;
            syncTime(retriesLeft);
        }
    }

    /**
     * Performs a signle NTP request.
     * 
     * @throws SocketException
     * @throws IOException
     */
    protected void syncTimeSingleCall() throws SocketException, IOException {
        Client client = new Client();
        try {
            log.debug("performing time sychronization with remote server " + timeServerHost);
            long currentLocalTime = System.currentTimeMillis();
            long currentServerTime = client.queryServer(timeServerHost, timeServerPort);
            // The offset is server time minus local start time minus half the round trip, which
            // assumes the delay is symmetric. For example, a start of 1000, a server time of 1600
            // and an end of 1200 give 1600 - 1000 - 100 = 500 ms.
            offset = currentServerTime - currentLocalTime
                    - evaluateTimeServerResponseDelay(currentLocalTime, System.currentTimeMillis());
            log.debug("time synchronization offset: " + offset + " ms");
        } finally {
            // Closing in finally releases the client even when the query throws.
            client.close();
        }
    }

    /**
     * Evaluates NTP response delay (imprecise).
     * 
     * @param syncBeginTime
     * @param syncEndTime
     * @return
     */
    protected long evaluateTimeServerResponseDelay(long syncBeginTime, long syncEndTime) {

        // Long division truncates, so an odd round trip of 201 ms yields 100.
        long offsetNormalization = (syncEndTime - syncBeginTime) / 2;

        log.debug("offsetNormalization (syncEndTime-syncBeginTime)/2: " + offsetNormalization);

        return offsetNormalization;
    }

    /**
     * Sets time zone.
     * 
     * @param timeZone
     */
    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Sets NTP server address.
     * 
     * @param timeServerHost
     */
    public void setTimeServerHost(String timeServerHost) {
        this.timeServerHost = timeServerHost;
    }

    /**
     * Sets NTP port number
     * 
     * @param timeServerPort
     */
    public void setTimeServerPort(Integer timeServerPort) {
        this.timeServerPort = timeServerPort;
    }

    /**
     * Sets the number of retries for syncrhonizing time.
     * 
     * @param syncRetriesCount
     */
    public void setSyncRetriesCount(int syncRetriesCount) {
        this.syncRetriesCount = syncRetriesCount;
    }

}

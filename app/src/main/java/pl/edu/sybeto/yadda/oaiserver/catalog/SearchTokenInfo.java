/*
 * Holds the state of a paged search request (date bounds, set, offset, page size, metadata prefix
 * and expiration) and turns it to and from a URL-safe Base64 string for use as an OAI resumption
 * token. serialize and deSerialize must write and read the same fields in the same order, because
 * the byte stream carries no field names. Adding a field means changing both methods.
 */
package pl.edu.sybeto.yadda.oaiserver.catalog;

import ORG.oclc.oai.server.verb.BadResumptionTokenException;
import ORG.oclc.oai.server.verb.OAIInternalServerError;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SearchTokenInfo implements ResumptionToken {
    private static final Logger log = LoggerFactory.getLogger(TokenInfo.class);

    /** Marker written in place of a missing date. */
    private static final long NO_DATE = Long.MIN_VALUE;

    /**
     * Package-private fields are filled directly by SearchBasedBwmetaCatalog. Null dates mean an
     * open bound, and a null set means no set filter.
     */
    Date   dFrom, dUntil;
    String set;
    int    offset, pageSize;
    String metadataPref;
    /**
     * Absolute time in epoch milliseconds; it stays 0 when never set.
     */
    private long expirationTime;

    /**
     * Restores this object's fields from a serialized string.
     */
    void deSerialize(String token) throws BadResumptionTokenException {
        try {
            Base64 dec = new Base64();
            byte[] b = dec.decode(token);
            ByteArrayInputStream bis = new ByteArrayInputStream(b);
            ObjectInputStream ois = new ObjectInputStream(bis);

            long from = ois.readLong();
            // Long.MIN_VALUE marks a missing date, so a real date at exactly that instant would
            // also read back as null.
            dFrom = from == NO_DATE ? null : new Date(from);
            long until = ois.readLong();
            dUntil = until == NO_DATE ? null : new Date(until);
            set = ois.readUTF();
            // The string emptySet stands for a null set, so a real set with that name also reads
            // back as null.
            if ("emptySet".equals(set)) {
                set = null;
            }
            offset = ois.readInt();
            pageSize = ois.readInt();
            metadataPref = ois.readUTF();
            this.expirationTime = ois.readLong();

        } catch (IOException e) {
            log.error(e.getMessage(), e);
            throw new BadResumptionTokenException();
        }
    }

    /**
     * serializes this object to a string, quite inefficiently
     */
    @Override
    public String serialize() throws OAIInternalServerError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(bos);

            oos.writeLong(dFrom != null ? dFrom.getTime() : NO_DATE);
            oos.writeLong(dUntil != null ? dUntil.getTime() : NO_DATE);
            if (set != null) {
                oos.writeUTF(set);
            } else {
                // writeUTF does not accept null, so the marker stands in for a missing set and
                // keeps the field order intact.
                oos.writeUTF("emptySet");
            }
            oos.writeInt(offset);
            oos.writeInt(pageSize);
            oos.writeUTF(metadataPref);
            oos.writeLong(expirationTime);

            oos.flush();

            byte[] b = bos.toByteArray();
            // URL-safe Base64 without padding lets the token be used as a query parameter without
            // escaping.
            return Base64.encodeBase64URLSafeString(b);
        } catch (IOException e) {
            log.error(e.getMessage(), e);
            throw new OAIInternalServerError("Iternal java error during serialisation");
        }
    }

    @Override
    public long getExpirationTime() { return this.expirationTime; }

    public void setExpirationTime(long expirationTime) { this.expirationTime = expirationTime; }

    @Override
    public String getMetadataPrefix() {
        return metadataPref;
    }


}

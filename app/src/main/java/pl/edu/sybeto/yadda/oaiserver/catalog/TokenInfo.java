/*
 * Resumption token state for paging by the last element seen: original from date, until date, last
 * element date and id, plus metadata prefix and expiration. It is stored as an ObjectOutputStream
 * byte stream encoded in URL-safe Base64. Unlike SearchTokenInfo, it has no markers for missing
 * values.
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

public class TokenInfo implements ResumptionToken {

    private static final Logger log = LoggerFactory.getLogger(TokenInfo.class);
    /**
     * All three dates and both strings must be non-null before serialize, which calls getTime and
     * writeUTF on them directly.
     */
    Date dOrigFrom;
    Date dUntil;
    Date lastElDate;
    String lastElId;
    String metadataPref;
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


            // Fields are read in exactly the order serialize writes them, so any change must be
            // made in both methods.
            dOrigFrom = new Date(ois.readLong());
            dUntil = new Date(ois.readLong());
            lastElDate = new Date(ois.readLong());
            lastElId = ois.readUTF();
            metadataPref = ois.readUTF();
            this.expirationTime = ois.readLong();

        } catch (IOException e) {
            // Truncated or malformed input becomes BadResumptionTokenException after logging.
            log.error(e.getMessage(),e);
                throw new BadResumptionTokenException();
        }
    }
    
    /**
     * serializes this object to a string, quite inefficiently
     */
    @Override
    public String serialize() throws OAIInternalServerError{
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(bos);

            oos.writeLong(dOrigFrom.getTime());
            oos.writeLong(dUntil.getTime());
            oos.writeLong(lastElDate.getTime());
            oos.writeUTF(lastElId);
            oos.writeUTF(metadataPref);
            oos.writeLong(this.expirationTime);

            oos.flush();
            
            byte[] b = bos.toByteArray();
            // Uses the same URL-safe Base64 form as SearchTokenInfo, so both token kinds are
            // encoded alike.
            return Base64.encodeBase64URLSafeString(b);
        } catch (IOException e) {
            log.error(e.getMessage(),e);
            throw new OAIInternalServerError("Iternal java error during serialisation");
        }
    }

    /**
     * Epoch milliseconds; it stays 0 when never set, as with the other token type.
     */
    public void setExpirationTime(long expirationTime) { this.expirationTime = expirationTime; }

    @Override
    public long getExpirationTime() { return this.expirationTime; }

    @Override
    public String getMetadataPrefix() {
        return metadataPref;
    }
}

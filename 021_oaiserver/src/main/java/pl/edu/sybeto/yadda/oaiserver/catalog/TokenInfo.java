/*
 * Holds the state of an OAI resumption token and converts it to and from a URL-safe Base64 string
 * of Java object-stream data. serialize writes three dates as epoch milliseconds, then the last
 * element id and metadata prefix as UTF strings. deSerialize reads them back in that same order.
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

public class TokenInfo {
	
    private static final Logger log = LoggerFactory.getLogger(TokenInfo.class);
	
    Date dOrigFrom;
    Date dUntil;
    Date lastElDate;
    String lastElId;
    String metadataPref;
    
    /**
     * Fields are assigned one at a time, so an IOException partway leaves earlier fields already
     * replaced.
     */
    void deSerialize(String token) throws OAIInternalServerError, BadResumptionTokenException
    {
    	try {
	    	Base64 dec = new Base64();
	    	byte[] b = dec.decode(token);
	    	ByteArrayInputStream bis = new ByteArrayInputStream(b);
			// The constructor reads the stream header written by ObjectOutputStream, so input
			// lacking it fails here.
			ObjectInputStream ois = new ObjectInputStream(bis);
	    	this.dOrigFrom = new Date(ois.readLong());
	    	this.dUntil = new Date(ois.readLong());
	    	this.lastElDate = new Date(ois.readLong());
	    	this.lastElId = ois.readUTF();
	    	this.metadataPref = ois.readUTF();
    	}
    	catch (IOException e) {
    		log.error(e.getMessage(), e);
			throw new BadResumptionTokenException();
		}
    	
	    	
    }
    
    /**
     * Encodes the three dates, the last element id and the metadata prefix
     * as a URL-safe Base64 token, in the order read by deSerialize.
     */
    String serialize() throws OAIInternalServerError
    {
    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
    	try {
	    	ObjectOutputStream oos = new ObjectOutputStream(bos);
			// All five fields must be non-null; a null throws an uncaught NullPointerException.
			oos.writeLong(this.dOrigFrom.getTime());
			oos.writeLong(this.dUntil.getTime());
			oos.writeLong(this.lastElDate.getTime());
			oos.writeUTF(this.lastElId);
			oos.writeUTF(this.metadataPref);
			
			// ObjectOutputStream buffers block data, so without flush toByteArray could miss
			// values.
			oos.flush();
	    	byte[] b = bos.toByteArray();
	    	return Base64.encodeBase64URLSafeString(b);
	    	
    	}
    	catch (IOException e) {
			log.error(e.getMessage(),e);
			throw new OAIInternalServerError("Iternal java error during serialisation");
		}
    	
    }
}

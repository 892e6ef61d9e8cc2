/*
 * Serves an archive object's DATA part as Content, optionally converted to another format.
 * loadData normalises the id with fixId, resolves it through the archive facade, and copies the
 * part's stream, mime and size and the record timestamp into a Content. When the request
 * parameters name a target format under "to", it runs the data through the converter service and
 * replaces stream, mime and size with the converted result. Service errors coded ERROR_AUTH become
 * AccessViolationException and other service errors become SystemException. The archive facade
 * must be set before loadData is called, and the converter must be set whenever a conversion is
 * requested.
 */
package pl.edu.sybeto.yadda.ui.dao.archive;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import pl.edu.sybeto.yadda.service2.ArchiveContentPartFacade;
import pl.edu.sybeto.yadda.service2.converter.ConversionRequest;
import pl.edu.sybeto.yadda.service2.converter.ConversionResponse;
import pl.edu.sybeto.yadda.service2.converter.IConverterService;
import pl.edu.sybeto.yadda.service2.converter.dto.IConversionDTO;
import pl.edu.sybeto.yadda.service2.converter.dto.StreamConversionDTO;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service3.ArchiveObject2Meta;
import pl.edu.sybeto.yadda.service3.ArchiveObjectFacade;
import pl.edu.sybeto.yadda.service3.archive.IArchiveFacade2;
import pl.edu.sybeto.yadda.tools.mime.MimeTypeResolver;
import pl.edu.sybeto.yadda.ui.details.exception.AccessViolationException;
import pl.edu.sybeto.yadda.ui.details.exception.NotFoundException;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;

/**
 * Archive access facade.
 * <p>
 * Uses {@link pl.edu.sybeto.yadda.service3.archive.IArchiveFacade2} to
 * access the archive.
 * <p>
 * Uses {@link pl.edu.sybeto.yadda.service2.converter.IConverterService} to
 * optionaly convert data.
 */
public class ArchiveFacade3 implements IWebArchiveFacade {

	protected IArchiveFacade2 archiveFacade;
	protected IConverterService converterService;

	/**
	 * @return the converter
	 */
	public IConverterService getConverterService() {
		return converterService;
	}

	/**
	 * @param converterService
	 *            the converter to set
	 */
	public void setConverterService(IConverterService converterService) {
		this.converterService = converterService;
	}

	/**
	 * Fix full qualified id from request
	 * 
	 * @param id
	 * @return correct object id
	 */
	protected String fixId(String id) {
		while (id.startsWith("/")) {
			id = id.substring(1);
		}
		if (!id.startsWith("yar://")) {
			id = "yar://" + id;
		}
		return id;
	}

	/**
	 * Only the "DATA" part is requested from the archive. A null query result gives
	 * NotFoundException with the normalised id, and a stored object with no DATA part gives
	 * SystemException.
	 */
	@Override
	public Content loadData(String id, Map addParam) throws NotFoundException, AccessViolationException {

		id = fixId(id);

		try {
			// search base content
			ArchiveObject2Meta meta = archiveFacade.queryUniqueObject(id, false);

			if (meta == null) {
				throw new NotFoundException(id);
			}

			// base object is always a business data part
			ArchiveObjectFacade object = archiveFacade.getObject(meta.getId(), new String[] { "DATA" }, false);

			if (object.getPart("DATA") == null) {
				throw new SystemException("details", "Exception fetching element " + id + " from the archive" + " - " + "DATA"
						+ " part not found");
			}

			// insert object data
			Content res = new Content();

			ArchiveContentPartFacade part = object.getPart("DATA");
			res.setInputStream(part.getData());
			res.setMime(part.getMime());

			// A stored size of zero or less is reported as -1.
			res.setSize(part.getSize() > 0 ? part.getSize() : -1);

			res.setLastModifictationTimestamp(meta.getTimestamp());

			// optionally converting data

			String outputFormat = null;

			// Values in addParam are read as arrays, and only the first "to" value is used. Any
			// failure here, such as a non-array value, an empty array or a non-String element,
			// leaves outputFormat null, so the data is returned unconverted.
			try {
				if (addParam != null) {
					Object temp[] = (Object[]) addParam.get("to");
					if (temp != null)
						outputFormat = (String) temp[0];
				}
			} catch (Exception something) {
			}

			if (outputFormat != null) {
				MimeTypeResolver mtr = new MimeTypeResolver();
				String outputMime = null;

				// The input format is the extension that MimeTypeResolver gives for the part's
				// mime type, and the request asks for a stream result.
				ConversionRequest convReq = new ConversionRequest(new StreamConversionDTO(part.getData()), // input
						mtr.getExtension(part.getMime()), // input format
						outputFormat, // output format
						Integer.MAX_VALUE, IConversionDTO.DTOType.STREAM, true);

				ConversionResponse cr = converterService.convert(convReq);

				// When the converter reports failure, res keeps the original stream, mime and
				// size.
				if (cr.isOK()) {
					InputStream inStream = null;

					try {
						inStream = ((StreamConversionDTO) cr.getOutput()).getStream();
						// The temp file holds the converted data to measure its length and is
						// deleted once the data has been read back.
						File ftemp = File.createTempFile("tempfile" + new Random().nextLong(), "");
						OutputStream out = new FileOutputStream(ftemp);

						byte[] buf = new byte[1024];
						int len;
						while ((len = inStream.read(buf)) > 0) {
							out.write(buf, 0, len);
						}
						out.close();

						res.setSize(ftemp.length());

						// The output mime is found by scanning the resolver's map for entries
						// whose value equals outputFormat. The last match wins, and with no match
						// the Content's mime is set to null.
						Iterator<Map.Entry<String, String>> iter = mtr.getMimeMap().entrySet().iterator();

						while (iter.hasNext()) {
							Map.Entry<String, String> elem = iter.next();

							if (elem.getValue().equals(outputFormat))
								outputMime = new String(elem.getKey());
						}

						// The whole converted output is read back into memory, so its length has
						// to fit in an int.
						byte[] data = new byte[(int) ftemp.length()];
						DataInputStream din = new DataInputStream(new FileInputStream(ftemp));
						din.readFully(data);
						din.close();
						res.setInputStream(new ByteArrayInputStream(data));
						res.setMime(outputMime);
						res.setSize(ftemp.length());
						ftemp.delete();

					} catch (Exception e) {
						throw new SystemException("details", "Exception fetching element " + id + " from the archive", e);
					}
				}
			}

			return res;

		} catch (ServiceException e) {
			if ("ERROR_AUTH".equalsIgnoreCase(e.getCode())) {
				throw new AccessViolationException(id);
			} else {
				throw new SystemException("details", "Exception fetching element " + id + " from the archive", e);
			}
		}
	}

	public void setArchiveFacade(IArchiveFacade2 archiveFacade) {
		this.archiveFacade = archiveFacade;
	}

}

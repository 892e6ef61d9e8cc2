/*
 * Prepares a servlet response for a CSV download by setting UTF-8 encoding and an attachment file
 * name stamped with the current milliseconds. It then hands back the response writer.
 */
package pl.edu.sybeto.yadda.ui.stats.client.info.csv;

import com.google.common.base.Joiner;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.Charsets;

public class ResponseWriterPerformer {
	
	private static final Joiner JOINER = Joiner.on("");

	public PrintWriter performWriter(HttpServletResponse response) throws IOException {
		// The encoding must be set before getWriter is called, because later changes do not affect
		// an already obtained writer.
		response.setCharacterEncoding(Charsets.UTF_8.name());
		// Produces "statistics-ip-address-report-" + epoch millis + ".csv".
		String fileName = JOINER.join(CS.FILE_NAME_PREFIX, System.currentTimeMillis(), CS.FILE_EXTENSION);
		response.setHeader(CS.CONTENT_DISPOSITION, CS.ATTACHMENT_PREFIX + fileName);

		return response.getWriter();
	}
	
	/**
	 * Header name and file-name parts used to build the Content-Disposition value.
	 */
	public static abstract class CS {
		public static final String CONTENT_DISPOSITION = "Content-Disposition";
		public static final String ATTACHMENT_PREFIX = "attachment; filename=";
		public static final String FILE_NAME_PREFIX = "statistics-ip-address-report-";
		public static final String FILE_EXTENSION = ".csv";
	}

}

/*
 * Extracts the text of a PDF, read from a stream or file DTO, and returns it as a stream DTO that
 * fills while the caller reads. convert parses the whole document on the calling thread. It then
 * hands conversionExecutor a task that writes the stripped text into a pipe and then closes the
 * documents and the pipe, while the caller gets the pipe's reading end at once. The executor must
 * be set before convert runs.
 */
package pl.edu.sybeto.yadda.service2.converter.modules;

import de.schlichtherle.io.FileInputStream;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.Writer;
import java.util.Map;

import org.apache.pdfbox.cos.COSDocument;
import org.apache.pdfbox.pdfparser.PDFParser;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.util.PDFTextStripper;
import org.springframework.core.task.TaskExecutor;

import pl.edu.sybeto.yadda.service2.converter.AuxParam;
import pl.edu.sybeto.yadda.service2.converter.dto.FileConversionDTO;
import pl.edu.sybeto.yadda.service2.converter.dto.IConversionDTO;
import pl.edu.sybeto.yadda.service2.converter.dto.StreamConversionDTO;

/**
 * PDF to text converter.
 * 
 */
public class PdfToTextConverter extends AbstractConverterModule implements
		IConverterModule {

	protected final IConversionDTO.DTOType[] inputDTOTypes = new IConversionDTO.DTOType[] {
			IConversionDTO.DTOType.STREAM, IConversionDTO.DTOType.FILE };

	protected final IConversionDTO.DTOType[] outputDTOTypes = new IConversionDTO.DTOType[] { IConversionDTO.DTOType.STREAM };

	/**
	 * Pipe capacity in bytes; once this many bytes are unread the writing task waits for the
	 * reader. Zero or less makes the PipedInputStream constructor throw IllegalArgumentException.
	 */
	private int pipeBufferSize = 1024;

	private TaskExecutor conversionExecutor;

	@Override
	public IConversionDTO convert(final IConversionDTO input,
			IConversionDTO.DTOType preferredOutput, final String inputFormat,
			final String outputFormat, Map<String, AuxParam> auxParams)
			throws ConverterModuleException {

		// TODO this can change in future. additional test may be needed
		if (!isAmongSupportedDTOTypes(preferredOutput)) {
			throw new ConverterModuleException(inputFormat, outputFormat,
					"preferred output data delivery type " + preferredOutput + " is unsupported by this module!", null);
		}

		// TODO a lot of additional test may be put here (make into generic utility)
		if (input.getDTOType().equals(IConversionDTO.DTOType.STREAM)
				|| input.getDTOType().equals(IConversionDTO.DTOType.FILE)) {
			try {
				PDFParser parser = new PDFParser(getInputStreamFromDTO(input,
						inputFormat, outputFormat));
				// Parsing reads the whole PDF here on the caller's thread, so an unreadable
				// document surfaces as the ConverterModuleException below rather than inside the
				// task.
				parser.parse();
				final PDFTextStripper pdfStripper = new PDFTextStripper();
				final COSDocument cosDoc = parser.getDocument();
				final PDDocument pdDoc = new PDDocument(cosDoc);

				// setup pipes; a failure of the writing task is raised to the reader at the end of
				// the text, so text cut short is not read as complete
				final Exception[] failure = new Exception[1];
				PipedInputStream pipedIn = new PipedInputStream(pipeBufferSize) {
					@Override
					public synchronized int read() throws IOException {
						int b = super.read();
						// A negative value means the writer has closed the pipe; only then is a
						// stored failure raised, so text written before it is still delivered.
						if (b < 0 && failure[0] != null) {
							throw new IOException("exception occurred when writing text to output stream", failure[0]);
						}
						return b;
					}
				};
				final PipedOutputStream pipedOut = new PipedOutputStream(
						pipedIn);

				// Writing runs on another thread because a single thread that both writes and
				// reads would wait forever once a write filled the pipe buffer.
				conversionExecutor.execute(new Runnable() {

					@Override
					public void run() {

						Writer buffWriter = null;
						try {
							buffWriter = new BufferedWriter(
									new OutputStreamWriter(pipedOut));
							pdfStripper.writeText(pdDoc, buffWriter);
						} catch (Exception e) {
							// This is thrown on the executor thread, not to convert's caller. The
							// finally blocks still close the pipe, and the reader gets the failure
							// kept here at the end of the stream.
							failure[0] = e;
							throw new RuntimeException(
									"exception occurred when writing text to output stream",
									e);
						} finally {
							// The nested finally blocks make each close run even if an earlier one
							// throws, and closing the writer flushes its buffered text into the
							// pipe before pipedOut marks the end.
							try {
								if (pdDoc != null) {
									pdDoc.close();									
								}
							} catch (IOException e) {
								throw new RuntimeException(
										"unable to close PDDocument!", e);
							} finally {
								try {
									if (cosDoc != null) {
										cosDoc.close();
									}
								} catch (IOException e) {
									throw new RuntimeException(
											"unable to close COSDocument!", e);
								} finally {
									try {
										if (buffWriter != null) {
											buffWriter.close();
										}
									} catch (IOException e) {
										throw new RuntimeException("exception occurred when closing writer!", e);
									} finally {
										try {
											pipedOut.close();
										} catch (IOException e) {
											throw new RuntimeException("exception occurred when closing stream!", e);
										}										
									}
								}
							}
						}
					}
				});

				// Returned while the task may still be writing; the caller must keep reading to
				// the end, or the task stays waiting and the documents stay open.
				IConversionDTO output = new StreamConversionDTO(pipedIn);

				return output;

			} catch (IOException e) {
				// Covers IOException from parsing or from building the pipe; failures while
				// writing never reach here.
				throw new ConverterModuleException(inputFormat, outputFormat,
						"Exception occurred when creating PDFParser!", e);
			}
		} else {
			throw new ConverterModuleException(inputFormat, outputFormat,
					"got unsupported input DTO type: "
							+ input.getDTOType(), null);
		}
	}

	/**
	 * STREAM input gives back the DTO's own stream, and FILE input gives a newly opened stream on
	 * its File; a missing file ends as ConverterModuleException wrapping FileNotFoundException.
	 */
	protected InputStream getInputStreamFromDTO(IConversionDTO input,
			String inputFormat, String outputFormat)
			throws ConverterModuleException {
		if (IConversionDTO.DTOType.STREAM.equals(input.getDTOType())) {
			return ((StreamConversionDTO) input).getStream();
		} else if (IConversionDTO.DTOType.FILE.equals(input.getDTOType())) {
			try {
				return new FileInputStream(
						(File) ((FileConversionDTO) input).getData());
			} catch (FileNotFoundException e) {
				throw new ConverterModuleException(inputFormat, outputFormat,
						"unable to create stream for file!", e);
			}
		} else {
			throw new ConverterModuleException(inputFormat, outputFormat,
					"unsupported input DTO type: " + input.getDTOType(), null);
		}
	}

	@Override
	public IConversionDTO.DTOType[] getSupportedInputDTOTypes() {
		return this.inputDTOTypes;
	}

	@Override
	public IConversionDTO.DTOType[] getSupportedOutputDTOTypes() {
		return this.outputDTOTypes;
	}

	public void setConversionExecutor(TaskExecutor conversionExecutor) {
		this.conversionExecutor = conversionExecutor;
	}

	public void setPipeBufferSize(int pipeBufferSize) {
		this.pipeBufferSize = pipeBufferSize;
	}

}

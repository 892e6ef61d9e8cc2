/*
 * Converts a streamed image with an ImageConverter, naming the target by the extension the mapper
 * gives for the output format. The resulting file is wrapped in a FileInputStream that deletes the
 * file when closed, so the reader of the returned stream must close it. Only STREAM input and
 * STREAM output are accepted.
 */
package pl.edu.sybeto.yadda.service2.converter.modules.im4java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

import pl.edu.sybeto.yadda.service2.converter.AuxParam;
import pl.edu.sybeto.yadda.service2.converter.dto.IConversionDTO;
import pl.edu.sybeto.yadda.service2.converter.dto.StreamConversionDTO;
import pl.edu.sybeto.yadda.service2.converter.format.mapper.IFormatToExtensionMapper;
import pl.edu.sybeto.yadda.service2.converter.modules.AbstractConverterModule;
import pl.edu.sybeto.yadda.service2.converter.modules.ConverterModuleException;

/**
 * Converter module over {@link ImageConverter} (ImageMagick through im4java): a streamed image goes
 * in, the converted image file comes out as a stream that deletes the file when closed.
 */
public class ImageConverterModule extends AbstractConverterModule {

    /**
     * Shared by both getters, which return this same array.
     */
    private static final IConversionDTO.DTOType[] STREAM = new IConversionDTO.DTOType[] { IConversionDTO.DTOType.STREAM };

    private final IContentConverter contentConverter = new ImageConverter();

    /**
     * Used by convert without a null check, so it must be set before the first conversion.
     */
    private IFormatToExtensionMapper formatToExtensionMapper;

    public IConversionDTO convert(IConversionDTO input, IConversionDTO.DTOType preferredOutput, String inputFormat,
            String outputFormat, Map<String, AuxParam> auxParams) throws ConverterModuleException {
        // Rejects any requested output type other than STREAM, and any input that is not a stream.
        if (!isAmongSupportedDTOTypes(preferredOutput) || !IConversionDTO.DTOType.STREAM.equals(input.getDTOType())) {
            throw new ConverterModuleException(inputFormat, outputFormat, "only streams are converted", null);
        }
        final File out;
        try {
            out = contentConverter.convert(((StreamConversionDTO) input).getStream(),
                    formatToExtensionMapper.match(outputFormat));
            // A null file from the content converter means the output extension is not supported.
            if (out == null) {
                throw new ConverterModuleException(inputFormat, outputFormat, "unsupported output format", null);
            }
            return new StreamConversionDTO(new FileInputStream(out) {
                public void close() throws IOException {
                    super.close();
                    // Deletes the output file once its reader closes the stream.
                    out.delete();
                }
            });
        } catch (ConverterModuleException e) {
            // Rethrown as it is, so the catch below does not wrap it as an image conversion
            // failure.
            throw e;
        } catch (Exception e) {
            throw new ConverterModuleException(inputFormat, outputFormat, "image conversion failed", e);
        }
    }

    public IConversionDTO.DTOType[] getSupportedInputDTOTypes() {
        return STREAM;
    }

    public IConversionDTO.DTOType[] getSupportedOutputDTOTypes() {
        return STREAM;
    }

    public void setFormatToExtensionMapper(IFormatToExtensionMapper formatToExtensionMapper) {
        this.formatToExtensionMapper = formatToExtensionMapper;
    }
}

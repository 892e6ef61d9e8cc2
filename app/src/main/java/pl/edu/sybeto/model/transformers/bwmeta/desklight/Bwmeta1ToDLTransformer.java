/*
 * Reads BWMETA 1.0 into DeskLight objects in two steps: a Bwmeta1ToYTransformer parses the text
 * into Y objects, and a YToDLConverter turns each one into a DeskLight object. The same hints go
 * to both steps, so a CategoryCodeMapper hint still applies. Results keep the order the reader
 * returns.
 */
package pl.edu.sybeto.model.transformers.bwmeta.desklight;

import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.transformers.MetadataFormat;
import pl.edu.sybeto.model.transformers.MetadataModel;
import pl.edu.sybeto.model.transformers.MetadataReader;
import pl.edu.sybeto.model.transformers.TransformationException;
import pl.edu.sybeto.model.transformers.bwmeta.y.Bwmeta1ToYTransformer;

/**
 * Reads BWMETA 1.0 documents into DeskLight objects: through the Y model, then
 * {@link YToDLConverter}. Persons, which the DeskLight model does not hold, are left out.
 */
public class Bwmeta1ToDLTransformer implements MetadataReader<Identified> {

    private final Bwmeta1ToYTransformer reader = new Bwmeta1ToYTransformer();
    private final YToDLConverter converter = new YToDLConverter();

    public MetadataFormat getSourceFormat() {
        return LegacyBwmetaTransformerConstants.BWMETA_1_0;
    }

    public MetadataModel<Identified> getTargetModel() {
        return LegacyBwmetaTransformerConstants.DL;
    }

    public List<Identified> read(String source, Object... hints) throws TransformationException {
        // Wraps the string in a StringReader so both overloads share one path.
        return read(new StringReader(source), hints);
    }

    public List<Identified> read(Reader source, Object... hints) throws TransformationException {
        List<Identified> result = new ArrayList<Identified>();
        for (YExportable y : reader.read(source, hints)) {
            // Persons are dropped here because the converter accepts only institutions and
            // elements and throws TransformationException for anything else.
            if (!(y instanceof pl.edu.sybeto.model.bwmeta.y.YPerson)) {
                result.add(converter.convert(y, hints));
            }
        }
        return result;
    }
}

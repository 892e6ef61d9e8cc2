package pl.edu.sybeto.yadda.bwmeta.serialization;

import java.util.List;

import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.transformers.bwmeta.y.Bwmeta1ToYTransformer;
import pl.edu.sybeto.yadda.common.YaddaException;

/** Reads BWMETA 1.x documents into Y objects; the hint may be a category code mapper. */
public class BwmetaReader1 implements BwmetaReader {

    private final Bwmeta1ToYTransformer reader = new Bwmeta1ToYTransformer();

    @Override
    public Object read(String data, Object hint) throws YaddaException {
        List<YExportable> objects = reader.read(data, hint);
        // A single object is returned bare. Zero or several objects come back as the list.
        return objects.size() == 1 ? objects.get(0) : objects;
    }
}

/*
 * Turns a reader's result, either one object or a collection, into BwmetaObject pairs. Each item
 * of the expected model is converted to the other model with the matching converter and paired
 * with its source. Items of other types are skipped, null gives an empty list, and the first
 * TransformationException aborts the whole call.
 */
package pl.edu.sybeto.yadda.tools.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.transformers.MetadataModelConverter;
import pl.edu.sybeto.model.transformers.TransformationException;

/** Pairs objects read in one model (one object or a list) with their conversion to the other model. */
public class BwmetaObjectConverter {

    private final MetadataModelConverter<Identified, YExportable> dlToY;
    private final MetadataModelConverter<YExportable, Identified> yToDl;

    public BwmetaObjectConverter(MetadataModelConverter<Identified, YExportable> dlToY,
            MetadataModelConverter<YExportable, Identified> yToDl) {
        this.dlToY = dlToY;
        this.yToDl = yToDl;
    }

    /**
     * Keeps the input order; for example, a list of Identified, String and Identified gives two
     * pairs, each with its dlToY conversion.
     */
    public List<BwmetaObject> convertIdentifiedOrList(Object identifiedOrList) throws TransformationException {
        List<BwmetaObject> result = new ArrayList<BwmetaObject>();
        for (Object o : asCollection(identifiedOrList)) {
            if (o instanceof Identified) {
                result.add(new BwmetaObject((Identified) o, dlToY.convert((Identified) o)));
            }
        }
        return result;
    }

    public List<BwmetaObject> convertExportableOrList(Object exportableOrList) throws TransformationException {
        List<BwmetaObject> result = new ArrayList<BwmetaObject>();
        for (Object o : asCollection(exportableOrList)) {
            if (o instanceof YExportable) {
                result.add(new BwmetaObject(yToDl.convert((YExportable) o), (YExportable) o));
            }
        }
        return result;
    }

    /**
     * A collection is returned as it is, not copied; any other non-null object becomes a one-item
     * list.
     */
    private static Collection<?> asCollection(Object objectOrList) {
        if (objectOrList instanceof Collection) {
            return (Collection<?>) objectOrList;
        }
        return objectOrList == null ? Collections.emptyList() : Collections.singletonList(objectOrList);
    }
}

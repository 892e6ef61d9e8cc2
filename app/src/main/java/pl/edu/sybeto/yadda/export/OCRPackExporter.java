package pl.edu.sybeto.yadda.export;

import java.util.List;

import pl.edu.sybeto.model.bwmeta.desklight.Content;
import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.Identified;

/** Exports only the elements that have content files: the documents to give to OCR, with their files. */
public class OCRPackExporter extends PackExporter {

    @Override
    protected boolean accept(List<Identified> objects, boolean modified) {
        // One element with at least one content location accepts all objects of the text. Objects
        // that are not elements never do on their own.
        for (Identified object : objects) {
            if (object instanceof Element) {
                for (Content content : ((Element) object).getContents()) {
                    if (!content.getLocations().isEmpty()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}

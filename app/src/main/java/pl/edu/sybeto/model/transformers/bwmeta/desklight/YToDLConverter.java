/*
 * Builds DeskLight objects from Y ones: a YInstitution becomes an Institution with its id and
 * default name, and a YElement becomes an Element filled from its languages, names, notes,
 * attributes, ids, structures, contributors, tag lists and content files. Languages pass through
 * code, which drops the undetermined one, and attribute trees are rebuilt by a recursive helper
 * whose root node is thrown away. Only what the DeskLight model holds is kept; other descriptions
 * and non-file contents are skipped.
 */
package pl.edu.sybeto.model.transformers.bwmeta.desklight;

import pl.edu.sybeto.model.bwmeta.desklight.AttributeNode;
import pl.edu.sybeto.model.bwmeta.desklight.Content;
import pl.edu.sybeto.model.bwmeta.desklight.ContentFile;
import pl.edu.sybeto.model.bwmeta.desklight.Contributor;
import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.ElementLevel;
import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.model.bwmeta.desklight.Identifier;
import pl.edu.sybeto.model.bwmeta.desklight.Institution;
import pl.edu.sybeto.model.bwmeta.desklight.KeywordSet;
import pl.edu.sybeto.model.bwmeta.desklight.LocalizedString;
import pl.edu.sybeto.model.bwmeta.y.AbstractA;
import pl.edu.sybeto.model.bwmeta.y.YAttribute;
import pl.edu.sybeto.model.bwmeta.y.YContentEntry;
import pl.edu.sybeto.model.bwmeta.y.YContentFile;
import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YDescription;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.bwmeta.y.YId;
import pl.edu.sybeto.model.bwmeta.y.YInstitution;
import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.bwmeta.y.YTagList;
import pl.edu.sybeto.model.transformers.MetadataModel;
import pl.edu.sybeto.model.transformers.MetadataModelConverter;
import pl.edu.sybeto.model.transformers.TransformationException;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaTransformerConstants;

/**
 * Converts Y elements and institutions to DeskLight objects: names, notes, attributes, ids,
 * hierarchy places (level, parent, position), contributors, keywords and contents.
 */
public class YToDLConverter implements MetadataModelConverter<YExportable, Identified> {

    public MetadataModel<YExportable> getSourceModel() {
        return BwmetaTransformerConstants.Y;
    }

    public MetadataModel<Identified> getTargetModel() {
        return LegacyBwmetaTransformerConstants.DL;
    }

    public Identified convert(YExportable source, Object... hints) throws TransformationException {
        if (source instanceof YInstitution) {
            Institution i = new Institution();
            i.setExtId(source.getId());
            YName n = ((YInstitution) source).getDefaultName();
            // An institution without a default name gets a null name.
            i.setName(n == null ? null : n.getText());
            return i;
        }
        if (!(source instanceof YElement)) {
            // Only YInstitution and YElement are accepted; persons and null end here with
            // TransformationException.
            throw new TransformationException("Cannot convert " + (source == null ? null : source.getClass()) + " to DL");
        }
        YElement y = (YElement) source;
        Element el = new Element(y.getId());
        for (YLanguage l : y.getLanguages()) {
            // Undetermined or null languages have no code and are left out instead of being added
            // as null.
            if (code(l) != null) {
                el.getLanguages().add(code(l));
            }
        }
        for (YName n : y.getNames()) {
            // Unlike the element languages, an undetermined name language stays in, as a null
            // language code.
            el.addName(new LocalizedString(code(n.getLanguage()), n.getText()));
        }
        for (YDescription d : y.getDescriptions()) {
            // Only descriptions typed note are kept; abstracts and other types have no DeskLight
            // place and are dropped.
            if ("note".equals(d.getType())) {
                el.getNotes().addLocalizedString(new LocalizedString(code(d.getLanguage()), d.getText()));
            }
        }
        // The helper returns a keyless root node; only its children, the top-level attributes, are
        // added.
        el.getAttributes().addAll(attributes(y).getChildren());
        for (YId id : y.getIds()) {
            el.getIdentifiers().add(new Identifier(id.getScheme(), id.getValue()));
        }
        for (YStructure s : y.getStructures()) {
            ElementLevel l = new ElementLevel(s.getCurrent() == null ? null : s.getCurrent().getLevel(),
                    s.getParent() == null ? null : s.getParent().getIdentity());
            l.setPosition(s.getCurrent() == null ? null : s.getCurrent().getPosition());
            el.getLevels().add(l);
        }
        for (YContributor yc : y.getContributors()) {
            Contributor c = new Contributor();
            c.setRole(yc.getRole());
            c.setExtId(yc.getIdentity());
            c.setText(yc.getOneName() == null ? null : yc.getOneName().getText());
            c.setFirstName(nameOfType(yc, "forenames"));
            c.setLastName(nameOfType(yc, "surname"));
            c.setPersonalityType(yc.isInstitution() ? Contributor.ContributorType.INSTITUTION : Contributor.ContributorType.PERSON);
            c.getAttributes().addAll(attributes(yc).getChildren());
            el.getContributors().add(c);
        }
        for (YTagList t : y.getTagLists()) {
            el.getKeywords().add(new KeywordSet(code(t.getLanguage()), new java.util.ArrayList<String>(t.getValues())));
        }
        // Counts content files only, so other content entries leave no gaps: the DeskLight indexes
        // run 0, 1, 2 over the files alone.
        int index = 0;
        for (YContentEntry<?> entry : y.getContents()) {
            if (entry instanceof YContentFile) {
                YContentFile f = (YContentFile) entry;
                Content c = new Content(index++, f.getType());
                for (String loc : f.getLocations()) {
                    ContentFile cf = new ContentFile();
                    cf.setAddress(loc);
                    cf.setAddressType(loc.contains("://") && !loc.startsWith("yar://") ? "URL" : "URI");
                    // Each location gets the file's format, which DLToYConverter folds back into
                    // one format per content.
                    cf.setMimeType(f.getFormat());
                    c.getLocations().add(cf);
                }
                el.getContents().add(c);
            }
        }
        return el;
    }

    private static String nameOfType(YContributor c, String type) {
        YName n = c.getOneName(type);
        return n == null ? null : n.getText();
    }

    static String code(YLanguage l) {
        // Maps null and Undetermined to null, so callers can tell a missing language from a real
        // code.
        return l == null || l == YLanguage.Undetermined ? null : l.getCode();
    }

    private static AttributeNode attributes(AbstractA<?> a) {
        AttributeNode res = new AttributeNode();
        for (YAttribute ya : a.getAttributes()) {
            AttributeNode n = attributes(ya);
            // The recursive call builds a keyless node already holding the children, so key and
            // value are set on it afterwards.
            n.setKey(ya.getKey());
            n.setValue(ya.getValue());
            res.getChildren().add(n);
        }
        return res;
    }
}

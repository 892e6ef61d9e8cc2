/*
 * Builds Y objects from DeskLight ones: an institution becomes a YInstitution with its ext id and
 * name, and an element becomes a YElement filled section by section from its languages, names,
 * notes, attributes, identifiers, levels, contributors, keywords and contents. Two helpers map
 * language codes and copy nested attribute trees. The mapping mirrors YToDLConverter, so what that
 * converter writes (note descriptions, canonical, forenames and surname names, one content per
 * file) comes back in the same shape.
 */
package pl.edu.sybeto.model.transformers.bwmeta.desklight;

import java.util.ArrayList;
import java.util.List;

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
import pl.edu.sybeto.model.bwmeta.y.YAncestor;
import pl.edu.sybeto.model.bwmeta.y.YAttribute;
import pl.edu.sybeto.model.bwmeta.y.YContentFile;
import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YCurrent;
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
 * Converts DeskLight elements and institutions to the Y model, the reverse of
 * {@link YToDLConverter}. Contents become one content file per DeskLight content.
 */
public class DLToYConverter implements MetadataModelConverter<Identified, YExportable> {

    public MetadataModel<Identified> getSourceModel() {
        return LegacyBwmetaTransformerConstants.DL;
    }

    public MetadataModel<YExportable> getTargetModel() {
        return BwmetaTransformerConstants.Y;
    }

    public YExportable convert(Identified source, Object... hints) throws TransformationException {
        if (source instanceof Institution) {
            YInstitution i = new YInstitution(source.getExtId());
            // A null name adds no YName, leaving the institution nameless rather than holding a
            // null text.
            if (((Institution) source).getName() != null) {
                i.addName(new YName(((Institution) source).getName()));
            }
            return i;
        }
        if (!(source instanceof Element)) {
            // Anything other than an Institution or Element, including null, fails; a null source
            // gives the message "Cannot convert null to Y".
            throw new TransformationException("Cannot convert " + (source == null ? null : source.getClass()) + " to Y");
        }
        Element el = (Element) source;
        YElement y = new YElement(el.getExtId());
        for (String l : el.getLanguages()) {
            y.addLanguage(language(l));
        }
        for (LocalizedString n : el.getNames().getValues()) {
            y.addName(new YName(language(n.getLang()), n.getText(), YName.TYPE_CANONICAL));
        }
        for (LocalizedString n : el.getNotes().getValues()) {
            // Notes come back as descriptions of type note, the only type YToDLConverter copies
            // out.
            y.addDescription(new YDescription(language(n.getLang()), n.getText(), "note"));
        }
        attributes(el.getAttributes(), y);
        for (Identifier i : el.getIdentifiers()) {
            y.addId(new YId(i.getIdentifierClassExtId(), i.getValue()));
        }
        for (ElementLevel l : el.getLevels()) {
            YStructure s = new YStructure(l.getHierarchyExtId());
            s.setCurrent(new YCurrent(l.getLevelExtId(), l.getPosition()));
            if (l.getParentExtId() != null) {
                // The ancestor gets no level, so YStructure.getParent finds index -1 for it, which
                // never beats the starting depth of -1, and falls back to this first ancestor.
                s.addAncestor(new YAncestor(null, l.getParentExtId()));
            }
            y.addStructure(s);
        }
        for (Contributor c : el.getContributors()) {
            // Only the INSTITUTION personality type sets the institution flag; every other value,
            // including null, yields a person contributor.
            YContributor yc = new YContributor(c.getRole(), c.getPersonalityType() == Contributor.ContributorType.INSTITUTION);
            yc.setIdentity(c.getExtId());
            // Each non-null name part becomes its own undetermined-language YName, typed so
            // YToDLConverter can pick forenames and surname back out.
            if (c.getText() != null) {
                yc.addName(new YName(YLanguage.Undetermined, c.getText(), YName.TYPE_CANONICAL));
            }
            if (c.getFirstName() != null) {
                yc.addName(new YName(YLanguage.Undetermined, c.getFirstName(), "forenames"));
            }
            if (c.getLastName() != null) {
                yc.addName(new YName(YLanguage.Undetermined, c.getLastName(), "surname"));
            }
            attributes(c.getAttributes(), yc);
            y.addContributor(yc);
        }
        for (KeywordSet k : el.getKeywords()) {
            YTagList t = new YTagList(language(k.getLanguage()), "keyword");
            for (String w : k.getWords()) {
                t.addValue(w);
            }
            y.addTagList(t);
        }
        for (Content c : el.getContents()) {
            List<String> locations = new ArrayList<String>();
            String format = null;
            for (ContentFile f : c.getLocations()) {
                locations.add(f.getAddress());
                // The format is the first non-null MIME type among the locations; later ones are
                // ignored, and with no locations it stays null.
                format = format == null ? f.getMimeType() : format;
            }
            // The id joins the element id and the content index, so element e1 with index 2 gives
            // e1-content-2.
            y.addContent(new YContentFile(el.getExtId() + "-content-" + c.getIndex(), c.getType(), format, locations));
        }
        return y;
    }

    private static YLanguage language(String code) {
        // Codes YLanguage.byCode does not know come back as null and are mapped to Undetermined,
        // so every name, description and tag list gets a language.
        YLanguage l = YLanguage.byCode(code);
        return l == null ? YLanguage.Undetermined : l;
    }

    private static void attributes(List<AttributeNode> attributes, AbstractA<?> target) {
        for (AttributeNode a : attributes) {
            YAttribute ya = new YAttribute(a.getKey(), a.getValue());
            // Children are copied into the new attribute first, so nested trees keep their shape
            // at any depth.
            attributes(a.getChildren(), ya);
            target.addAttribute(ya);
        }
    }
}

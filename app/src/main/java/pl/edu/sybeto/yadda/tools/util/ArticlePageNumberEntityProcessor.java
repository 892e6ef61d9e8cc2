/*
 * Fills in a missing position for journal articles. For an Element whose journal-hierarchy level
 * is the article level and whose position is null or blank, it scans the bibliographical
 * description attributes in order for "s." followed by a page or page range. The first match, with
 * whitespace removed, is stored as the position, and process returns true only then.
 */
package pl.edu.sybeto.yadda.tools.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.edu.sybeto.model.bwmeta.desklight.AttributeNode;
import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.ElementLevel;
import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.yadda.export.EntityProcessor;

/**
 * Gives a journal article without a position in the journal hierarchy the page range of its
 * bibliographical description ("..., s. 15-20").
 */
public class ArticlePageNumberEntityProcessor implements EntityProcessor {

    static final String JOURNAL_HIERARCHY = "bwmeta1.hierarchy-class.hierarchy_Journal";
    static final String ARTICLE_LEVEL = "bwmeta1.level.hierarchy_Journal_Article";
    static final String DESCRIPTION = "bibliographical.description";
    /**
     * Matches "s." at a word boundary, optional spaces, then digits with an optional dash and more
     * digits; for example "..., s. 15 - 20" gives group 1 "15 - 20", which is stored as "15-20".
     */
    private static final Pattern PAGES = Pattern.compile("\\bs\\.\\s*([0-9]+(\\s*-\\s*[0-9]+)?)");

    public boolean process(Identified entity) {
        if (!(entity instanceof Element)) {
            return false;
        }
        Element element = (Element) entity;
        ElementLevel level = element.getElementLevel(JOURNAL_HIERARCHY);
        if (level == null || !ARTICLE_LEVEL.equals(level.getLevelExtId())
                || (level.getPosition() != null && level.getPosition().trim().length() > 0)) {
            return false;
        }
        for (AttributeNode attribute : AttributeNode.getAttributesByKey(element.getAttributes(), DESCRIPTION)) {
            Matcher m = attribute.getValue() == null ? null : PAGES.matcher(attribute.getValue());
            if (m != null && m.find()) {
                level.setPosition(m.group(1).replaceAll("\\s", ""));
                return true;
            }
        }
        return false;
    }
}

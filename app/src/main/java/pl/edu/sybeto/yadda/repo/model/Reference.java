package pl.edu.sybeto.yadda.repo.model;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.common.utils.Utils;

/**
 * Represents a reference from one element to another - e.g. bibliographical reference between two publications.
 * <p>
 * Contains informations on referenced element and referencing element.
 * May contain bibliographical cite (if the reference is bibliographical).
 * May contain an identifier used in the reference to identify the referenced element (if any).
 * The referenced element may be unknown - then only its ext id may be set.
 * <p>
 * NOTE: {@link #compareTo(Reference)} may be used
 * to <strong>arrange</strong> references, simple comparing the references IDs will <strong>not</strong> work!
 *
 */
public class Reference extends StampableObject implements Serializable, Comparable<Reference> {
    /**
     * Used only to report cite numbers whose digits do not fit in an int.
     */
    private static final Log log = LogFactory.getLog(Reference.class);
    /**
     * References with <code>cite.index</code> starting with this prefix
     * are not ordered by a "real" index value.
     * Refer to {@link #compareTo(Reference)} for more details.
     */
    public static final String CITE_XML_ORDER_PREFIX = "~~~";
    /**
     * entity id or <code>-1</code> when does not have an ID yet.
     */
    private long id = -1;
    private Element element;
    private Identifier identifier;
    private Cite cite;
    /**
     * referenced element. may be <code>null</code>
     */
    private Element referencedElement;
    /**
     * ext_id of the referenced element (which might *not* have been found in the system)
     */
    private String referencedElementExtId;

    /**
     * @return bibliographical cite - may be <code>null</code>
     */
    public Cite getCite() {
        return cite;
    }


    /**
     * Sets bibliographical cite reference - may be empty for non-bibliographical reference
     *
     * @param cite bibliographical cite reference
     */
    public void setCite(Cite cite) {
        this.cite = cite;
    }


    /**
     * @return referencing element
     */
    public Element getElement() {
        return element;
    }


    /**
     * Sets the referencing element
     *
     * @param element referencing element
     */
    public void setElement(Element element) {
        this.element = element;
    }


    /**
     * @return id of the entity or <code>-1</code> when does not have an id yet
     */
    public long getId() {
        return id;
    }


    /**
     * Sets id for the object.
     *
     * @param id id of the entity or <code>-1</code> when does not have an id yet
     */
    public void setId(long id) {
        this.id = id;
        this.hashValue = 0;
    }


    /**
     * @return identifier used for referencing - may be <code>null</code>
     */
    public Identifier getIdentifier() {
        return this.identifier;
    }


    /**
     * Sets the identifier used to identify the referenced element in the
     * reference itself.
     *
     * @param identifier identifier used to reference the element
     */
    public void setIdentifier(Identifier identifier) {
        this.identifier = identifier;
    }


    /**
     * @return referenced element (may be <code>null</code>)
     */
    public Element getReferencedElement() {
        return referencedElement;
    }


    /**
     * Sets referenced element.
     *
     * @param referencedElement element referenced by this reference - may be <code>null</code>
     */
    public void setReferencedElement(Element referencedElement) {
        this.referencedElement = referencedElement;
    }

    /**
     * @return ext id of the referenced element
     */
    public String getReferencedElementExtId() {
        return this.referencedElementExtId;
    }

    /**
     * @param referencedElementExtId ext id of the referenced element (trimmed before storing)
     */
    public void setReferencedElementExtId(String referencedElementExtId) {
        this.referencedElementExtId = Utils.trim(referencedElementExtId);
    }

    /**
     * @return <code>true</code> when <code>obj</code> is <code>Reference</code> with the same id;
     * when neither has an id yet, falls back to the inherited equality
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (!(obj instanceof Reference))
            return false;
        Reference that = (Reference) obj;
        // References without an id (-1) cannot be told apart by id, so equality falls back to the
        // inherited check. Once either has an id, the id alone decides, whatever the cites or
        // elements.
        if (this.getId() == -1 && that.getId() == -1)
            return super.equals(obj);
        return this.getId() == that.getId();
    }

    private int hashValue = 0;

    @Override
    public int hashCode() {
        // The hash is computed from the current id at the first call, and cached until setId; 0 means "not
        // computed yet". For example, id 5 gives 17 * 37 + 5 = 634, and id -1 gives 628. The long
        // arithmetic is cast back to int, keeping the low 32 bits.
        if (hashValue == 0) {
            long res = 17; // just in case, use long to avoid overflow
            res = res * 37 + getId();
            hashValue = (int) res;
        }
        return hashValue;
    }


    /**
     * Compares cites of two references. If both of them are <code>null</code> - references are equal,
     * a <code>null</code> cite is greater than a non-<code>null</code> one.
     * <p>
     * Cite comparison:
     * <ul>
     * <li>a non-blank <code>index</code> not starting with {@link #CITE_XML_ORDER_PREFIX} is "less than"
     * any other; two such indexes are compared as strings</li>
     * <li>then numbers found at the beginning of cite texts are compared (a cite with a number is less)</li>
     * <li>then indexes starting with {@link #CITE_XML_ORDER_PREFIX} are compared (a cite with one is less)</li>
     * <li>then cite texts are compared (a cite with a non-blank text is less)</li>
     * </ul>
     */
    public int compareTo(Reference other) {
        // A null argument is rejected rather than ordered, so sorting a list that holds nulls
        // fails here.
        if (other == null)
            throw new NullPointerException("Parameter of compareTo method can't be null.");

        Cite thisCite = getCite();
        Cite otherCite = other.getCite();

        // NULL is greater - is it proper way of hangling it? Hm, probably cites with NULLs
        // will be mixed up semi-randomly :-/ Do we want to keep them together?
        if (thisCite == null) return otherCite == null ? 0 : 1;
        if (otherCite == null) return -1;

        // Blank indexes count as absent. Trimming means " ~~~5" is still treated as an xml-order
        // index.
        String thisIndex = nullIfBlank(thisCite == null ? null : thisCite.getIndex());
        String otherIndex = nullIfBlank(otherCite == null ? null : otherCite.getIndex());

        String thisXmlOrder = null;
        String otherXmlOrder = null;
        if (thisIndex != null && thisIndex.startsWith(CITE_XML_ORDER_PREFIX)) {
            thisXmlOrder = thisIndex;
        }
        if (otherIndex != null && otherIndex.startsWith(CITE_XML_ORDER_PREFIX)) {
            otherXmlOrder = otherIndex;
        }

        // A real index outranks everything else. Index "2" sorts before index "~~~1" and before a
        // cite with no index. Real indexes are compared as strings, so "10" sorts before "9".
        if (thisIndex != null && thisXmlOrder == null) {
            // this has 'real' non-empty index:
            if (otherIndex != null && otherXmlOrder == null)
                return thisIndex.compareTo(otherIndex);
            return -1;  // other not smaller
        } else if (otherIndex != null && otherXmlOrder == null) {
            // index - this not smaller
            return 1;
        }
        // otherwise neither index is a non-empty string not starting with CITE_...
        // following cases:
        // 1. both empty or null
        // 2. only one starting with CITE_...
        // 3. both starting with CITE_...

        // try to obtain numbers contained in reference text
        String thisCiteText = nullIfBlank(thisCite == null ? null : thisCite.getText());
        String otherCiteText = nullIfBlank(otherCite == null ? null : otherCite.getText());
        // Numbers from the cite text are used only when neither cite has a real index. "[2] A"
        // sorts before "[10] B" because the values are compared as integers.
        Integer thisNumber = getCiteNumber(thisCiteText);
        Integer otherNumber = getCiteNumber(otherCiteText);

        // A cite with a leading number sorts before one without, even if the other has an
        // xml-order index.
        if (thisNumber != null) return otherNumber != null ? thisNumber.compareTo(otherNumber) : -1;
        if (otherNumber != null) return 1;
        // neither has number - compare by xml order:

        if (thisXmlOrder != null) {
            // otherXmlOrder is either null or also starts with CITE_...
            return otherXmlOrder == null ? -1 : thisXmlOrder.compareTo(otherXmlOrder);
        }
        // Only xml-order indexes are compared here; the "~~~" prefix is kept, so they compare as
        // whole strings.
        if (otherXmlOrder != null) return 1;

        // so here no xml order is specified - compare by cite text
        if (thisCiteText != null)
            return otherCiteText == null ? -1 : thisCiteText.compareTo(otherCiteText);

        // Both texts blank (and no index or number) makes the references equal in order.
        return otherCiteText == null ? 0 : 1;
    }

    /**
     * Returns null for null, empty or whitespace-only strings, otherwise the trimmed value.
     */
    private String nullIfBlank(String s) {
        if (s != null) s = s.trim();
        return Utils.emptyStr(s) ? null : s;
    }

    /**
     * All four patterns are used with lookingAt, so they must match at the very start of the text,
     * but anything may follow.
     */
    private static final Pattern NUMBER_BRACES = Pattern.compile("\\{(\\d+)\\}"); //number given - {2}
    private static final Pattern NUMBER_SQUARE_BRACES = Pattern.compile("\\[(\\d+)\\]"); //number given - [2]
    private static final Pattern NUMBER_DOT = Pattern.compile("(\\d+)\\."); //number given - 2.
    private static final Pattern NUMBER_COMMA = Pattern.compile("(\\d+)\\,"); //number given - 2,

    /**
     * Reads a number given at the beginning of the cite text, in one of the forms:
     * <code>[1]</code>, <code>1.</code>, <code>{1}</code> or <code>1,</code>.
     *
     * @param text the cite text
     * @return the number parsed from the cite text or <code>null</code> if none found
     */
    public static Integer getCiteNumber(String text) {
        // Null text has no number.
        if (text == null)
            return null;
        Matcher matcher = null;
        try {
            // Patterns are tried in this order and the first match wins. "[3] X" gives 3, "12. X"
            // gives 12, "{4} X" gives 4, "7, X" gives 7, and "1.5 X" gives 1. Leading whitespace
            // prevents any match.
            matcher = NUMBER_SQUARE_BRACES.matcher(text);
            if (matcher.lookingAt()) {
                return Integer.parseInt(matcher.group(1));
            }
            matcher = NUMBER_DOT.matcher(text);
            if (matcher.lookingAt()) {
                return Integer.parseInt(matcher.group(1));
            }
            matcher = NUMBER_BRACES.matcher(text);
            if (matcher.lookingAt()) {
                return Integer.parseInt(matcher.group(1));
            }
            matcher = NUMBER_COMMA.matcher(text);
            if (matcher.lookingAt()) {
                return Integer.parseInt(matcher.group(1));
            }
            return null;

        } catch (NumberFormatException e) {
            // Digit runs too large for an int, e.g. "[99999999999]", end up here. They are logged
            // and treated as having no number.
            log.warn("Matching string (" + matcher.group(1) + ") in cite text (" + text + ") is not valid integer.", e);
        }
        return null;
    }

}

/*
 * Static helpers shared by the details builders: they collect a contributor's contact attributes,
 * read an article's position in the journal hierarchy and render a name's rich text as XML.
 */
package pl.edu.sybeto.yadda.ui.details.model.ymodel;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import pl.edu.sybeto.model.bwmeta.utils.YRTHelper;
import pl.edu.sybeto.model.bwmeta.y.AbstractA;
import pl.edu.sybeto.model.bwmeta.y.YAttribute;
import pl.edu.sybeto.model.bwmeta.y.YCurrent;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.yadda.ui.details.filter.IDetailsFilter;
import pl.edu.sybeto.yadda.ui.details.filter.IFilteringContext;
import pl.edu.sybeto.yadda.ui.details.model.ymodel.ContributorsRepoPartBuilder.ViewContact;

public class CommonBuilderUtils {
    @SuppressWarnings("rawtypes")
    public static <T> List<ViewContact> resolveContacts(AbstractA<T> contributor, IFilteringContext filteringContext, IDetailsFilter detailsFilter) {
        List<ViewContact> contacts = new LinkedList<ViewContact>();
        for (YAttribute contact : contributor.getAttributes()) {
            if (attributeHasOneOfKeys(contact, "email", "contact-email")) {
                ViewContact viewContact = new ViewContact("contact-email", detailsFilter.filter(contact.getValue(), IDetailsFilter.InputType.RICH_TEXT, filteringContext));
                contacts.add(viewContact);
            } else if (attributeHasOneOfKeys(contact, "addressWWW", "contact-url")) {
                ViewContact viewContact = new ViewContact("contact-url", detailsFilter.filter(contact.getValue(), IDetailsFilter.InputType.RICH_TEXT, filteringContext));
                contacts.add(viewContact);
            } else if (attributeHasOneOfKeys(contact, "phone", "contact-phone")) {
                ViewContact viewContact = new ViewContact("contact-phone", detailsFilter.filter(contact.getValue(), IDetailsFilter.InputType.RICH_TEXT, filteringContext));
                contacts.add(viewContact);
            }
        }
        return contacts;
    }

    private static boolean attributeHasOneOfKeys(YAttribute attribute, String... keys) {
        // A null key matches nothing, since equals on a non-null string returns false for null.
        String key = attribute.getKey();
        for (String matchKey : keys) {
            if (matchKey.equals(key)) {
                return true;
            }
        }
        return false;
    }

    public static String articlePosition(@SuppressWarnings("rawtypes") YElement element) {
        String position = null;
        // Only the journal hierarchy is consulted; null is returned when the element has no such
        // structure, no current entry, or an empty position.
        YStructure anc = element.getStructure("bwmeta1.hierarchy-class.hierarchy_Journal");
        if (anc != null) {
            YCurrent cAnc = anc.getCurrent();
            if (cAnc != null && !StringUtils.isEmpty(cAnc.getPosition()))
                position = cAnc.getPosition();
        }
        return position;
    }

    public static String xmlFromRichText(YName name) {
        // A null name yields an empty string instead of being passed to YRTHelper.
        return name != null ? YRTHelper.toXmlFragment(name.getRichText()) : "";
    }
}

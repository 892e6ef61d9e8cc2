/*
 * Converts a profile to an XML document and back, storing each part's bytes as Base64 text.
 * Writing and reading match, except that a null part content is written as empty text and read
 * back as an empty array. The set read back is a new HashSet of new ProfilePart objects.
 */
package pl.edu.sybeto.yadda.service2.profile.exportimport.xml;

import java.io.StringReader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.codec.binary.Base64;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import pl.edu.sybeto.yadda.service2.profile.ProfilePart;
import pl.edu.sybeto.yadda.service2.profile.exception.UserProfileExportException;
import pl.edu.sybeto.yadda.service2.profile.exception.UserProfileImportException;
import pl.edu.sybeto.yadda.service2.profile.exportimport.UserProfileExportImportAdapter;
import pl.edu.sybeto.yadda.service2.profile.exportimport.UserProfileWithProfileParts;

/**
 * XML form of a user profile: &lt;userProfile&gt;&lt;userId/&gt;&lt;part type=".."&gt;base64
 * content&lt;/part&gt;...&lt;/userProfile&gt;.
 */
public class XmlUserProfileExportImportAdapter implements UserProfileExportImportAdapter {

    public String writeUserProfile(UserProfileWithProfileParts userProfile) throws UserProfileExportException {
        Element root = new Element("userProfile");
        root.addContent(new Element("userId").setText(userProfile.getUserId()));
        // With no parts set, the document holds only the userId element.
        if (userProfile.getProfileParts() != null) {
            for (ProfilePart part : userProfile.getProfileParts()) {
                Element xPart = new Element("part").setAttribute("type", part.getType());
                xPart.setText(part.getContent() == null ? "" : new String(Base64.encodeBase64(part.getContent())));
                root.addContent(xPart);
            }
        }
        // Pretty printing adds whitespace around element text, which readUserProfile removes with
        // getTextTrim before decoding.
        return new XMLOutputter(Format.getPrettyFormat()).outputString(new Document(root));
    }

    @SuppressWarnings("unchecked")
    public UserProfileWithProfileParts readUserProfile(String data) throws UserProfileImportException {
        Element root;
        try {
            SAXBuilder builder = new SAXBuilder();
            // imported data must not pull in external entities
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            root = builder.build(new StringReader(data)).getRootElement();
        } catch (Exception e) {
            // Any failure while building the document ends here, not only malformed XML; only its
            // message is kept, since this exception takes no cause.
            throw new UserProfileImportException("Parsing error: " + e.getMessage());
        }
        if (!"userProfile".equals(root.getName())) {
            throw new UserProfileImportException("Not a user profile: " + root.getName());
        }
        UserProfileWithProfileParts userProfile = new UserProfileWithProfileParts();
        // An absent userId element gives a null user id rather than an error.
        userProfile.setUserId(root.getChildText("userId"));
        Set<ProfilePart> parts = new HashSet<ProfilePart>();
        // JDOM returns a raw List here, hence the unchecked cast; child elements with other names
        // are ignored.
        for (Element xPart : (List<Element>) root.getChildren("part")) {
            ProfilePart part = new ProfilePart();
            // A part without a type attribute is read with a null type.
            part.setType(xPart.getAttributeValue("type"));
            part.setContent(Base64.decodeBase64(xPart.getTextTrim().getBytes()));
            parts.add(part);
        }
        userProfile.setProfileParts(parts);
        return userProfile;
    }
}

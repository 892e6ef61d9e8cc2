/*
 * Builds a contributor utility from a factory given a toy author parser and a configuration backed
 * by a map, then checks how it formats, splits and hashes contributor names. Keys absent from the
 * map read as null, so the test with an empty map exercises the defaults. The builder test wraps
 * the same utility to turn a metadata contributor into display text and sort keys.
 */
package pl.edu.sybeto.yadda.client.contributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import pl.edu.sybeto.model.bwmeta.desklight.Contributor.ContributorType;
import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.yadda.client.utils.contributor.ContributorInfo;
import pl.edu.sybeto.yadda.client.utils.contributor.ContributorInfoBuilder;
import pl.edu.sybeto.yadda.client.utils.contributor.NormalizedContributor;
import pl.edu.sybeto.yadda.service2.config.ConfigFacade;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.tools.content.IAuthorParser;
import pl.edu.sybeto.yadda.tools.metadata.model.DocAuthor;

public class ContributorUtilFactoryTest {

    /** Reads "Surname, Forenames". */
    private static final IAuthorParser PARSER = new IAuthorParser() {
        @Override
        public DocAuthor parse(String text) {
            // Text that does not split into exactly two parts gives null and so yields no names;
            // "Nowak,  Anna" splits into "Nowak" and "  Anna", whose spaces trim removes.
            String[] parts = text.split(",");
            return parts.length == 2 ? new DocAuthor(parts[1].trim(), parts[0].trim()) : null;
        }

        @Override
        public String normalize(DocAuthor author) {
            return author.getSurname() + " " + author.getForenames();
        }
    };

    private static ContributorUtil util(final Map<String, String> config) {
        ContributorUtilFactory factory = new ContributorUtilFactory();
        factory.setAuthorParser(PARSER);
        factory.setConfigurationFacade(new ConfigFacade() {
            @Override
            public String getConfigurationParameterValue(String name) throws ServiceException {
                // An unset name returns null from the map, which is what the utility sees for a
                // parameter that is not configured.
                return config.get(name);
            }
        });
        return factory.getContributorUtil();
    }

    @Test
    public void textFollowsTheConfiguredPatterns() {
        Map<String, String> config = new HashMap<String, String>();
        config.put("contributor_text_pattern", "{firstName} {lastName}");
        config.put("simplified_text_pattern", "{lastName}");
        config.put("overwrite_contributor_text", "true");
        ContributorUtil util = util(config);

        // The first name " Jan " has its spaces trimmed before it fills {firstName}, and the sort
        // key is the last name in lower case.
        NormalizedContributor n = util.normalizeContributor(" Jan ", "Kowalski", "Kowalski J.", ContributorType.PERSON);
        assertEquals("Jan Kowalski", n.getText());
        assertEquals("kowalski", n.getLastNameSortKey());
        // the md5 is taken over the simplified text: here the last name only
        assertEquals(util.generateContributorMd5("a", "Jan", "Kowalski", ContributorType.PERSON),
                util.generateContributorMd5("b", "Adam", "KOWALSKI", ContributorType.PERSON));
        // Changing only the last name changes the hash; the equality above also shows that case
        // and the differing first argument do not enter it.
        assertFalse(util.generateContributorMd5("a", "Jan", "Kowalski", ContributorType.PERSON)
                .equals(util.generateContributorMd5("a", "Jan", "Nowak", ContributorType.PERSON)));
    }

    @Test
    public void namesAreReadFromTheTextOfPersonsOnly() {
        ContributorUtil util = util(new HashMap<String, String>());

        // Only the text is given, with two spaces after the comma; for a person the parser's split
        // supplies both names, and the stored text is expected with a single space.
        NormalizedContributor person = util.normalizeContributor(null, null, "Nowak,  Anna", ContributorType.PERSON);
        assertEquals("Anna", person.getFirstName());
        assertEquals("Nowak", person.getLastName());
        // without overwriting, the given text stays
        assertEquals("Nowak, Anna", person.getText());

        NormalizedContributor institution = util.normalizeContributor(null, null, "Uniwersytet, Wydział",
                ContributorType.INSTITUTION);
        // For an institution the text is not parsed, so no last name is set even though the text
        // has a comma.
        assertNull(institution.getLastName());
        // unknown type: names are detected only with brute force detection on
        assertNull(util.normalizeContributor(null, null, "Nowak, Anna", ContributorType.UNKNOWN).getLastName());
    }

    @Test
    public void defaultPatternAndSortKeysOfTheBuilder() {
        Map<String, String> config = new HashMap<String, String>();
        config.put("fill_contributor_additional_names_no_diacritics", "true");
        // The flag is read without regard to case: "TRUE" turns overwriting on.
        config.put("overwrite_contributor_text", "TRUE");
        // No text pattern is configured, so the text below shows the default layout: last name,
        // comma, first name.
        ContributorInfoBuilder builder = new ContributorInfoBuilder(util(config));

        YContributor c = new YContributor("author", false);
        c.addName(new YName(null, "Żółw Ł.", YName.TYPE_CANONICAL));
        c.addName(new YName(null, "Łukasz", "forenames"));
        c.addName(new YName(null, "Żółw", "surname"));
        // Because overwriting is on, the canonical name "Żółw Ł." is replaced by text built from
        // the forenames and surname names.
        ContributorInfo info = builder.prepareContributorInfo(c);

        assertEquals("Żółw, Łukasz", info.getText());
        // Both sort keys are lower case; the last-name key also drops the diacritics, while in the
        // combined key the first name keeps its "ł".
        assertEquals("zolw", info.getLastNameSortKey());
        assertEquals("zolw łukasz", info.getLastNameFirstNameSortKey());
        assertEquals(ContributorType.PERSON, info.getPersonalityType());
    }
}

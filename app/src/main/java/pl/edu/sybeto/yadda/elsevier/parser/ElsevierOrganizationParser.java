package pl.edu.sybeto.yadda.elsevier.parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.util.StringUtils;

import pl.edu.sybeto.yadda.aal.utils.ValidationUtils;
import pl.edu.sybeto.yadda.aas.ipparser.model.IDomainPart;
import pl.edu.sybeto.yadda.aas.ipparser.model.IIPPart;
import pl.edu.sybeto.yadda.aas.ipparser.model.IPart;
import pl.edu.sybeto.yadda.aas.ipparser.model.impl.DomainPart;
import pl.edu.sybeto.yadda.aas.ipparser.model.impl.IPPart;

/**
 * A parser for Elsevier organization data file.
 * 
 * Also does some postprocesing, especially bottom-up organization names propagation:
 * when all children of a part share the same organization name, the name is
 * moved to the parent and cleared in the children.
 * 
 */
public class ElsevierOrganizationParser {

    /**
     * Inner container class.<br />
     * Contains IP address groups and network domains extracted from parsed
     * elsevier's address file.
     * 
     * 
     */
    public class ElsevierOrganizationDataContainer {

        /**
         * Count of addresses processed by parser
         */
        protected long processedAddressesCount = 0;

        /**
         * Container IP addresses information.<br />
         * Indexed by the first octet of the address; the rest of the address
         * is kept in the part stored at that index.
         */
        protected IIPPart ipParts[] = new IIPPart[256];

        /**
         * Map for domain names addresses, keyed by the last domain label.
         */
        protected Map<String, IDomainPart> domainParts = new HashMap<String, IDomainPart>();

        /**
         * @return the ipParts
         */
        public IIPPart[] getIpParts() {
            // The array is returned as is, so callers and postprocessing change the container's
            // own parts.
            return ipParts;
        }

        /**
         * @return the processedAddressesCount
         */
        public long getProcessedAddressesCount() {
            return processedAddressesCount;
        }

        /**
         * @return the domainParts
         */
        public Map<String, IDomainPart> getDomainParts() {
            return domainParts;
        }
    }

    /**
     * Class logger
     */
    private static final Logger log = Logger.getLogger(ElsevierOrganizationParser.class);

    /**
     * Char describing start of comment line
     */
    private static final char COMMENT_CHAR = '#';

    /**
     * Organization line prefix
     */
    private static final String ORGANIZATION_PREFIX = "organization:";

    /**
     * Calls all postprocessing
     * 
     * @param source
     *            the container to postprocess
     * @return container post processed
     */
    ElsevierOrganizationDataContainer postprocess(
            ElsevierOrganizationDataContainer source) {
        // Name propagation is the only postprocessing step; it changes the parts in place and
        // returns the same container.
        return postprocessOrganizationNames(source);
    }

    /**
     * Applies bottom-up organization names propagation.
     * 
     * @param source
     *            organization information container
     * @return processed container
     */
    ElsevierOrganizationDataContainer postprocessOrganizationNames(
            ElsevierOrganizationDataContainer source) {

        // A null container is passed through as null rather than rejected.
        if (source == null) {
            return null;
        }

        // process ipparts
        {
            IIPPart[] parts = source.getIpParts();
            int length = parts.length;
            for (int i = 0; i < length; ++i) {
                // Unused octet slots are null and are skipped by processPart; the result is not
                // stored back because the part is changed in place.
                IPart currentPart = parts[i];
                currentPart = processPart(currentPart);
            }
        }

        // process domainparts
        {
            Iterator<IDomainPart> iterator = source.getDomainParts().values()
                    .iterator();
            while (iterator.hasNext()) {
                // Domain parts are changed in place, so the map needs no update.
                IPart currentPart = iterator.next();
                currentPart = processPart(currentPart);
            }
        }

        return source;
    }

    /**
     * Processed part - bottom up.<br />
     * <br />
     * 1) for all parts that contain children, children are processed first.<br />
     * 2) if all children share the same non-null organization name, current
     * part gets this common organization name assigned<br />
     * 3) in that case every child of current processed part gets it's
     * organization name deleted.
     * 
     * 
     * @param part
     *            the part to process
     * @return the processed part
     */
    IPart processPart(IPart part) {
        if (part == null) {
            return null;
        }

        // Leaves (null or empty children) keep their own name and are returned unchanged.
        Collection<IPart> children = part.getChildrenAsCollection();

        // processed children
        if (children != null && children.size() > 0) {
            // The first child's name is the reference value; this flag is needed because that name
            // may itself be null.
            boolean currentOrganizationNameOfChildrenInitialized = false;
            String currentOrganizationNameOfChildren = null;
            // set as true, to be able to propagate organization from 1 valued
            // array
            boolean areNamesConsistent = true;
            // Children are processed first, so a grandchild's shared name has already moved up to
            // the child before this comparison.
            for (IPart child : children) {
                // process child
                IPart processedPart = processPart(child);

                // processPart returns its argument for a non-null child, so processedPart is the
                // child itself; a null child would throw here.
                if (!currentOrganizationNameOfChildrenInitialized) {
                    currentOrganizationNameOfChildren = processedPart
                            .getOrganizationName();
                    currentOrganizationNameOfChildrenInitialized = true;
                } else {
                    // A null reference name only matches other null names; any named child breaks
                    // consistency.
                    if (currentOrganizationNameOfChildren == null) { // currently
                                                                     // parsed
                                                                     // org name
                                                                     // is null
                        if (processedPart.getOrganizationName() != null) {
                            areNamesConsistent = false;
                        }
                    } else if (!currentOrganizationNameOfChildren
                            .equals(processedPart.getOrganizationName())) { // names
                                                                            // are
                                                                            // different
                        areNamesConsistent = false;
                    }
                }
            }

            // if all org names matched
            if (currentOrganizationNameOfChildren != null
                    && areNamesConsistent) {
                // move organization name to parent
                part.setOrganizationName(currentOrganizationNameOfChildren);

                // need to clear all names from children (optimizing)
                for (IPart child : children) {
                    // Children are cleared only after the parent has the name, so each name is
                    // held at exactly one level afterwards.
                    child.setOrganizationName(null);
                }
            }
        } // no need to process any children

        return part;
    }

    /**
     * Parses the Elsevier organizations into {@link ElsevierOrganizationDataContainer}
     * 
     * @param filename
     *            the filename to parse
     * @param exitOnError
     *            whether to exit when error occurs
     * @param processTree process parsed tree
     * @return the parsed container object
     * @throws ParserException
     *             throws ParserException when something goes
     *             wrong during parsing
     */
    public ElsevierOrganizationDataContainer process(String filename,
            boolean exitOnError, boolean processTree) throws ParserException {

        ElsevierOrganizationDataContainer parserDTO = new ElsevierOrganizationDataContainer();
        BufferedReader in = null;

        try {

            filename = ElsevierParserHelper.prepareFilename(filename);

            // Addresses that come before any "organization:" line are stored under the empty name.
            String currentOrganizationName = "";
            URL url = new URL(filename);
            in = new BufferedReader(new InputStreamReader(url.openStream()));
            String line = null;
            String workStr = null;

            while ((line = in.readLine()) != null) {
                workStr = line.trim();

                if (workStr.length() > 0 && workStr.charAt(0) != COMMENT_CHAR) {

                    if (StringUtils.startsWithIgnoreCase(workStr,
                            ORGANIZATION_PREFIX)) {

                        String fullOrganizationName = workStr.substring(
                                ORGANIZATION_PREFIX.length(), workStr.length())
                                .trim();
                        StringBuffer orgNameBuff = new StringBuffer();

                        // filter only organization name without tabs
                        for (int i = 0; (i < fullOrganizationName.length() && !Character
                                .isWhitespace(fullOrganizationName.charAt(i))); ++i) {
                            orgNameBuff.append(fullOrganizationName.charAt(i));
                        }
                        // The organization line only changes the current name for the address
                        // lines that follow and is not counted as an address.
                        currentOrganizationName = orgNameBuff.toString();
                        continue;
                    }

                    // workStr is here trimmed

                    int validationResult = ValidationUtils
                            .isValidIPAalAddress(workStr);
                    if (validationResult == ValidationUtils.VALID_IP_ADDRESS
                            || validationResult == ValidationUtils.VALID_IP_WITH_MASK_ADDRESS) {
                        try {
                            // count also masked addresses
                            ++parserDTO.processedAddressesCount;

                            int delimIdx = workStr.indexOf(".");

                            // A first octet above 255 throws ArrayIndexOutOfBoundsException, which
                            // is caught below like any other bad address.
                            int position = Integer.parseInt(workStr.substring(
                                    0, delimIdx));

                            if (parserDTO.ipParts[position] != null) {
                                // An existing slot merges the remaining octets so addresses
                                // sharing a first octet share one subtree.
                                parserDTO.ipParts[position].merge(workStr
                                        .substring(delimIdx + 1),
                                        currentOrganizationName);
                            } else {
                                parserDTO.ipParts[position] = new IPPart(
                                        workStr.substring(delimIdx + 1),
                                        currentOrganizationName);
                            }
                        } catch (Exception e) {
                            // A bad address is logged and skipped unless exitOnError asks to stop
                            // the whole parse.
                            log
                                    .error("Exception occured while writing address "
                                            + workStr, e);
                            if (exitOnError) {
                                throw new ParserException(
                                        "Exception occured while writing address "
                                                + workStr, e);
                            }
                        }
                    } else if (validationResult == ValidationUtils.INVALID_IP_ADDRESS) {
                        // not an IP address - treated as domain name

                        try {
                            ++parserDTO.processedAddressesCount;

                            // Domains are keyed by their last label; for "lib.example.org" the key
                            // is "org" and "lib.example" is merged below it.
                            int delimIndex = workStr.lastIndexOf(".");
                            // A name with no dot gives index -1, so the key is the whole name and
                            // substring(0, -1) then throws, which is caught and logged.
                            String currentDomainPart = workStr
                                    .substring(delimIndex + 1);

                            if (parserDTO.domainParts.get(currentDomainPart) != null) {
                                parserDTO.domainParts.get(currentDomainPart).merge(
                                        workStr.substring(0, delimIndex),
                                        currentOrganizationName);
                            } else {
                                parserDTO.domainParts.put(
                                        currentDomainPart,
                                        new DomainPart(workStr.substring(0,
                                                delimIndex),
                                                currentOrganizationName));
                            }

                        } catch (Exception e) {
                            log
                                    .error("Exception occured while writing address "
                                            + workStr, e);
                            if (exitOnError) {
                                throw new ParserException(
                                        "Exception occured while writing address "
                                                + workStr, e);
                            }
                        }
                    } else {
                        // should not happen ever...
                        log
                                .error("Unsupported validation method result!");
                        // Any other validation result is logged and skipped unless exitOnError is
                        // set.
                        if (exitOnError) {
                            throw new ParserException("Unsupported validation method result!");
                        }
                    }
                }
            }

        } catch (IOException e) {
            log.error("Exception occured while reading file " + filename, e);
            throw new ParserException("Exception occured while reading file "
                    + filename, e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                log.error("Couldn't close " + filename + " file!", e);
            }
        }
        
        // Postprocessing runs only after the whole file is read, because propagation needs every
        // child of a part to be present.
        return processTree ? postprocess(parserDTO) : parserDTO;
    }

}

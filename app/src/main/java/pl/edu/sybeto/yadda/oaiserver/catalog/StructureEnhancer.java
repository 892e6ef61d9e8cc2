package pl.edu.sybeto.yadda.oaiserver.catalog;

import java.util.HashMap;

import pl.edu.sybeto.model.bwmeta.y.YAncestor;
import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YDate;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YId;
import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;

public class StructureEnhancer {

    /**
     * Add ancestors to YStructure from the BwMeta1 representation of the element.
     * @param struct The YStructure to be filled with ancestors
     * @param element The YElement containing additional information
     * @param cf Catalog to obtain the BwMeta1 description
     * @param isBwmeta1 YElement comes from BW meta 1 description
     */
    public static void addAncestorsToStructureFromBwMeta1(YStructure struct, YElement element, ICatalogFacade cf, boolean isBwmeta1) throws CatalogException, YaddaException {
        // Bwmeta1 input already carries the bwmeta1 structures, so no catalog read is needed.
        YElement elem = null;
        if (isBwmeta1)
            elem = element;
        else {
            CatalogObjectPart<String> part = cf.getPart(new YaddaObjectID(element.getId()), "BWMETA1", null);
            if (part != null && part.getData() != null && !part.getData().isEmpty()) {
                // The root element is in BW1 representation, try to read
                elem = CatalogReader.readYElementFromBw1(part.getData());
            }
        }
        if (elem == null)
            return;
        // Ancestors are copied only from the structure with the same hierarchy as the target.
        YStructure altStruct = elem.getStructure(struct.getHierarchy());
        if (altStruct == null)
            return;
        for (YAncestor anc : altStruct.getAncestors()) {
            struct.addAncestor(anc);
        }
    }
    
    /**
     * 
     * <p>Try to add detailed information to one ore more structures of the YElement
     * given. This may include adding ancestors to the structures or enhancing them
     * with ancestors ancestor. 
     * <p>Read ancestor YElement from the catalog unless it is already present in
     * {@code ancestorsCache}, and store it there.
     * @param element Element to enhance
     * @param cf Catalog to obtain ancestor descriptions
     * @param isBwmeta1 True if element comes from BW meta 1 description
     * @param ancestorsCache A cache of ancestors read
     */
    public static void enhanceYElementWithHierarchyDetailedInfo(YElement element, ICatalogFacade cf, boolean isBwmeta1, 
                                                         AncestorsCache ancestorsCache) throws CatalogException, YaddaException {
        if (element == null) {
            return;
        }

        if (element.getStructures() == null) {
            return;
        }

        if (element == null) {
            return;
        }

        if (element.getStructures() == null) {
            return;
        }

        for (YStructure structure : element.getStructures()) {
            int i = 1;
            // Only structures with no ancestors are filled from bwmeta1; ancestors that are
            // already present are kept as they are.
            if (structure.getAncestors().isEmpty()) {
                addAncestorsToStructureFromBwMeta1(structure, element, cf, isBwmeta1);
            }
            // Each pass enriches every current ancestor. i is reset to 1 whenever a pass found
            // ancestors not yet in the structure, so the chain grows one level per pass and stops
            // once a pass yields no new identity.
            while (i > 0) {
                i--;
                // Keyed by identity, so an ancestor reachable from several ancestors is added
                // once, as the last one seen.
                HashMap<String, YAncestor> ancestorsAncestors = new HashMap<String, YAncestor>();

                for (YAncestor anc : structure.getAncestors()) {
                    String ancId = anc.getIdentity();
                    // An ancestor without an identity cannot be looked up and is left unchanged.
                    if (ancId == null) {
                        continue;
                    }
                    // Read BW meta 2 ancestor from catalog
                    YElement elem = ancestorsCache.get(ancId);
                    if (elem == null) {
                        
                        // BWMETA2 is tried first, and BWMETA1 only when that part is missing or
                        // empty. Null parse results are not cached, so the read is repeated on
                        // later lookups.
                        CatalogObjectPart<String> part = cf.getPart(new YaddaObjectID(ancId), "BWMETA2", null);
                        if (part != null && part.getData() != null && !part.getData().isEmpty()) {
                            elem = CatalogReader.readYElement(part.getData());
                            if (elem != null)
                                ancestorsCache.put(ancId, elem, true);
                        } else {
                            CatalogObjectPart<String> part2 = cf.getPart(new YaddaObjectID(ancId), "BWMETA1", null);
                            if (part2 != null && part2.getData() != null && !part2.getData().isEmpty()) {
                                elem = CatalogReader.readYElementFromBw1(part2.getData());
                                if (elem != null)
                                    ancestorsCache.put(ancId, elem, false);
                            }
                        }
                    }
                    // Only entries not yet present are added, so enriching the same ancestor again
                    // in later passes adds no duplicates.
                    if (elem != null) {
                        // Add all names, ids, contributors, dates, languages and the level
                        for (YName name : elem.getNames()) {
                            if (!anc.getNames().contains(name))
                                anc.addName(name);
                        }
                        for (YId id : elem.getIds()) {
                            if (!anc.getIds().contains(id))
                                anc.addId(id);
                        }
                        for (YContributor contributor : elem.getContributors()) {
                            if (!anc.getContributors().contains(contributor))
                                anc.addContributor(contributor);
                        }
                        for (YDate date : elem.getDates()) {
                            if (!anc.getDates().contains(date))
                                anc.addDate(date);
                        }
                        for (YLanguage lang : elem.getLanguages()) {
                            if (!anc.getLanguages().contains(lang))
                                anc.addLanguage(lang);
                        }
                        for (YStructure struct : elem.getStructures()) {
                            // The level comes only from a structure whose hierarchy matches
                            // case-insensitively. A later matching structure overwrites an earlier
                            // one.
                            if (struct.getHierarchy() != null && struct.getHierarchy().equalsIgnoreCase(structure.getHierarchy())
                                    && struct.getCurrent() != null && struct.getCurrent().getLevel() != null)
                                anc.setLevel(struct.getCurrent().getLevel());
                            // Ancestors are gathered from every hierarchy of the ancestor element,
                            // not only the matching one.
                            for (YAncestor parAnc : struct.getAncestors()) {
                                if (parAnc.getIdentity() != null)
                                    ancestorsAncestors.put(parAnc.getIdentity(), parAnc);
                            }
                        }
                    }
                    // Read BW meta 1 ancestor from catalog
                    elem = ancestorsCache.get(ancId, false);

                    if (elem == null) {
                        
                        CatalogObjectPart<String> part2 = cf.getPart(new YaddaObjectID(ancId), "BWMETA1", null);
                        if (part2 != null && part2.getData() != null && !part2.getData().isEmpty()) {
                            elem = CatalogReader.readYElementFromBw1(part2.getData());
                            if (elem != null)
                                ancestorsCache.put(ancId, elem, false);
                        }
                    }
                    if (elem != null) {
                        for (YStructure struct : elem.getStructures()) {
                            for (YAncestor parAnc : struct.getAncestors()) {
                                if (parAnc.getIdentity() != null)
                                    ancestorsAncestors.put(parAnc.getIdentity(), parAnc);
                            }
                        }
                    }
                }
                // Identities already in the structure are dropped, so only new ancestors keep the
                // loop going.
                for (YAncestor anc : structure.getAncestors()) {
                    ancestorsAncestors.remove(anc.getIdentity());
                }
                if (!ancestorsAncestors.isEmpty()) {
                    i = 1;
                    // Added without details; the next pass enriches them, because it walks all
                    // ancestors again.
                    for (YAncestor anc : ancestorsAncestors.values()) {
                        structure.addAncestor(anc);
                    }
                }
            }

        }
    }
    
}

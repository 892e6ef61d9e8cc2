package pl.edu.sybeto.yadda.elsevier.container;

import pl.edu.sybeto.yadda.elsevier.parser.ElsevierTitleGroupParser;

/**
 * Container giving access to parsed title group entries.
 */
public interface IElsevierTitleGroupContainer {
    
    /**
     * Gets single title group entry from container by its name.
     * 
     * @param name  Title group name
     * @return title group or null
     */
    public ElsevierTitleGroupParser.TitleGroupEntry getEntry(String name);
    
    /**
     * Gets title group entries from container.
     * 
     * @param name  Title group names
     * @return Array containing all specified title groups
     */
    public ElsevierTitleGroupParser.TitleGroupEntry[] getEntries(String... name);
    
}

/*
 * Persists the licence dictionary as XML in a single catalog object. Loading reads the named
 * object's dictionary-type part and deserialises it with XStream. Each new entry rewrites the
 * whole dictionary through the editor facade. Both facades must be set before the first lookup.
 */
package pl.edu.sybeto.yadda.aas.licence;

import com.thoughtworks.xstream.XStream;

import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;
import pl.edu.sybeto.yadda.service2.catalog.impl.CatalogFacade;
import pl.edu.sybeto.yadda.service2.editor.EditorException;
import pl.edu.sybeto.yadda.service2.editor.impl.EditorFacade;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

public class CatalogBasedLicenceDictionary extends AbstractDynamicLicenceDictionary {
    
    /**
     * Id of the catalog object that holds the dictionary; it is used for both reading and writing.
     */
    protected String licenceObjectName = "_licence_dictionary";
    
    /**
     * Type of the object part that carries the XML-encoded dictionary.
     */
    protected String licenceObjectType = "LICENCE_DICTIONARY";

    protected CatalogFacade<String> catalogFacade;

    protected EditorFacade<String> editorFacade;

    protected XStream xStream = new XStream();
    
    @Override
    protected Dictionary loadDictonary() throws ServiceException {
        try {
            CatalogObject<String> object = catalogFacade.getObject(new YaddaObjectID(licenceObjectName));
            // The cast relies on the stored XML having been written by saveDictionary from a
            // Dictionary.
            return (Dictionary)xStream.fromXML(object.getPart(licenceObjectType).getData());
        } catch (CatalogException e) {
            throw new ServiceException(e);
        }
    }
    
    protected void saveDictionary(Dictionary dictionary) throws ServiceException {
        CatalogObject<String> object = new CatalogObject<String>();
        object.setId(new YaddaObjectID(licenceObjectName));
        String encodedObject = xStream.toXML(dictionary);
        object.addPart(new CatalogObjectPart(licenceObjectType, encodedObject));
        try {
            editorFacade.save(object, null);
        } catch (EditorException e) {
            throw new ServiceException(e);
        }
    }
    
    @Override
    protected void saveEntry(short position, String licenceId) throws ServiceException {
        // Ignores position and licenceId and saves the whole current dictionary, which already
        // contains the new entry.
        saveDictionary(dictionary);
    }

    public void setCatalogFacade(CatalogFacade<String> catalogFacade) {
        this.catalogFacade = catalogFacade;
    }
    
    public void setEditorFacade(EditorFacade<String> editorFacade) {
        this.editorFacade = editorFacade;
    }
}

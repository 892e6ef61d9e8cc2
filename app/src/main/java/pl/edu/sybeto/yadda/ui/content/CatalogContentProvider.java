/*
 * Builds content pages and document metadata from the catalog data sources. A page is assembled
 * from a catalog element's relation targets plus its name and description in the requested
 * language. Metadata is fetched as an exportable model and returned only when it is a DocMetadata.
 * Page lookup failures are logged and reported as null, while metadata lookup failures are raised
 * as SystemException.
 */
package pl.edu.sybeto.yadda.ui.content;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.model.bwmeta.y.YDescription;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YRelation;
import pl.edu.sybeto.yadda.catalog.DataSourcesFactory;
import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;
import pl.edu.sybeto.yadda.tools.metadata.model.IExportable;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;

public class CatalogContentProvider implements ContentProvider {
	protected Logger logger = LoggerFactory.getLogger(CatalogContentProvider.class);
    
    DataSourcesFactory dataSourcefactory;
    
    @Override
    public ContentPage getContentPage(String id, String lang) {
        try{

            YElement contentElement = dataSourcefactory.getYCatalogDataSource().getElementById(id);
            // The returned element must carry exactly the requested id; anything else is treated
            // as not found.
            if(contentElement==null || !contentElement.getId().equals(id)){
                return null;
            }
    
            ContentPage page = new ContentPage();
            for(YRelation relation: contentElement.getRelations()){
                page.getRelations().add(relation.getTarget().getValue());
            }
            
            // If several descriptions share the language, the last one wins because each match
            // overwrites the content; with no match the content stays unset.
            for(YDescription description: contentElement.getDescriptions()){
                if(description.getLanguage().getShortCode().equals(lang)){
                    page.setContent(description.getText());
                }
            }
            
            // Same rule for the title: the last name in the language wins, and with none the title
            // stays unset.
            for(YName name: contentElement.getNames()){
                if(name.getLanguage().getShortCode().equals(lang)){
                    page.setTitle(name.getText());
                }
            }
            
            return page;
        } catch(Exception ex){
            logger.warn("Cannot fetch information about element: " +id, ex);
            return null;	
        }
    }

    @Override
	public DocMetadata getContentMeta(String id, String type) {
		IExportable metadata;
		try {
			metadata = dataSourcefactory.getMetadataModelDataSource().getMetadataModelExportable(id);
		} catch (Exception ex) {
			throw new SystemException("catalog", "Invalid configuration or parameters",ex);
		}
		if (metadata == null) {
			return null;
		}
		if(metadata instanceof DocMetadata){
			return (DocMetadata) metadata;
		}
		
		// A non-null model of any other type is an error rather than a null result.
		throw new SystemException("catalog", "Invalid part type");
	}

    public void setDataSourcefactory(DataSourcesFactory dataSourcefactory) {
        this.dataSourcefactory = dataSourcefactory;
    }

}

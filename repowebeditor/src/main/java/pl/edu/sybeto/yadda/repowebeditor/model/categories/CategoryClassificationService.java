/*
 * Reads classifications and their categories from the repository services. Classifications are
 * found by browsing objects of type CATEGORY_CLASS and loading each one through the catalog data
 * source. Categories of one classification are fetched via CategoryService and sorted by code, and
 * getAllCategories combines the two steps into one list covering every classification.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.categories;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.YClassification;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.yadda.catalog.DataSourcesFactory;
import pl.edu.sybeto.yadda.catalog.ModelDataSourceException;
import pl.edu.sybeto.yadda.client.category.CategoryInfo;
import pl.edu.sybeto.yadda.client.category.CategoryService;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.ObjectInfo;
import pl.edu.sybeto.yadda.client.hierarchy.TypeBrowseService;
import pl.edu.sybeto.yadda.repowebeditor.services.RepositoryException;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.PagingServiceUtilities;

@Component
public class CategoryClassificationService {

	private static Logger logger = LoggerFactory.getLogger(CategoryClassificationService.class);
	private CategoryService categoryService;
	private TypeBrowseService typeBrowseService;
	private DataSourcesFactory dataSourcesFactory;

	@Autowired
	public CategoryClassificationService(final CategoryService categoryService, final TypeBrowseService typeBrowseService, final DataSourcesFactory dataSourcesFactory) {
		this.categoryService = categoryService;
		this.typeBrowseService = typeBrowseService;
		this.dataSourcesFactory = dataSourcesFactory;
	}

	/**
	 * The result concatenates the per-classification lists in the order the classifications are
	 * returned; each list is sorted by code, but the whole list is not sorted globally.
	 */
	public List<CategoryInfo> getAllCategories() throws RepositoryException {
		try {
			final List<CategoryInfo> all = new ArrayList<>();
			final List<YClassification> classifications = getAllClassification();
			for (final YClassification clss : classifications) {
				final List<CategoryInfo> categoryInfos = getAllCategoriesFor(clss.getId());
				all.addAll(categoryInfos);
			}
			return all;
		} catch (ServiceException | ModelDataSourceException e) {
			logger.warn("can't get categories ", e);
			throw new RepositoryException("can't get categories");
		}
	}

	public List<CategoryInfo> getAllCategoriesFor(final String classificationExtId) throws ServiceException {
		// The response of getSubcategories(classificationExtId, null, 0) is handed, together with
		// the service, to PagingServiceUtilities.fetchAll; the list it yields is then sorted in
		// place.
		final List<CategoryInfo> all = PagingServiceUtilities.fetchAll(categoryService,
				this.categoryService.getSubcategories(classificationExtId, null, 0));
		Collections.sort(all, CategoryInfo.getCodeComparator());
		return all;
	}

	public List<YClassification> getAllClassification() throws ServiceException, ModelDataSourceException {
		// Browses by the type name CATEGORY_CLASS with no extra fields, starting at 0; each hit's
		// ext id is then resolved to a full object.
		final PagingResponse<ObjectInfo> pr = typeBrowseService.browseType(null, ElementInfoFieldData.NO_FIELDS, "CATEGORY_CLASS", 0);
		final List<YClassification> all = new ArrayList<>();
		for (final ObjectInfo oi : pr.getPage()) {
			final YExportable exportable = this.dataSourcesFactory
					.getYCatalogDataSource().getExportableById(oi.getExtId());
			// Only YClassification objects are kept; any other exportable, or a null lookup
			// result, fails the instanceof test and is skipped.
			if (exportable instanceof YClassification) {
				final YClassification classification = (YClassification) exportable;
				all.add(classification);
			}
		}
		return all;
	}
}

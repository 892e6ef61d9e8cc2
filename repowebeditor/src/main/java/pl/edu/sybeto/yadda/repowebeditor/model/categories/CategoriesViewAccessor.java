/*
 * Builds the option list of categories for the editor's views: a sorted map from a composite
 * category key to a display name that includes the localized classification name. Classifications
 * and categories come from CategoryClassificationService, classification names from
 * YClassificationLocalizedNameResolver, and keys and labels from CategoriesViewMapper. A
 * configuration parameter can limit the output to one classification.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.categories;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.YClassification;
import pl.edu.sybeto.yadda.catalog.ModelDataSourceException;
import pl.edu.sybeto.yadda.client.category.CategoryInfo;
import pl.edu.sybeto.yadda.repowebeditor.services.RepositoryException;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationServiceException;

@Component
public class CategoriesViewAccessor {

	Logger logger = LoggerFactory.getLogger(CategoriesViewAccessor.class);

	private final CategoryClassificationService service;
	private final CategoriesViewMapper categoriesViewMapper;
	private final YClassificationLocalizedNameResolver nameResolver;

	@Autowired
	private ConfigurationService configurationService;

	@Autowired
	public CategoriesViewAccessor(final CategoryClassificationService service, final CategoriesViewMapper categoriesViewMapper, final YClassificationLocalizedNameResolver nameResolver) {
		this.service = service;
		this.categoriesViewMapper = categoriesViewMapper;
		this.nameResolver = nameResolver;
	}

	/**
	 * Get all categories for all classifications (disciplines)
	 *
	 * @param inLocale
	 *            user locale
	 * @return maps of (code)->(category name + classification name)
	 */
	public Map<String, String> getAllCategories(final Locale inLocale) throws RepositoryException {
		try {
			// A TreeMap keeps entries sorted by key, and the empty-string key sorts before any
			// other, so the placeholder "---" entry always comes first.
			final Map<String, String> viewCategoriesMap = Maps.newTreeMap();
			viewCategoriesMap.put(CS.EMPTY_STR, CS.DASHES); // empty entry in the list
			String classification = null;
			try {
				// When this parameter is set, only the classification whose id equals it is
				// listed. If the call returns null or reading it fails, classification stays null
				// and every classification is used.
				classification = this.configurationService.getParameter("editor/restrictClassification");
			} catch (final ConfigurationServiceException e) {
				this.logger.error("Error when getting parameter from configuration service: {}", e);
			}
			final List<YClassification> classifications = this.service.getAllClassification();
			for (final YClassification clss : classifications) {
				if (classification != null && !classification.equals(clss.getId()))
					continue;
				final String clssName = this.nameResolver.resolveName(inLocale, clss);
				final List<CategoryInfo> categoryInfos = this.service.getAllCategoriesFor(clss.getId());
				for (final CategoryInfo info : categoryInfos) {
					final CategoryViewItem item = this.categoriesViewMapper.prepareCategoriesViewEntry(info, clssName);
					// Keys combine the category's classification ext id and its code, so equal
					// codes in different classifications stay apart; a key put twice keeps the
					// later name.
					viewCategoriesMap.put(item.getKey(), item.getName());
				}
			}
			return viewCategoriesMap;
		} catch (ServiceException | ModelDataSourceException e) {
			this.logger.warn("can't get categories ", e);
			throw new RepositoryException("can't get categories");
		}
	}

	private static class CS {
		public static final String EMPTY_STR = "";
		public static final String DASHES = "---";
	}
}

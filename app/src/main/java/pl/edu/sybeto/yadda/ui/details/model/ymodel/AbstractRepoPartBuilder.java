/*
 * Base for details-page part builders that first prepare a filtering context and then hand the
 * unwrapped element to a subclass. buildViewPart asks the paging state for the current context.
 * When that context carries search terms and strict highlighting is off, it seeds the filtering
 * context's highlighted words with them. Subclasses implement buildElementViewPart, and the
 * subclass shown passes each value through detailsFilter with that context. Spring requires the
 * paging handler and the configuration service, but not the filter.
 */
package pl.edu.sybeto.yadda.ui.details.model.ymodel;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.yadda.catalog.CatalogInformationEnhancedObject;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationServiceException;
import pl.edu.sybeto.yadda.ui.details.IViewPartBuilder;
import pl.edu.sybeto.yadda.ui.details.filter.IDetailsFilter;
import pl.edu.sybeto.yadda.ui.details.filter.IFilteringContext;
import pl.edu.sybeto.yadda.ui.details.filter.impl.DetailsFilteringContext;
import pl.edu.sybeto.yadda.ui.pager.IHighlightablePagingContext;
import pl.edu.sybeto.yadda.ui.pager.IPagingContext;
import pl.edu.sybeto.yadda.ui.pager.spring.PagingStateHandler;

public abstract class AbstractRepoPartBuilder implements IViewPartBuilder<CatalogInformationEnhancedObject<YExportable>>
{
    private static final Logger        log = LoggerFactory.getLogger(AbstractRepoPartBuilder.class);
    protected IDetailsFilter           detailsFilter;
    protected PagingStateHandler       pagingStateHandler;
    protected ConfigurationService     configurationService;

    @Override
    public Object buildViewPart(CatalogInformationEnhancedObject<YExportable> element, Map<String, Object> additionalParameters)
    {

        // A fresh context is built on each call, so highlighted words from one request are not
        // carried into the next.
        IFilteringContext filteringContext = buildFilteringContext2(additionalParameters);

        return buildElementViewPart(element.getObject(), element.getTagList(), additionalParameters, filteringContext);
    }

    protected IFilteringContext buildFilteringContext2(Map<String, Object> additionalParameters) {

        IFilteringContext filteringContext = new DetailsFilteringContext();

        IPagingContext<?> pagingContext = pagingStateHandler.getContext();

        // Only highlightable paging contexts expose search terms; for any other context the
        // highlighted word set stays empty.
        if (pagingContext instanceof IHighlightablePagingContext<?>) {
            try {
                // Boolean.valueOf returns true only for "true" in any letter case, so null or any
                // other value counts as non-strict and turns highlighting on.
                if (!Boolean.valueOf(configurationService.getParameter("details/highlightStrict"))) {
                    ((DetailsFilteringContext) filteringContext).getHighlightedWords().addAll(((IHighlightablePagingContext<?>) pagingContext).getSearchTerms());
                }
            } catch (ConfigurationServiceException e) {
                // A configuration failure is logged, and the context is returned without
                // highlighted words.
                log.error("No configuration found for highlight mode. Using default.", e);
            }
        }

        return filteringContext;
    }

    protected abstract Object buildElementViewPart(YExportable exp, String[] elementTags, Map<String, Object> additionalParameters, IFilteringContext filteringContext);

    public void setDetailsFilter(IDetailsFilter detailsFilter)
    {
        this.detailsFilter = detailsFilter;
    }

    @Required
    public void setPagingStateHandler(PagingStateHandler pagingStateHandler) {
        this.pagingStateHandler = pagingStateHandler;
    }

    public PagingStateHandler getPagingStateHandler() {
        return pagingStateHandler;
    }

    @Required
    public void setConfigurationService(ConfigurationService configurationService) {
        this.configurationService = configurationService;
    }
}

package pl.edu.sybeto.yadda.ui.stats.pager.impl;

import java.util.List;

import pl.edu.sybeto.yadda.service2.browse.facade.IBrowserFacade;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.ui.pager.IPagingContext;
import pl.edu.sybeto.yadda.ui.pager.IPagingContextFactory;
import pl.edu.sybeto.yadda.ui.stats.prov.ExtendedAggregatedCountEntry;
import pl.edu.sybeto.yadda.ui.stats.prov.StatisticsProvider;

/**
 * Factory for StatisticsPagingContext objects. 
 *
 */
public class StatisticsPagingContextFactory implements IPagingContextFactory<List<ExtendedAggregatedCountEntry>, IPagingContext<List<ExtendedAggregatedCountEntry>>> 
{

	
	

	//===========================================================================================	
	
	
	/**
	 * Tag to add if result should contain date information
	 */
	public static final String TAG_SHOW_DATES = "show_dates";

	/**
	 * Tag to add if result should contain ancestor information
	 */
	public static final String TAG_SHOW_ANCESTORS = "show_anc";
	
	//===========================================================================================

	/**
	 * Passed to the paging context.
	 */
	protected ConfigurationService configurationService;

	/**
	 * Statistics Provider (used by paging context)
	 */
	protected StatisticsProvider statisticsProvider;

	/**
	 * Statistics request codec (used to decode requests)
	 */
	protected StatisticsRequestCodec requestCodec;

	/**
	 * Browser Facade (used by paging context)
	 */
	protected IBrowserFacade browserFacade;

	/**
	 * Required tags for Browser module calls (passed to the paging framework)
	 */
	protected String []requiredTags = new String[] { "ready" };

	/**
	 * Type supported by the factory
	 */
	protected String type;
	
	/*
	 * View (JSP, Velocity page)
	 */
	protected String view;
	
	// ============================================================================================= Methods

	
	
	public String getType() 
	{
		return type;
	}

	public IPagingContext<List<ExtendedAggregatedCountEntry>> buildPagingContext(String token) 
	{
		// Decodes the token built by the controller's buildQuery. The new context immediately asks
		// the statistics provider for the total, so every build costs one count query.
		return new StatisticsPagingContext(requestCodec.decodeQuery(token), statisticsProvider, 
			browserFacade, requiredTags, configurationService, view);
	}

	
	// ============================================================================================= IoC
	
	/**
	 * Set ConfigurationService
	 * @param configurationService the configurationService to set
	 */
	public void setConfigurationService(ConfigurationService configurationService) 
	{
		// Passed to each new context unchanged.
		this.configurationService = configurationService;
	}

	/**
	 * @param statisticsProvider
	 *            the statisticsProvider to set
	 */
	public void setStatisticsProvider(StatisticsProvider statisticsProvider) 
	{
		this.statisticsProvider = statisticsProvider;
	}

	/**
	 * @param browserFacade
	 *            the browserFacade to set
	 */
	public void setBrowserFacade(IBrowserFacade browserFacade) 
	{
		this.browserFacade = browserFacade;
	}

	/**
	 * @param requiredTags
	 *            the requiredTags to set
	 */
	public void setRequiredTags(String[] requiredTags) 
	{
		// Replaces the default {"ready"}. The array is handed to every context and used when
		// looking up element data in the browser.
		this.requiredTags = requiredTags;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) 
	{
		this.type = type;
	}

	/**
	 * @param view
	 *            the view to set
	 */
	public void setView(String view) 
	{
		// View name handed to each new context through setView.
		this.view = view;
	}

	/**
	 * @param requestCodec the requestCodec to set
	 */
	public void setRequestCodec(StatisticsRequestCodec requestCodec) {
		// Must pair with the codec the controller encodes with, or decodeQuery cannot read its
		// tokens.
		this.requestCodec = requestCodec;
	}
	


}

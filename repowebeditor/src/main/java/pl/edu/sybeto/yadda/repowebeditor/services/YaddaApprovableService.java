/*
 * Decides approval from an element's tags fetched through InfoService. An element counts as not
 * approved when its first tag starting with the STATE: prefix has something after that prefix.
 * isApproved is simply the negation of isNotApproved.
 */
package pl.edu.sybeto.yadda.repowebeditor.services;

import java.util.Locale;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.InfoService;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

@Component
public class YaddaApprovableService implements ApprovableService {

	private static Logger logger = LoggerFactory.getLogger(YaddaApprovableService.class);
	private InfoService infoService;
	
	@Autowired
    public YaddaApprovableService(InfoService infoService) {
		this.infoService = infoService;
    }
	
	@Override
    public boolean isApproved(String extId) {
		return !isNotApproved(extId);
    }

	@Override
    public boolean isNotApproved(String extId) {
		try {
			// Only the TAGS field is requested.
			ElementInfo elementInfo = infoService.extractElementInfo(extId,
			        new ElementInfoFieldData[] { ElementInfoFieldData.TAGS },
			        null);
			
			String[] tags = elementInfo.getTags();
			return containsState(tags);
	    } catch (ServiceException e) {
	    	logger.warn("can't get tags info for extId: {}", extId, e);
	    	return false;
	    }
	}

	/**
	 * Example: tags ["x", "STATE:draft"] give the state "draft", so the result is true; a bare
	 * "STATE:" leaves an empty state and gives false, as does having no state tag at all.
	 */
	private boolean containsState(String[] tags) {
		String stateTag = extractStateTag(tags);
		if (StringUtils.isNotEmpty(stateTag)) {
			String state = stateTag.replaceFirst(CS.STATE_TAG_PREFIX, "");
			return StringUtils.isNotEmpty(state);
		}
		return false;
    }

	/**
	 * Returns the first matching tag only, so later state tags are ignored. Null entries are
	 * skipped, and a null or empty array, or no match, gives the empty string.
	 */
	private String extractStateTag(String[] tags) {
	    if (ArrayUtils.isNotEmpty(tags)) {
			for (String tag : tags) {
				if (isStateTag(tag)) {
					return tag;
				}
				
			}
		}
	    return "";
    }

	private boolean isStateTag(String tag) {
	    return tag != null && tag.startsWith(CS.STATE_TAG_PREFIX);
    }
	
	private static class CS {
		/**
		 * Upper-casing with an explicit English locale keeps the prefix the same whatever the
		 * default locale is.
		 */
		public static final String STATE_TAG_PREFIX = "state".toUpperCase(new Locale("en")) + ":";
	}

}

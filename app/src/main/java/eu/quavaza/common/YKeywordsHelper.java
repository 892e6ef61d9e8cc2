/*
 * Keeps only the tag lists whose type equals keyword, in their original order; equals is called on
 * the literal, so a null type is skipped instead of failing.
 */
package eu.quavaza.common;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YTagList;

public class YKeywordsHelper {
	private static Logger logger = LoggerFactory.getLogger(YKeywordsHelper.class);
	public static List<YTagList> extractKeywords(YElement element){
		List<YTagList> tagLists = element.getTagLists();
		List<YTagList> keywordLists = new ArrayList<YTagList>();
		for (YTagList tagList : tagLists){
			if ("keyword".equals(tagList.getType())){
				keywordLists.add(tagList);
			}
		}
		return keywordLists;
	}
}

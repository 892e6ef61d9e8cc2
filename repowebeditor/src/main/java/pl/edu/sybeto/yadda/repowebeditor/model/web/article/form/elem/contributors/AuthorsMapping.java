/*
 * Turns a list of person records into a sorted map of view objects, keyed by each record's
 * position in the list.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.elem.contributors;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.SortedMap;

import org.springframework.stereotype.Component;

import pl.edu.sybeto.yadda.repowebeditor.model.web.details.PersonInfo;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.PersonInfoViewObject;

@Component
public class AuthorsMapping {
	/**
	 * Keys run from 0 to n-1 in list order, and each view object is built with its own key. Three
	 * persons give keys 0, 1 and 2, and an empty list gives an empty map.
	 */
	public SortedMap<Integer, PersonInfoViewObject> convertIntoViewMap(List<PersonInfo> personInfos) {
		SortedMap<Integer, PersonInfoViewObject> persons = Maps.newTreeMap();
        int personInd = 0;
        for (PersonInfo personInfo: personInfos) {
        	Integer ind = personInd;
            PersonInfoViewObject viewObject = new PersonInfoViewObject(ind, personInfo);
            persons.put(ind, viewObject);
            personInd++;
        }
		return persons;
	}
}

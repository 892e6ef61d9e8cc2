/*
 * Looks up summary objects: BasicElementInfo for an element, BasicJournalInfo for one journal, and
 * a list of them for a set of source identifiers.
 */
package pl.edu.sybeto.yadda.repowebeditor.services;

import java.util.List;
import java.util.Set;

import pl.edu.sybeto.yadda.repowebeditor.model.web.BasicElementInfo;
import pl.edu.sybeto.yadda.repowebeditor.model.web.BasicJournalInfo;

public interface BasicElementInfoRepository {

	BasicElementInfo getBasicElementInfo(String elementId);
	BasicJournalInfo getBasicJournalInfo(String journalId);
    List<BasicJournalInfo> getBasicJournalInfos(Set<String> sourceIdentifiers);

}

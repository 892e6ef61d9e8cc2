/*
 * Declares the links the notifier can build, page by page: a short form that is a path within the
 * application and a full form meant to stand alone, such as in a mail. Entities are addressed by
 * integer ids.
 */
package eu.quavaza.common.service.notifier.linkgen;

/**
 * Interface for classes that generate links within the application. 
 */
public interface LinkGenerator {

	String shortLinkToJournal(int journalId);
	
	String fullLinkToJournal(int journalId);
	
	/**
	 * A survey link needs the id of its journal as well as its own.
	 */
	String shortLinkToSurvey(int journalId, int surveyId);
	
	String fullLinkToSurvey(int journalId, int surveyId);
	
	String shortLinkToWork(int workId);
	
	String fullLinkToWork(int workId);
	
	String shortLinkToInstitution(int institutionId);
	
	String fullLinkToInstitution(int institutionId);
	
	String shortLinkToPerson(int personId);
	
	String fullLinkToPerson(int personId);
	
	String shortLinkToSearch();
	
	String fullLinkToSearch();
	
	String shortLinkToLogin();
	
	String fullLinkToLogin();
	
	String shortLinkToMainPage();
	
	String fullLinkToMainPage();

	String fullLinkChangePasswordMailLink(String email, String token); 

	String shortLinkToFile(int fileId); 
	
	String fullLinkToFile(int fileId);
	
	String shortLinkToDashboard();

	String fullLinkToDashboard();
}

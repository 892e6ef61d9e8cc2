/*
 * Stands in for the link generator where real addresses are not needed: it takes no prefix or
 * other configuration, and every method, short or full, ignores its arguments and returns an empty
 * string. Text built from these links therefore shows nothing where a link would stand, which
 * keeps output independent of any host or path.
 */
package eu.quavaza.common.service.notifier.linkgen;

/**
 * Mock implementation of link generator for test purpose only.
 */
public class MockLinkGenerator implements LinkGenerator {

	@Override
	public String shortLinkToJournal(int journalId) {
		return "";
	}

	@Override
	public String fullLinkToJournal(int journalId) {
		return "";
	}

	@Override
	public String shortLinkToSurvey(int journalId, int surveyId) {
		return "";
	}

	@Override
	public String fullLinkToSurvey(int journalId, int surveyId) {
		return "";
	}

	@Override
	public String shortLinkToWork(int workId) {
		return "";
	}

	@Override
	public String fullLinkToWork(int workId) {
		return "";
	}

	@Override
	public String shortLinkToInstitution(int institutionId) {
		return "";
	}

	@Override
	public String fullLinkToInstitution(int institutionId) {
		return "";
	}

	@Override
	public String shortLinkToPerson(int personId) {
		return "";
	}

	@Override
	public String fullLinkToPerson(int personId) {
		return "";
	}

	@Override
	public String shortLinkToSearch() {
		return "";
	}

	@Override
	public String fullLinkToSearch() {
		return "";
	}

	@Override
	public String shortLinkToLogin() {
		return "";
	}

	@Override
	public String fullLinkToLogin() {
		return "";
	}

	@Override
	public String shortLinkToMainPage() {
		return "";
	}

	@Override
	public String fullLinkToMainPage() {
		return "";
	}

	/**
	 * Email and token are ignored, so no encoding takes place and any values, including null, are
	 * accepted.
	 */
	@Override
	public String fullLinkChangePasswordMailLink(String email, String token) {
		return "";
	}

	@Override
	public String shortLinkToFile(int fileId) {
		return "";
	}

	@Override
	public String fullLinkToFile(int fileId) {
		return "";
	}

	@Override
	public String shortLinkToDashboard() {
		return "";
	}

	@Override
	public String fullLinkToDashboard() {
		return "";
	}

}

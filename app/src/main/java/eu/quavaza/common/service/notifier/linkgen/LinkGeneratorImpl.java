/*
 * Builds application links by string concatenation: each short method returns a fixed path with
 * its ids appended in decimal, and each full method prepends the prefix given at construction to
 * the matching short path. The prefix is neither checked nor normalised, so with prefix P and
 * journal 7 the full link is P/journals/7, and a prefix ending in a slash would give a doubled
 * slash.
 */
package eu.quavaza.common.service.notifier.linkgen;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Implementation of {@link LinkGenerator} interface.
 */
public class LinkGeneratorImpl implements LinkGenerator {
	/**
	 * Prepended verbatim to every full link; the full main-page link is this prefix alone.
	 */
	private final String fullLinkPrefix;

	public LinkGeneratorImpl(final String fullLinkPrefix) {
		this.fullLinkPrefix = fullLinkPrefix;
	}

	@Override
	public String shortLinkToJournal(final int journalId) {
		return "/journals/" + journalId;
	}

	@Override
	public String fullLinkToJournal(final int journalId) {
		return fullLinkPrefix + shortLinkToJournal(journalId);
	}

	@Override
	public String shortLinkToSurvey(final int journalId, final int surveyId) {
		// For journal 3 and survey 12 this gives /journals/3/surveys/12; a negative id keeps its
		// minus sign.
		return "/journals/" + journalId + "/surveys/" + surveyId;
	}

	@Override
	public String fullLinkToSurvey(final int journalId, final int surveyId) {
		return fullLinkPrefix + shortLinkToSurvey(journalId, surveyId);
	}

	@Override
	public String shortLinkToWork(final int workId) {
		return "/works/" + workId;
	}

	@Override
	public String fullLinkToWork(final int workId) {
		return fullLinkPrefix + shortLinkToWork(workId);
	}

	@Override
	public String shortLinkToInstitution(final int institutionId) {
		return "/institutions/" + institutionId;
	}

	@Override
	public String fullLinkToInstitution(final int institutionId) {
		return fullLinkPrefix + shortLinkToInstitution(institutionId);
	}

	@Override
	public String shortLinkToPerson(final int personId) {
		return "/persons/" + personId;
	}

	@Override
	public String fullLinkToPerson(final int personId) {
		return fullLinkPrefix + shortLinkToPerson(personId);
	}

	@Override
	public String shortLinkToSearch() {
		return "/search";
	}

	@Override
	public String fullLinkToSearch() {
		return fullLinkPrefix + shortLinkToSearch();
	}

	@Override
	public String shortLinkToLogin() {
		return "/login";
	}

	@Override
	public String fullLinkToLogin() {
		return fullLinkPrefix + shortLinkToLogin();
	}

	@Override
	public String shortLinkToMainPage() {
		return "/";
	}

	@Override
	public String fullLinkToMainPage() {
		// Returns the prefix without the short path "/", so the full main-page link has no
		// trailing slash unless the prefix has one.
		return fullLinkPrefix;
	}

	@Override
	public String fullLinkChangePasswordMailLink(String email, String token) {
		String link = new String();
		// The email is URL encoded, so characters such as '+' or '&' in it survive the query; the
		// token is appended as it is.
		link = fullLinkPrefix + "/resetAccountPassword/resetByToken?email=";
		link = link + urlEncode(email) + "&token=" + token;

		return link;
	}

	/**
	 * Form-encodes with UTF-8, so a space becomes '+' and '@' becomes %40. Every Java platform
	 * supports UTF-8, so the checked exception is rethrown unchecked only to spare callers from
	 * declaring it.
	 */
	private static String urlEncode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public String shortLinkToFile(int fileId) {
		return "/getFile/" + fileId;
	}

	@Override
	public String fullLinkToFile(int fileId) {
		return fullLinkPrefix + shortLinkToFile(fileId);
	}

	@Override
	public String shortLinkToDashboard() {
		return "/dashboard";
	}

	@Override
	public String fullLinkToDashboard() {
		return fullLinkPrefix + shortLinkToDashboard();
	}

}

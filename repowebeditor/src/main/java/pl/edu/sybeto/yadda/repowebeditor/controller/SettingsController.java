package pl.edu.sybeto.yadda.repowebeditor.controller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

import pl.edu.sybeto.yadda.repowebeditor.model.user.UserAttributes;
import pl.edu.sybeto.yadda.repowebeditor.model.user.WebUserDetails;
import pl.edu.sybeto.yadda.repowebeditor.security.AccountService;
import pl.edu.sybeto.yadda.repowebeditor.security.ActiveUserDetails;

/**
 * Allows user to update his own personal settings.
 */
@Controller
public class SettingsController {

	private static Logger logger = LoggerFactory
			.getLogger(SettingsController.class);

	private static final String USER_ATTR = "userAttributes";

	private static final String EDIT_BASE_SETTINGS_FORM = "form";

	@Autowired
	private AccountService accountService;

	/**
	 * Prepare settings view for currently logged user.
	 * 
	 * @param activeUserDetails
	 *            currently logged user data
	 * @return path to jsp name
	 */
	@RequestMapping(value = "/settings/main", method = RequestMethod.GET)
	public String getMainUserSettings(
			@ActiveUserDetails final WebUserDetails activeUserDetails,
			final Model model) {
		logger.info("get user settings for username: {}",
				activeUserDetails.getUsername());
		// The view is filled from the attributes held in the logged-in principal, so it shows
		// whatever was last loaded into the session user.
		model.addAttribute(USER_ATTR, activeUserDetails.getUserAttributes());
		return "/settings/main";
	}

	/**
	 * Prepare settings view of base user attributes.
	 * 
	 * @param activeUserDetails
	 *            currently logged user data
	 * @return path to jsp name
	 */
	@RequestMapping(value = "/settings/editBase", method = RequestMethod.GET)
	public String getEditBaseSettings(
			@ActiveUserDetails final WebUserDetails activeUserDetails,
			final Model model) {
		logger.info("get base user settings for username: {}",
				activeUserDetails.getUsername());
		model.addAttribute(EDIT_BASE_SETTINGS_FORM,
				activeUserDetails.getUserAttributes());
		return "/settings/editBase";
	}

	/**
	 * Handle update of base user attributes.
	 * 
	 * @param form
	 *            new user attributes attached to form
	 * @param activeUserDetails
	 *            currently logged user data
	 * @return path to jsp name
	 */
	@RequestMapping(value = "/settings/editBase", method = RequestMethod.POST)
	public String postEditBaseSettings(
			@ModelAttribute(EDIT_BASE_SETTINGS_FORM) final UserAttributes form,
			final BindingResult result,
			@ActiveUserDetails final WebUserDetails activeUserDetails) {
		logger.info("post edit base settings for username: {}",
				activeUserDetails.getUsername());

		// updateAttributes reports success as a boolean; a false result is logged and leaves the
		// session user unchanged.
		if (accountService.updateAttributes(form,
				activeUserDetails.getUsername())) {
			logger.info("successfully updated attributes for username: {}",
					activeUserDetails.getUsername());
			// The principal is reloaded after a successful update so that later requests see the
			// new attributes instead of the cached ones.
			accountService.reloadUser(activeUserDetails.getUsername());
			// Redirecting after a successful POST means a browser refresh will not resubmit the
			// form.
			return "redirect:/settings/main";
		} else {
			logger.warn("failed update user attributes, username: {}",
					activeUserDetails.getUsername());
			// On failure the main view is rendered directly, without the userAttributes model
			// entry that the GET handler adds.
			return "/settings/main";
		}
	}
}

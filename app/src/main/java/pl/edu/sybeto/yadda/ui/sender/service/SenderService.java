/*
 * Contract taking a list of element ids and a user login.
 */
package pl.edu.sybeto.yadda.ui.sender.service;

import java.util.List;

public interface SenderService {
	public void run(List<String> elementsIds, String userLogin);
}

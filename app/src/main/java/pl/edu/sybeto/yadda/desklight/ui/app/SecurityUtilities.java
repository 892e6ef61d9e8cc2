/*
 * Builds a fixed set of Swing actions for login, logout, user-database editing and password
 * change, and stores them in a map keyed by short names. Each action is an inner class that reads
 * the security context through the shared component context when it runs or refreshes. When a
 * component context is set, this object registers itself as a refreshable with that context's
 * global monitor thread. Its refresh is passed on to every action that is Refreshable, so their
 * enabled state follows the login and permission state. Both editor frames are created once and
 * reused, so a repeated click brings the same window forward.
 */
package pl.edu.sybeto.yadda.desklight.ui.app;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.aal.model2.User;
import pl.edu.sybeto.yadda.desklight.services.RepositoryException;
import pl.edu.sybeto.yadda.desklight.services.security.SecurityContext;
import pl.edu.sybeto.yadda.desklight.services.security.wrappers.SecuredUserManagerServiceFacade;
import pl.edu.sybeto.yadda.desklight.ui.action.AbstractRefreshableAction;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContextAwareObject;
import pl.edu.sybeto.yadda.desklight.ui.context.OperationAccessibilityVerifier;
import pl.edu.sybeto.yadda.desklight.ui.context.SecurityManagementContext;
import pl.edu.sybeto.yadda.desklight.ui.context.SecurityManagementContext2;
import pl.edu.sybeto.yadda.desklight.ui.context.security.SecurityManagerEvent;
import pl.edu.sybeto.yadda.desklight.ui.errormanagement.DeskLightError;
import pl.edu.sybeto.yadda.desklight.ui.user.LoginUtilities;
import pl.edu.sybeto.yadda.desklight.ui.user.management3.SecurityDatabaseEditorFrame;
import pl.edu.sybeto.yadda.desklight.ui.user.management3.simple.SimpleUserCatalogEditorDialog;
import pl.edu.sybeto.yadda.desklight.ui.util.IconManager;
import pl.edu.sybeto.yadda.desklight.ui.util.Refreshable;
import pl.edu.sybeto.yadda.desklight.ui.util.RefreshableList;

/**
 * Programowe reprezentacje akcji związanych z bezpieczeństwem i pomocnicze metody
 * odnoszące się do tych akcji.
 *
 */
public class SecurityUtilities extends ComponentContextAwareObject implements SecurityActionNames, Refreshable {

	// logger
	Logger log = LoggerFactory.getLogger(SecurityUtilities.class);
	
	/**
	 * Supplies every action label and dialog text; getString throws MissingResourceException when
	 * a key is absent.
	 */
	private ResourceBundle mainBundle = ResourceBundle.getBundle("pl/edu/sybeto/yadda/desklight/desklight_strings"); 

	/**
	 * Passed to LoginUtilities.login as its tries argument.
	 */
	private static final int LOGIN_TRIES = 3;
	
	
	/**
	 * Holds only the actions that implement Refreshable; filled once in buildActions.
	 */
	RefreshableList refreshables = new RefreshableList();
	
	/**
	 * Hashtable rejects null keys and values; the keys are the literal names put in buildActions.
	 */
	Map<String, Action> actions = new Hashtable<String, Action>();
	
	/**
	 * New-version editor frame; it also serves as owner of the simple editor dialog.
	 */
	private SecurityDatabaseEditorFrame securityEditorFrame = null;
	/**
	 * Old-version editor frame, used when the service offers the older management context.
	 */
	private pl.edu.sybeto.yadda.desklight.ui.user.management.SecurityDatabaseEditorFrame securityEditorFrameOld = null;

	/**
	 * Field initializers, including mainBundle, run before this body, so the action constructors
	 * can already read their labels.
	 */
	public SecurityUtilities() {
		buildActions();
		securityEditorFrame = new SecurityDatabaseEditorFrame();
		securityEditorFrameOld = new pl.edu.sybeto.yadda.desklight.ui.user.management.SecurityDatabaseEditorFrame();
	}
	
	
	/**
	 * Returns null for any name not registered in buildActions.
	 */
	public Action getAction(String name) {
		return actions.get(name);
	}
	
	private void buildActions() {
		actions.put("LOGIN", new LoginAction());
		actions.put("LOGOUT", new LogoutAction());
		actions.put("EDIT_USERS", new EditUsersAction());
		actions.put("EDIT_USERS_SIMPLE", new SimpleEditUsersAction());
		actions.put("CHANGE_PASSWORD", new ChangePasswordAction());
		
		// Runs after all puts, so each Refreshable action is collected exactly once.
		for(Action a : actions.values()) {
			if(a instanceof Refreshable) {
				refreshables.add((Refreshable)a);
			}
		}
	}
	
	/**
	 * Sprawdza, czy obsługa bezpieczeństwa jest włączona w używanym serwisie.
	 * @return	czy obsługa bezpieczeństwa jest włączona
	 */
	private boolean isSecurityEnabled() {
		// Stays false when there is no component context or no security context.
		boolean res = false;
		if(getComponentContext()!=null) {
			SecurityContext sc = getComponentContext()
				.getServiceContext()
				.getSecurityContext();
			if(sc!=null) {
				res = sc.isEnabled();
			} 
		}
		return res;
	}
	
	/**
	 * Sprawdza, czy użytkownik jest zalogowany.
	 * @return czy użytkownik jest zalogowany
	 */
	private boolean isLoggedIn() {
		boolean res = false;
		// The enabled check also guarantees that sc is non-null here.
		if(isSecurityEnabled()) {
			SecurityContext sc = getComponentContext()
					.getServiceContext()
					.getSecurityContext();
			res = sc.isLoggedIn();
		} 
		return res;
	}
	
	
	@Override
	public void afterComponentContextSet(
			ComponentContext oldContext, ComponentContext newContext) {
		// Unregisters from the old monitor before switching, so only the current context's monitor
		// refreshes this object.
		if(oldContext!=null) {
			oldContext.getProgramContext().getGlobalMonitorThread().removeRefreshable(this);
		}
		super.afterComponentContextSet(oldContext, newContext);
		if(newContext!=null) {
			newContext.getProgramContext().getGlobalMonitorThread().addRefreshable(this);
		}
	}

	
	/**
	 * Forwards to every collected action, which recomputes its enabled state.
	 */
	public void refresh() {
		refreshables.refresh();
	}
	
	
	private class EditUsersAction extends AbstractRefreshableAction {
		public EditUsersAction() {
			super(mainBundle.getString("Edit_users_database"), IconManager.getIconOrDummy("user.png",16,16));
		}
	
		public void actionPerformed(ActionEvent e) {
			// Permission is checked again at click time; if it no longer holds, the action
			// disables itself and opens nothing.
			if(!shallBeEnabled()) {
				refresh();
				return;
			}
			
			SecurityContext sc = getComponentContext()
				.getServiceContext()
				.getSecurityContext();
			if(sc!=null) {
				log.debug("Will open user management frame...");
				//first try with the old version
				if(sc.getSecurityManagementContext() != null) {
					securityEditorFrameOld.setSecurityManagementContext(sc.getSecurityManagementContext());
					log.debug("Opening old version of user management frame");
					frameUp(securityEditorFrameOld, getComponentContext().getFrame());
				} 
				//else try with new version 
				else if( sc.getSecurityManagementContext2() != null ) {
					securityEditorFrame.setSecurityManagementContext2(sc
							.getSecurityManagementContext2());
					// Only the new frame is given the component context.
					securityEditorFrame.setComponentContext(componentContext);
					frameUp(securityEditorFrame, getComponentContext().getFrame());
					log.info("Opening NEW version of user management frame");
				}
			}
		}
		
		@Override
		public void refresh() {
			setEnabled(shallBeEnabled());
		}

		/**
		 * Separate from refresh, so actionPerformed can test permission without changing the
		 * enabled flag first.
		 */
		private boolean shallBeEnabled() {
			boolean res = false;
			if(getComponentContext()!=null
					&& getComponentContext().getServiceContext().getSecurityContext()!=null) {
				// Without a security context the action stays disabled.
				// The choice of permission check depends on which management context the service
				// offers.
				if( getComponentContext()
					.getServiceContext()
					.getSecurityContext()
					.getSecurityManagementContext2()!=null) {
					res = OperationAccessibilityVerifier.canUseExtendedUserEditor(getComponentContext());
				} else {
					res = OperationAccessibilityVerifier.canEditUsers(getComponentContext());
				}
			}
			return res;
		}
	}
	
	
	private class SimpleEditUsersAction extends AbstractRefreshableAction {

		public SimpleEditUsersAction() {
			super(mainBundle.getString("SimpleUserCatalogEditor.ActionName"), IconManager.getIconOrDummy("user.png",16,16));
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {
			if(!shallBeEnabled()) {
				refresh();
				return;
			}
					
			SecurityContext sc = getComponentContext()
				.getServiceContext()
				.getSecurityContext();
			
			if(sc!=null) {
				log.info("Opening simple version of user management dialog");
				// A new dialog is built on every click, owned by the shared new-version editor
				// frame.
				SimpleUserCatalogEditorDialog simpleUCDialog = new SimpleUserCatalogEditorDialog(securityEditorFrame, enabled);
				simpleUCDialog.setSecurityManagementContext2(sc.getSecurityManagementContext2());
				simpleUCDialog.setComponentContext(componentContext);
				simpleUCDialog.setLocationRelativeTo(getComponentContext().getFrame());
				simpleUCDialog.setVisible(true);
			}
		}
		
		@Override
		public void refresh() {
			setEnabled(shallBeEnabled());
		}

		/**
		 * Enabled only when the newer management context exists and canEditUsers allows it; with
		 * only the old context it stays disabled.
		 */
		private boolean shallBeEnabled() {
			boolean res = false;
			if(getComponentContext()!=null
					&& getComponentContext().getServiceContext().getSecurityContext()!=null) {
				if( getComponentContext()
					.getServiceContext()
					.getSecurityContext()
					.getSecurityManagementContext2()!=null) {
					res = OperationAccessibilityVerifier.canEditUsers(getComponentContext());
				} 
			}
			return res;
		}
		
	}
	
	private class LoginAction extends AbstractRefreshableAction {
		public LoginAction() {
			super(mainBundle.getString("Login_menu_text"), IconManager.getIconOrDummy("login.png",16,16));
		}
	
		public void actionPerformed(ActionEvent e) {
			try {
				boolean loggedIn = LoginUtilities.login(
					getComponentContext().getFrame(), 
					getComponentContext().getServiceContext().getSecurityContext(),
					LOGIN_TRIES);
				// A false result only shows an error dialog; this action takes no further step.
				if(!loggedIn) {
					//could not login
					JOptionPane.showMessageDialog(
						getComponentContext().getFrame(), 
						mainBundle.getString("Login_failed_repository_will_be_disconnected_dialog.text"), 
						mainBundle.getString("Repository_initialization_error_dialog.title"), 
						JOptionPane.ERROR_MESSAGE);
				}
			} catch (RepositoryException re) {
				// Connection problems go to the error manager instead of a dialog.
				getComponentContext().getErrorManager().noteError(new DeskLightError(
						"Failed to connect to login service",
						"It seems that there is a problem with repository or network connection. Try again later, or contact your repository administrator.",
						re
					));
			}
		}

		@Override
		public void refresh() {
			// Offered only while security is on and nobody is logged in.
			setEnabled(isSecurityEnabled() && !isLoggedIn());
		}
	}
	
	private class ChangePasswordAction extends AbstractRefreshableAction
	{
		public ChangePasswordAction() {
			super(mainBundle.getString("ChangePassword.ActionName"));
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			//get login and security context
			SecurityContext securityContext = getComponentContext().getServiceContext().getSecurityContext();
			// The same login is used both to verify the old password and to set the new one.
			String login = securityContext.getUserLogin();
			
			//1st step: ask for old password
			JLabel currentPasswordLabel = new JLabel(mainBundle.getString("ChangePassword.EnterYourPassword"));
			final JPasswordField currentPasswordField = new JPasswordField();
			JOptionPane currentPasswordOptionPane = new JOptionPane(new Object[] { currentPasswordLabel, currentPasswordField }, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
			JDialog currentPasswordDialog = currentPasswordOptionPane.createDialog(mainBundle.getString("ChangePassword.Step1"));
			// Focus is requested through invokeLater after the window is shown, so the password
			// field rather than a button gets the caret.
			currentPasswordDialog.addComponentListener(new ComponentAdapter() {
			    public void componentShown( ComponentEvent e ){
			        SwingUtilities.invokeLater(new Runnable() {
			            public void run() {
			            	currentPasswordField.requestFocusInWindow();
			            }
			        });
			    }
			});
			// createDialog gives a modal dialog, so this blocks until the user closes it, and
			// getValue then holds the chosen option.
			currentPasswordDialog.setVisible(true);
			Integer result = (Integer) currentPasswordOptionPane.getValue();
			currentPasswordDialog.dispose();

			// result is null when the dialog was closed without choosing an option
			if (result != null && result == JOptionPane.OK_OPTION)
			{
				char[] oldPassword = currentPasswordField.getPassword();
				// The old password is verified before the second dialog opens; a mismatch shows a
				// warning and ends the action.
				boolean passwordVerified = securityContext.checkPassword(login, new String(oldPassword));

				if (!passwordVerified)
				{
					JOptionPane.showMessageDialog(
							getComponentContext().getFrame(),
							mainBundle.getString("ChangePassword.WrongPassword"),
							mainBundle.getString("Error.dialog_title"),
							JOptionPane.WARNING_MESSAGE);
					return;
				}

				//2nd step: ask for new password
				JLabel newPasswordLabel1 = new JLabel(mainBundle.getString("ChangePassword.NewPassword1"));
				final JPasswordField newPasswordField1 = new JPasswordField();
				JLabel newPasswordLabel2 = new JLabel(mainBundle.getString("ChangePassword.NewPassword2"));
				final JPasswordField newPasswordField2 = new JPasswordField();
				final JOptionPane newPasswordOptionPane = new JOptionPane(new Object[] { newPasswordLabel1, newPasswordField1, newPasswordLabel2, newPasswordField2 }, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
				
				final List<JButton> buttons = new ArrayList<JButton>();
				// Collects the pane's OK buttons and disables them so the dialog can't be
				// confirmed while the fields are empty.
				loadButtons(newPasswordOptionPane, buttons);
				if (buttons!=null)
				{
					for (JButton button : buttons)
					{
						button.setEnabled(false);
					}
				}
				
				// One listener serves both fields and re-evaluates on every insert, remove or
				// attribute change.
				DocumentListener dl = new DocumentListener()
				{
					public void insertUpdate(DocumentEvent e)
					{
						checkPass();
					}
					public void removeUpdate(DocumentEvent e)
					{
						checkPass();
					}
					public void changedUpdate(DocumentEvent e)
					{
						checkPass();
					}
					private void checkPass()
					{
						// OK is enabled only when both fields are non-empty and equal, e.g.
						// "abc"/"abc" enables it, while "abc"/"ab" or ""/"" disables it.
						if (newPasswordField1.getPassword().length==0 
								|| newPasswordField2.getPassword().length==0)
						{
							disableOkButton();
						}
						else
						{
							String p1 = new String(newPasswordField1.getPassword());
							String p2 = new String(newPasswordField2.getPassword());
							if (p1.equals(p2))
							{
								enableOkButton();
							}
							else
							{
								disableOkButton();
							}
						}
					}
					private void disableOkButton()
					{
						for (JButton button : buttons)
						{
							button.setEnabled(false);
						}
					}
					private void enableOkButton()
					{
						for (JButton button : buttons)
						{
							button.setEnabled(true);
						}
					}
				};
				// Registering on both documents means an edit in either field re-runs the check.
				newPasswordField1.getDocument().addDocumentListener(dl);
				newPasswordField2.getDocument().addDocumentListener(dl);
				JDialog newPasswordDialog = newPasswordOptionPane.createDialog(mainBundle.getString("ChangePassword.Step2"));
				newPasswordDialog.addComponentListener(new ComponentAdapter() {
				    public void componentShown( ComponentEvent e ){
				        SwingUtilities.invokeLater(new Runnable() {
				            public void run() {
				            	newPasswordField1.requestFocusInWindow();
				            }
				        });
				    }
				});
				newPasswordDialog.setVisible(true);
				Integer result2 = (Integer) newPasswordOptionPane.getValue();
				newPasswordDialog.dispose();

				// Both checks are repeated here on the final field contents, independent of the OK
				// button state.
				if (result2 != null && result2 == JOptionPane.OK_OPTION)
				{
					String newPassword1 = new String(newPasswordField1.getPassword());
					String newPassword2 = new String(newPasswordField2.getPassword());

					if (!newPassword1.equals(newPassword2))
					{
						JOptionPane.showMessageDialog(
								getComponentContext().getFrame(),
								mainBundle.getString("ChangePassword.PasswordsDontMatch"),
								mainBundle.getString("Error.dialog_title"),
								JOptionPane.WARNING_MESSAGE);
						return;
					}
					else if(newPassword1.isEmpty()) {
						JOptionPane.showMessageDialog(
								getComponentContext().getFrame(), 
								mainBundle.getString("ChangePassword.PasswordsEmpty"), 
								mainBundle.getString("Error.dialog_title"), 
								JOptionPane.WARNING_MESSAGE);
						return;
					}
					
					//use new or old version of user editor
					if(securityContext.getSecurityManagementContext2() != null) {
						try 
						{
							SecurityManagementContext2 securityManagementContext2 = 
								securityContext.getSecurityManagementContext2();
							// Any exception from the editor is logged and shown as a generic error
							// dialog.
							securityManagementContext2.getUserEditor().changePassword(login, newPassword1);
							
							showSuccessDialog();
						} 
						catch (Exception ex)
						{
							log.error("Exception when changing user password:", ex);
							showErrorDialog();
						}
					} else if(securityContext.getSecurityManagementContext() != null){
						try
						{
							SecurityManagementContext securityManagementContext = 
								securityContext.getSecurityManagementContext();
							// A service of another type throws ClassCastException, which the catch
							// below turns into an error dialog.
							SecuredUserManagerServiceFacade userManagerService = (SecuredUserManagerServiceFacade)securityManagementContext.
								getUserManagementService();
					
							// The user is loaded before the update so the change event can carry
							// its external id and object.
							User user = userManagerService.loadUserByLogin(login);
							userManagerService.updatePassword(login, newPassword1);
							// An ALTERED event for the user lets management-context listeners
							// react to the change.
							securityManagementContext.fireEvent(new SecurityManagerEvent(SecurityManagerEvent.Type.ALTERED,
									SecurityManagerEvent.SubjectType.USER, user.getExtId(), user));
							showSuccessDialog();
						} catch (Exception ex) {
							log.error("Exception when changing user password:", ex);
							showErrorDialog();
						}
					}
					else {
						// With neither management context available the password can't be changed,
						// so only the error dialog is shown.
						showErrorDialog();
					}	
					
				}
			}
		}

		@Override
		public void refresh()
		{
			// Offered only while security is on and a user is logged in.
			setEnabled(isSecurityEnabled() && isLoggedIn());
		}
		
		/**
		 * Walks the component tree recursively, collecting JButtons whose action command is "OK";
		 * a button without an explicit command reports its text, and buttons are not searched
		 * further. If nothing matches, the list stays empty and the OK button is never toggled.
		 */
		private void loadButtons(JComponent comp, List<JButton> buttons)
		{
			if (comp==null)
			{
				return;
			}
			for (Component c : comp.getComponents())
			{
				if (c instanceof JButton)
				{
					if (((JButton)c).getActionCommand().equals("OK"))
					{
						buttons.add((JButton)c);
					}
				}
				else if (c instanceof JComponent)
				{
					loadButtons((JComponent)c, buttons);
				}
			}
		}
		
		/**
		 * Generic failure message shared by all failed change paths.
		 */
		private void showErrorDialog()
		{
			JOptionPane.showMessageDialog(
					getComponentContext().getFrame(), 
					mainBundle.getString("ChangePassword.Error"), 
					mainBundle.getString("Error.dialog_title"), 
					JOptionPane.ERROR_MESSAGE);
		}
		
		/**
		 * Shown after either management context accepts the new password.
		 */
		private void showSuccessDialog()
		{
			JOptionPane.showMessageDialog(
					getComponentContext().getFrame(), 
					mainBundle.getString("ChangePassword.Success"), 
					mainBundle.getString("Success.dialog_title"), 
					JOptionPane.INFORMATION_MESSAGE);
		}

	}
	
	private class LogoutAction extends AbstractRefreshableAction {
		public LogoutAction() {
			super(mainBundle.getString("Logout_menu_text"), IconManager.getIconOrDummy("logout.png",16,16));
		}

		public void actionPerformed(ActionEvent e) {
			// Logout is delegated entirely to the program context.
			getComponentContext().getProgramContext().logout();
			
		}

		@Override
		public void refresh() {
			// Same rule as ChangePasswordAction: only while logged in with security on.
			setEnabled(isSecurityEnabled() && isLoggedIn());
		}
	}
	
	
	/**
	 * The first call shows the frame centred on the parent; later calls on a visible frame only
	 * raise it, keeping its position.
	 */
	private void frameUp(JFrame frame, JFrame parent) {
		if (!frame.isVisible()) {
			frame.setLocationRelativeTo(parent);
			frame.setVisible(true);
		} else {
			frame.toFront();
		}
	}

}

/*
 * Answers whether the current session may read, edit, approve or administer repository content in
 * the desktop client. Many checks start with repoAnyAccessible, which needs a ready ServiceContext
 * and, if security is enabled, a logged-in user. Where needsCheckAccess holds, the check then asks
 * the SecurityContext's AccessValidator or role list; otherwise it grants access. ComponentContext
 * overloads unwrap the ServiceContext. Element checks load the object with its metadata to derive
 * its levels and the ancestor ids of each hierarchy, then ask haveAccessToObject level by level.
 */
package pl.edu.sybeto.yadda.desklight.ui.context;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.ElementLevel;
import pl.edu.sybeto.model.bwmeta.desklight.utils.HierarchyLevelIdSupport;
import pl.edu.sybeto.yadda.client.model.Ancestor;
import pl.edu.sybeto.yadda.client.model.Ancestors;
import pl.edu.sybeto.yadda.desklight.model.util.ObjectWithMeta;
import pl.edu.sybeto.yadda.desklight.services.ObjectNotFoundException;
import pl.edu.sybeto.yadda.desklight.services.RepositoryException;
import pl.edu.sybeto.yadda.desklight.services.security.AccessValidator;
import pl.edu.sybeto.yadda.desklight.services.security.SecurityContext;
import pl.edu.sybeto.yadda.desklight.ui.publishingprocess.RedactorsUtils;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.keyword.facade.IKeywordFacade;

/**
 * Class used to verify if user is authorized to perform different operations
 * 
 */
public class OperationAccessibilityVerifier {

	private static final Logger log = LoggerFactory.getLogger(OperationAccessibilityVerifier.class);
	
	/**
	 * When held, this role makes canUseKeywordsEditor return false.
	 */
	private static final String ROLE_UI_KEYWORDS_RESTRICTED = "ui:keywords:restricted";
	/**
	 * Required by canUseExtendedUserEditor, on top of canEditUsers, unless developer mode is on.
	 */
	private static final String ROLE_UI_EXTENDED_UC_EDITOR = "ui:user_db:super_editor";

	/**
	 * The two stats roles are checked separately, so holding the all-institutions role does not
	 * satisfy canGenerateStatsOwnInstitution, and the reverse also holds.
	 */
	private static final String ROLE_STATS_GENERATOR_ALL = "ui:stats:all";
	private static final String ROLE_STATS_GENERATOR_OWN_INSTITUTION = "ui:stats:own_institution";

	/**
	 * Base gate used by many checks. A null or not-ready context gives false. With security
	 * enabled the result is the login state; with security disabled any ready context passes.
	 */
	public static boolean repoAnyAccessible(ServiceContext context) {
		boolean res = false;
		if (context != null && context.isReady()) {
			if (context.getSecurityContext().isEnabled()) {
				res = context.getSecurityContext().isLoggedIn();
			} else {
				res = true;
			}
		}

		return res;
	}

	/**
	 * A null component context yields false before any service is touched.
	 */
	public static boolean repoAnyAccessible(ComponentContext context) {
		return context != null && repoAnyAccessible(context.getServiceContext());
	}

	/**
	 * Coarse write check. It passes when security is disabled; otherwise it needs the
	 * editor/writeSome permission, which is asked separately from the full editor/write one.
	 */
	public static boolean repoAnyWritable(ServiceContext sc) {
		boolean res = false;
		if (repoAnyAccessible(sc)) {
			if (needsCheckAccess(sc)) {
				res = sc.getSecurityContext().getAccessValidator().haveAccess("editor", "writeSome");
			} else {
				res = true;
			}
		}

		return res;
	}

	/**
	 * Permission checks apply only when both the service context and its security context exist
	 * and security is enabled. Otherwise callers grant access once repoAnyAccessible has passed.
	 */
	protected static boolean needsCheckAccess(ServiceContext sc) {
		return sc != null && sc.getSecurityContext() != null && sc.getSecurityContext().isEnabled();
	}

	/**
	 * Unlike most checks, a repository with security disabled yields false here. User editing
	 * needs security enabled and at least one of the two security management contexts before
	 * userManager/write is asked.
	 */
	public static boolean canEditUsers(ServiceContext context) {
		boolean res = false;
		if (repoAnyAccessible(context)) {
			SecurityContext sc = context.getSecurityContext();
			if (sc.isEnabled() && (sc.getSecurityManagementContext2() != null || sc.getSecurityManagementContext() != null)) {

				res = sc.getAccessValidator().haveAccess("userManager", "write");
			}
		}
		return res;
	}

	public static boolean canEditUsers(ComponentContext context) {
		boolean res = false;
		if (context != null) {
			res = canEditUsers(context.getServiceContext());
		}

		return res;
	}

	/**
	 * Passes null levels, so the element's own levels are read from its loaded metadata.
	 */
	public static boolean canEditElement(ComponentContext context, String elementId) {
		return canEditElementAtLevels(context, null, elementId);
	}

	public static boolean canEditElementAtLevels(ServiceContext context, String[] levels, String elementId) {
		return checkAccessToElementOrChildren(context, levels, elementId, true);
	}

	public static boolean canEditElementAtLevels(ComponentContext cc, String[] levels, String elementId) {
		return (cc != null) && canEditElementAtLevels(cc.getServiceContext(), levels, elementId);
	}

	/**
	 * Sends the given levels with includeElementId false, so the validator gets no target object
	 * id. The parent is still loaded so that its ancestors are passed along.
	 */
	public static boolean canAddSubelementsTo(ComponentContext componentContext, String[] elementLevels, String parentExtId) {
		return checkAccessToElementOrChildren(componentContext.getServiceContext(), elementLevels, parentExtId, false);
	}

	/**
	 * With security enabled, this loads the element if an id is given and takes its levels when
	 * none are passed. It then needs write access for every level outside the license hierarchy,
	 * and one denial ends the loop with false. If there are no levels and no loadable Element, the
	 * result is false. Example: with levels {A, B} where A maps to the license hierarchy, only B
	 * is asked, so the result equals B's answer.
	 */
	private static boolean checkAccessToElementOrChildren(ServiceContext context, String[] levels, String elementId,
			boolean includeElementId) {
		boolean res = false;
		if (repoAnyAccessible(context)) {
			if (needsCheckAccess(context)) {
				boolean ok = false;
				AccessValidator ac = context.getSecurityContext().getAccessValidator();

				// A load failure is only logged and leaves objectWithMeta null, so the check goes
				// on with the passed levels and no ancestors.
				ObjectWithMeta objectWithMeta = null;
				if (elementId != null) {
					try {
						objectWithMeta = context.getCatalog().loadObjectWithMeta(elementId);
					} catch (ObjectNotFoundException ex) {
						// when removing objects hierarchy is reloaded - for
						// removed object error is shown - it should be
						log.error("Object: {} not found", elementId);
					} catch (RepositoryException ex) {
						log.error("Exception when trying to load object: {}", elementId);
					}
				}

				// Levels are derived only when the caller passes null. An explicit empty array
				// skips derivation, and since the loop has nothing to deny, the result is true.
				if (levels == null && objectWithMeta != null && objectWithMeta.getObject() instanceof Element) {
					Element object = (Element) objectWithMeta.getObject();
					List<String> levs = new ArrayList<String>();
					for (ElementLevel el : object.getLevels()) {
						levs.add(el.getLevelExtId());
					}

					levels = levs.toArray(new String[levs.size()]);
				}

				if (levels != null) {
					ok = true;
					for (String level : levels) {
						String hierarchyId = HierarchyLevelIdSupport.getHierarchyForLevel(level);
						// Levels of the license hierarchy are skipped, so they never cause a
						// denial.
						if (!"bwmeta1.hierarchy-class.hierarchy_License".equals(hierarchyId)) {

							String[] ancestorsArray = null;
							if(objectWithMeta!=null){
								List<Ancestor> ancestorsForHierarchy = null;
								// Ancestors are taken from this metadata entry, filtered to the
								// current level's hierarchy. If the entry is missing, has no
								// hierarchies, or has none for this hierarchy, ancestorsArray
								// stays null rather than empty.
								Ancestors ancestors = (Ancestors) objectWithMeta.getMeta().get("ELEMENT_ANCESTORS_V3");
								if (ancestors != null && !ancestors.getHierarchies().isEmpty()) {
									ancestorsForHierarchy = ancestors.getAncestorsOfHierarchy(hierarchyId);
								}

								List<String> ancestorsIds = new ArrayList<>();
								if (ancestorsForHierarchy != null) {
									for (Ancestor ancestor : ancestorsForHierarchy) {
										ancestorsIds.add(ancestor.getExtid());
									}
								}
								if (!ancestorsIds.isEmpty()) {
									ancestorsArray = ancestorsIds.toArray(new String[0]);
								}
							}

							// For sub-element creation the validator receives only the level and
							// the ancestors, not the parent id.
							if (!includeElementId) {
								elementId = null;
							}

							// Asks for editor/write on object type ELEMENT, giving the hierarchy,
							// the level, the optional element id and the ancestor ids.
							if (!ac.haveAccessToObject("editor", "write", "ELEMENT", hierarchyId,
									level, elementId, ancestorsArray)) {
								ok = false;
								break;
							}
						}
					}
				}

				res = ok;
			} else {
				res = true;
			}
		}

		log.trace("canEditElementAtLevels, extid={}, result={}", elementId, res);
		return res;
	}

	public static boolean canEditAllElements(ComponentContext context) {
		return canEditAllElements(context.getServiceContext());
	}

	/**
	 * Needs general editor/write after the base gate. Unlike canEditClassification, it goes to the
	 * validator without a needsCheckAccess branch.
	 */
	public static boolean canEditAllElements(ServiceContext context) {
		boolean res = false;
		if (repoAnyAccessible(context)) {
			res = context.getSecurityContext().getAccessValidator().haveAccess("editor", "write");
		}

		return res;
	}

	/**
	 * Asks about object type CATEGORY_CLASS with no hierarchy, level, id or ancestors, so the
	 * answer covers classification as a whole.
	 */
	public static boolean canEditClassification(ServiceContext context) {
		boolean res = false;
		if (repoAnyAccessible(context)) {

			if (needsCheckAccess(context)) {
				res = context.getSecurityContext().getAccessValidator().haveAccessToObject("editor", "write", "CATEGORY_CLASS", null,
						null, null, null);
			} else {
				res = true;
			}
		}

		return res;
	}

	public static boolean canEditClassification(ComponentContext context) {
		return context != null && canEditClassification(context.getServiceContext());
	}

	/**
	 * Same pattern as the classification check, but for object type INSTITUTION.
	 */
	public static boolean canEditInstiution(ServiceContext context) {
		boolean res = false;
		if (repoAnyAccessible(context)) {
			if (needsCheckAccess(context)) {
				res = context.getSecurityContext().getAccessValidator().haveAccessToObject("editor", "write", "INSTITUTION", null, null,
						null, null);
			} else {
				res = true;
			}
		}

		return res;
	}

	public static boolean canEditInstiution(ComponentContext context) {
		return context != null && canEditInstiution(context.getServiceContext());
	}

	/**
	 * Uses the same gate and the same editor/write permission as canEditAllElements, so the two
	 * answers coincide.
	 */
	public static boolean canApproveAllObjects(ServiceContext context) {
		boolean res = false;
		if (repoAnyAccessible(context)) {
			res = context.getSecurityContext().getAccessValidator().haveAccess("editor", "write");
		}

		return res;
	}

	public static boolean canApproveAllObjects(ComponentContext context) {
		return context != null && canApproveAllObjects(context.getServiceContext());
	}

	/**
	 * Users who lack editor/write still get the panel through the metadata_repository:approver
	 * role.
	 */
	public static boolean canUseCorrectorsPanel(ComponentContext context) {
		return canApproveAllObjects(context) || context.getServiceContext().getSecurityContext().hasRole("metadata_repository:approver");
	}

	/**
	 * Verifies if RecordHistory window can be shown
	 * 
	 * @param context
	 * @return true if RecordHistory can be shown
	 */
	public static boolean canViewRecordHistory(ComponentContext context) {
		//eventually show only for approvers
		if(context.getProgramContext().getPreferences().isRestrictedRecordHistoryVisibility()){
			// When the preference restricts visibility, only users who pass canApproveAllObjects
			// see the history.
			return canApproveAllObjects(context);
		}
		return true;
	}
	
	/**
	 * Read access needs nothing beyond the base gate.
	 */
	public static boolean canReadArchive(ServiceContext sc) {
		return repoAnyAccessible(sc);
	}

	public static boolean canReadArchive(ComponentContext sc) {
		return sc != null && canReadArchive(sc.getServiceContext());
	}

	/**
	 * The keyword facade must exist and report itself writable before any permission is asked.
	 * With security disabled, a writable facade alone is enough.
	 */
	public static boolean canEditKeywords(ServiceContext context) {
		boolean res = false;
		if (repoAnyAccessible(context)) {
			IKeywordFacade kds = context.getKeywordFacade();
			res = kds != null && kds.isWritable();
			if (res) {
				if (needsCheckAccess(context)) {
					res = context.getSecurityContext().getAccessValidator().haveAccess("keyword", "write");
				}
			}

		}

		return res;
	}

	/**
	 * Applies the same facade test and the same keyword/write permission as canEditKeywords.
	 */
	public static boolean canEditKeywordsCollections(ServiceContext context) {
		boolean res = false;
		if (repoAnyAccessible(context)) {
			IKeywordFacade kds = context.getKeywordFacade();
			res = kds != null && kds.isWritable();
			if (res) {
				if (needsCheckAccess(context)) {
					res = context.getSecurityContext().getAccessValidator().haveAccess("keyword", "write");
				}
			}

		}

		return res;
	}

	public static boolean canEditKeywords(ComponentContext context) {
		return context != null && canEditKeywords(context.getServiceContext());
	}

	/**
	 * Keeps each valid sublevel under levelId for which the user may create children of elementId,
	 * testing one sublevel at a time. For example, valid sublevels [x, y] with only y permitted
	 * give [y]. The list is empty when the repository is not accessible.
	 */
	public static List<String> getEditableSublevels(String levelId, String elementId, ComponentContext context) {
		List<String> res = new ArrayList<>();
		if (repoAnyAccessible(context)) {
			List<String> valid = context.getProgramContext().getSubelementLevelSupport().getValidSublevelList(levelId);
			for (String l : valid) {
				if (checkAccessToElementOrChildren(context.getServiceContext(), new String[] { l }, elementId, false))
					res.add(l);
			}
		}

		return res;
	}

	public static boolean canUseKeywordsEditor(ComponentContext myContext) {
		return canUseKeywordsEditor(myContext.getServiceContext());
	}

	/**
	 * Access is denied only when the restricting role is present; a null security context allows
	 * the editor.
	 */
	public static boolean canUseKeywordsEditor(ServiceContext serviceContext) {
		if (serviceContext.getSecurityContext() != null && serviceContext.getSecurityContext().hasRole(ROLE_UI_KEYWORDS_RESTRICTED)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * True if any of the four supervised editor role variants is held; a null security context
	 * gives false.
	 */
	public static boolean isSupervisedEditor(ComponentContext myContext) {
		boolean ret = false;
		if (myContext.getServiceContext().getSecurityContext() != null
				&& (myContext.getServiceContext().getSecurityContext().hasRole("metadata_repository:supervised_editor")
						|| myContext.getServiceContext().getSecurityContext().hasRole("metadata_repository:supervised_editor:1")
						|| myContext.getServiceContext().getSecurityContext().hasRole("metadata_repository:supervised_editor:2")
						|| myContext.getServiceContext().getSecurityContext().hasRole("metadata_repository:supervised_editor:3"))) {
			ret = true;
		}
		return ret;
	}

	/**
	 * returns true if user can use advanced user database or when development
	 * mode is on
	 * 
	 * @param context
	 * @return true if the extended user editor can be used
	 */
	public static boolean canUseExtendedUserEditor(ComponentContext context) {
		boolean res = false;

		// canEditUsers is checked first even in developer mode, so developer mode waives only the
		// role, not user management access.
		if (context != null && canEditUsers(context.getServiceContext())) {
			if (context.getServiceContext().getSecurityContext().hasRole(ROLE_UI_EXTENDED_UC_EDITOR)
					|| context.getProgramContext().isDeveloperModeOn()) {
				res = true;
			}
		}

		return res;
	}

	/**
	 * Pure role check, with no readiness or login gate; canGenerateStatsOwnInstitution follows the
	 * same pattern.
	 */
	public static boolean canGenerateStatsAll(ComponentContext context) {
    	boolean res = false;
    	if(context!=null && context.getServiceContext().getSecurityContext().hasRole(ROLE_STATS_GENERATOR_ALL)){
    		res = true;
    	}
        return res;
	}
	
	public static boolean canGenerateStatsOwnInstitution(ComponentContext context) {
        boolean res = false;
        if(context!=null && context.getServiceContext().getSecurityContext().hasRole(ROLE_STATS_GENERATOR_OWN_INSTITUTION)){
            res = true;
        }
	    return res;
	}
	
	/**
     * Checks if logged user can approve an object. 
     * Used to edit object that should be corrected.
     * 
     * @param id
     * @param cc
     * @return true if the user's level is above the object's confirmation level
     */
    public static boolean canApproveThis(String id, ComponentContext cc) {
        boolean can = false;
        if(cc!=null){
            // The user level is read before the object is loaded and is compared with every
            // confirmation tag found.
            int userLvl = RedactorsUtils.getUserLvl(cc.getServiceContext().getSecurityContext());
            try {
                ObjectWithMeta om = cc.getServiceContext().getCatalog().loadObjectWithMeta(id);
                String ltag = "STATE:CONFIRMATION_LVL:";
                // The loop does not stop at the first match, so any tag with a lower level grants
                // access. For example, tag STATE:CONFIRMATION_LVL:2 with user level 3 gives true,
                // and with user level 2 gives false.
                for(String tag:om.getTags()){
                    if(tag.startsWith(ltag)){
                        // Splitting on the prefix leaves an empty first part, so the number sits
                        // at index 1. A non-numeric suffix throws NumberFormatException, which
                        // this catch does not handle.
                        if(userLvl>Integer.parseInt(tag.split(ltag)[1])){
                            can = true;
                        }
                    }
                }
            } catch (ServiceException ex) {
                // Service failures are reported to the component's error manager and leave the
                // answer false.
                if(cc!=null){
                    cc.getErrorManager().noteError(ex);
                }
            }
        }
        return can;
    }

    /**
     * Checks if logged user has superior role (approver level) and object is
     * returned (ie. has tags: STATE:RETURNED_TO).
     *
     * @param extId
     * @param componentContext
     * @return true if the returned object can be unrejected by the user
     */
    public static boolean canUnrejectThis(String extId, ComponentContext componentContext) {
        // Qualifies only when the object loads and has at least one STATE:RETURNED_TO: tag, and
        // the user level equals the constant below.
        boolean can = false;
        if (componentContext != null) {
            try {
                ObjectWithMeta om = componentContext.getServiceContext().getCatalog().loadObjectWithMeta(extId);
                boolean isReturned = false;
                String returnTag = "STATE:RETURNED_TO:";
                for (String tag : om.getTags()) {
                    if (tag.startsWith(returnTag)) {
                        isReturned = true;
                        break;
                    }
                }
                if (isReturned) {
                    // The user level is looked up only after a returned tag has been found.
                    int userLvl = RedactorsUtils.getUserLvl(componentContext.getServiceContext().getSecurityContext());
                    // approver level
                    if (userLvl == 4) {
                        can = true;
                    }
                }
            } catch (ServiceException ex) {
                if (componentContext != null) {
                    componentContext.getErrorManager().noteError(ex);
                }
            }
        }
        return can;
    }

    /**
     * Reads the security context's AAS flag directly, without the readiness gate used elsewhere.
     */
    public static boolean isAASenabled(ComponentContext componentContext) {
        return componentContext.getServiceContext().getSecurityContext().isAASEnabled();
    }
}

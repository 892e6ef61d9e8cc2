/*
 * Reads and saves journals, journal issues and articles as YElements in a YADDA catalog, and
 * deletes issues and articles. Reads go through a Y model source from the data sources factory.
 * Writes are turned into SaveOperation or DeleteOperation objects and run by the
 * working-copy-aware editor gateway. Each save writes the element as BWMETA 1.0 and 2.1 parts and
 * rebuilds its tags from the tags already stored; issue and article saves also add a serialized
 * ancestors part. An article save can also mail a zip report first, and afterwards stores uploaded
 * content files in the archive.
 */
package pl.edu.sybeto.yadda.repowebeditor.services;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.YAncestor;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.transformers.MetadataWriter;
import pl.edu.sybeto.model.transformers.TransformationException;
import pl.edu.sybeto.model.transformers.bwmeta.CommonBwmetaTransformerConstants;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaTransformerConstants;
import pl.edu.sybeto.yadda.bwmeta.transformers.YaddaTransformers;
import pl.edu.sybeto.yadda.catalog.DataSourcesFactory;
import pl.edu.sybeto.yadda.catalog.ModelDataSourceException;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.io.AncestorsSerializer;
import pl.edu.sybeto.yadda.client.model.Ancestor;
import pl.edu.sybeto.yadda.client.model.Ancestors;
import pl.edu.sybeto.yadda.client.model.UpdateRequest;
import pl.edu.sybeto.yadda.export.output.ZipOutput;
import pl.edu.sybeto.yadda.model.ElementAncestors;
import pl.edu.sybeto.yadda.model.ElementComplete;
import pl.edu.sybeto.yadda.model.EnrichedObject;
import pl.edu.sybeto.yadda.model.source.YModelSource;
import pl.edu.sybeto.yadda.repowebeditor.model.converter.ElementAncestorsToArticleConverter;
import pl.edu.sybeto.yadda.repowebeditor.model.converter.ElementAncestorsToJournalConverter;
import pl.edu.sybeto.yadda.repowebeditor.model.user.WebUserDetails;
import pl.edu.sybeto.yadda.repowebeditor.model.web.Journal;
import pl.edu.sybeto.yadda.repowebeditor.model.web.article.Article;
import pl.edu.sybeto.yadda.repowebeditor.model.web.article.ArticleFormToYElementUpdater;
import pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.ArticleEditForm;
import pl.edu.sybeto.yadda.repowebeditor.model.web.issue.JournalIssue;
import pl.edu.sybeto.yadda.repowebeditor.model.web.issue.JournalIssueIdHelper;
import pl.edu.sybeto.yadda.repowebeditor.model.web.issue.JournalIssueToYElementsConverter;
import pl.edu.sybeto.yadda.repowebeditor.model.web.issue.YElementToJournalIssueConverter;
import pl.edu.sybeto.yadda.repowebeditor.model.web.journal.JournalEditForm_2_YElement_Transformer;
import pl.edu.sybeto.yadda.repowebeditor.model.web.journal.form.JournalEditForm;
import pl.edu.sybeto.yadda.repowebeditor.model.ywrapper.ContentFileWithStream;
import pl.edu.sybeto.yadda.repowebeditor.model.ywrapper.YElementWithContents;
import pl.edu.sybeto.yadda.repowebeditor.services.senders.Sender;
import pl.edu.sybeto.yadda.repowebeditor.utils.id.IdGenerationException;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.editor.DeleteOperation;
import pl.edu.sybeto.yadda.service2.editor.EditorException;
import pl.edu.sybeto.yadda.service2.editor.SaveOperation;
import pl.edu.sybeto.yadda.service2.editor.workingcopyaware.WorkingCopyAwareEditorGateway;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationServiceException;
import pl.edu.sybeto.yadda.tools.IdTypeHelper;
import pl.edu.sybeto.yadda.desklight.services.impl.services3.OSSArchive;

@Component
public class YaddaElementRepository implements ElementRepository {

	private static final Logger logger = LoggerFactory.getLogger(YaddaElementRepository.class);

	/**
	 * Joined with the injected collectionId in getCollectionId to form the collection tag value;
	 * for example, collectionId "abc" gives "bwmeta1.element.element-collection-abc".
	 */
	private static final String COLLECTION_ID_PREFIX = "bwmeta1.element.element-collection-";

	/**
	 * Built once in the constructor and used by the three-argument buildSaveOperationForElement to
	 * produce the ELEMENT_ANCESTORS_V3 part.
	 */
	private final AncestorsSerializer ancestorsSerializer;

	@Autowired
	private DataSourcesFactory dataSourcesFactory;

	@Autowired
	private WorkingCopyAwareEditorGateway editorGateway;

	@Autowired
	private OSSArchive archive;

	@Autowired
	private JournalIssueIdHelper journalIssueIdHelper;

	@Autowired
	private JournalIssueToYElementsConverter journalIssueToYElementsConverter;

	@Autowired
	private YElementToJournalIssueConverter yElementToJournalIssueConverter;

	@Autowired
	private ArticleFormToYElementUpdater articleEditFormToYElementupdater;

	@Autowired
	private ElementAncestorsToArticleConverter elementAncestorsToArticleConverter;

	@Autowired
	private ElementAncestorsToJournalConverter elementAncestorsToJournalConverter;

        @Resource(name = "collectionId")
        private String collectionId;

        @Autowired
        private JournalEditForm_2_YElement_Transformer journalEditForm_2_yElement_transformer;

        @Autowired
        private ApprovableService approvableService;
        
        @Autowired
        private HierarchyRepository hierarchyRepository;
        
        /**
         * When true, saveArticle builds and mails an update report before it runs the save; the
         * field initializer gives false, and property injection or the setter can replace it.
         */
        @Value("${web.edytor.mailer.reporting.enabled}")
        private boolean reportingEnabled = false;
        
        @Autowired
        private Sender sender;
        
        @Autowired
        private ConfigurationService configurationService;

        public void setReportingEnabled(boolean reportingEnabled) {
            this.reportingEnabled = reportingEnabled;
        }

	public YaddaElementRepository() {
		this.ancestorsSerializer = new AncestorsSerializer();
	}

	@Override
	public YElement getElementById(String id) throws RepositoryException {
		return loadElementFromYaddaCatalog(id);
	}

	@Override
	public Journal getJournal(String journalId) throws RepositoryException {
		ElementAncestors<YElement> journalWithAncestors = getElementWithAncestors(journalId);
		return elementAncestorsToJournalConverter.convertFrom(journalWithAncestors);
	}

	@Override
	public JournalIssue getJournalIssue(String issueReferenceId) throws RepositoryException {
		logger.debug("Loading journal issue, reference id:{}", issueReferenceId);
		ElementAncestors<YElement> bottomElement = getElementWithAncestors(issueReferenceId);
		// The converter works from the issue element together with its ancestors; the approval
		// flag is looked up separately by the same reference id.
		JournalIssue journalIssue = yElementToJournalIssueConverter.convertToJournalIssue(bottomElement);
                journalIssue.setNotApproved(approvableService.isNotApproved(issueReferenceId));
		logger.debug("Loaded journal issue: {}", journalIssue);
		return journalIssue;
	}

	@Override
	public void saveJournalIssue(JournalIssue journalIssue, WebUserDetails userDetails) throws RepositoryException {
		List<YElement> journalIssueElements;
		try {
			// Ids of levels that already exist are filled first, so generateIdsIfEmpty only
			// creates ids for levels that still lack one.
			journalIssue = journalIssueIdHelper.fillIdsForExistingLevels(journalIssue);
			journalIssue = journalIssueIdHelper.generateIdsIfEmpty(journalIssue);
			journalIssueElements = journalIssueToYElementsConverter.buildYElements(journalIssue);
		} catch (IdGenerationException | ServiceException e) {
			throw new RepositoryException("Error when converting journal issue to YElements: " + e.getMessage());
		}

		List<SaveOperation> saveOperations = new ArrayList<>();

		try {
			// One list is shared by every element in the loop, so each element's ancestors include
			// all elements handled before it.
			List<Ancestor> ancestorList = new ArrayList<>();

			for (YElement element : journalIssueElements) {
				YStructure yStructure = element.getStructure("bwmeta1.hierarchy-class.hierarchy_Journal");
				YAncestor parent = yStructure.getParent();

				// The list is empty only on the first pass, so the parent's ancestors are read
				// from the catalog once, from the first element's parent. Each later element is
				// then expected to sit below the one before it.
				if (ancestorList.isEmpty()) {
					ElementAncestors<YElement> parentWithAncestors = getElementWithAncestors(parent.getIdentity());
					Ancestors parentAncestors = parentWithAncestors.getAncestors();
					ancestorList = parentAncestors.getAncestorsOfHierarchy("bwmeta1.hierarchy-class.hierarchy_Journal");
				}
				Ancestor parentAncestor = new Ancestor(
						element.getStructure("bwmeta1.hierarchy-class.hierarchy_Journal").getCurrent().getLevel(),
						element.getId(),
						element.getOneName()
				);
				// Prepending keeps the nearest level first. For example, if the first element's
				// parent has ancestor list L, element A is saved with [A]+L and the next element B
				// with [B, A]+L.
				ancestorList.add(0, parentAncestor);
				logger.debug("Added ancestor:{}", parentAncestor);
				Ancestors ancestors = new Ancestors();
				ancestors.setAncestorsOfHierarchy("bwmeta1.hierarchy-class.hierarchy_Journal", ancestorList);
				// The ancestors are serialized inside this call, before the next pass changes the
				// shared list, so each operation keeps the list as it stood at this point.
				SaveOperation saveOperation = buildSaveOperationForElement(element, ancestors, userDetails);
				saveOperations.add(saveOperation);
			}
		} catch (TransformationException e) {
			logger.error("Error on transformation: {}", e);
			throw new RepositoryException("Error on building save operations: " + e.getMessage());
		} catch (IOException e) {
			logger.error("Error on transformation: {}", e);
			throw new RepositoryException("Error on building save operations: " + e.getMessage());
		}
		try {
			// Operations run in the order they were built. If one fails, the loop stops there, and
			// the operations that already ran are not undone by this method.
			for (SaveOperation operation : saveOperations) {
				editorGateway.execute(operation);
			}
		} catch (EditorException e) {
			logger.error("Error on saving elements in repository: {}", e);
			throw new RepositoryException("Error on saving element: " + e.getMessage());
		}
	}


	@Override
	public Article getArticle(String articleId) throws RepositoryException {
		ElementAncestors<YElement> articleWithAncestors = getElementWithAncestors(articleId);
		Article article = elementAncestorsToArticleConverter.convertFrom(articleWithAncestors);
                // The article is loaded together with its ancestors so the converter can fill in
                // journal context; the approval flag comes from a separate lookup.
                article.setNotApproved(approvableService.isNotApproved(articleId));
		return article;
	}

        @Override
	public void saveJournal(JournalEditForm journalEditForm, WebUserDetails userDetails) throws RepositoryException {
            try {
                YElement journal = journalEditForm_2_yElement_transformer.transformInToYElementFrom(journalEditForm);
                SaveOperation saveOperation = buildSaveOperationForElement(journal, userDetails);
                editorGateway.execute(saveOperation);
            } catch (EditorException e) {
                logger.error("Error on saving elements in repository: {}", e);
                throw new RepositoryException("Error on saving element: " + e.getMessage());
            } catch (Exception e) {
                logger.error("Error on saving elements in repository: {}", e);
                throw new RepositoryException("Error on saving element: " + e.getMessage());
            }
        }

	@Override
	public String saveArticle(ArticleEditForm articleForm, WebUserDetails userDetails) throws RepositoryException {
		try {
			YElement articleYElement;
			if (StringUtils.isBlank(articleForm.getId())) {
				articleYElement = new YElement();
			} else {
				articleYElement = getElementById(articleForm.getId());
			}
			YElementWithContents yElementWithContents = articleEditFormToYElementupdater.buildYElementWithContents(articleForm, articleYElement);
			YElement article = yElementWithContents.getyElement();

			// The id is read after the updater has run, because for a new article the id comes
			// from the built element, not from the form.
			String articleId = article.getId();
			logger.info("saved article with id: {}", articleForm.getId());

			YStructure yStructure = article.getStructure("bwmeta1.hierarchy-class.hierarchy_Journal");
			YAncestor parent = yStructure.getParent();
			//		TODO Refactor: repeating code – see method saveJournalIssue
			ElementAncestors<YElement> parentWithAncestors = getElementWithAncestors(parent.getIdentity());
			Ancestors parentAncestors = parentWithAncestors.getAncestors();
			List<Ancestor> ancestorList = parentAncestors.getAncestorsOfHierarchy("bwmeta1.hierarchy-class.hierarchy_Journal");
			Ancestors ancestors = new Ancestors();
			ancestors.setAncestorsOfHierarchy("bwmeta1.hierarchy-class.hierarchy_Journal", ancestorList);

			SaveOperation saveOperation = buildSaveOperationForElement(article, ancestors, userDetails);
                        
                        // The report is sent before the save runs, so an error while building or
                        // mailing it reaches the catch blocks below and the article is not saved.
                        if(reportingEnabled) {
                            sendUpdateReport(saveOperation, ancestors, userDetails, articleYElement.getOneName().getText());
                        }
                        
			editorGateway.execute(saveOperation);
			// Content files are written only after the metadata save succeeds, all in one archive
			// transaction that is committed after the last file. A failure here leaves the saved
			// metadata in place.
			if (yElementWithContents.hasContents()) {
				OSSArchive.TransactionImpl transaction = archive.startTransaction();
				for (ContentFileWithStream content : yElementWithContents.getContentList()) {
					transaction.storeData(content.getAddress(), content.getContentType(), content.getFileInputStream(), true);
				}
				transaction.commit();
			}
			return articleId;
		} catch (TransformationException e) {
			logger.error("Error on transformation: {}", e);
			throw new RepositoryException("Error on building save operations: " + e.getMessage());
		} catch (EditorException | IOException e) {
			logger.error("Error on saving elements in repository: {}", e);
			throw new RepositoryException("Error on saving element: " + e.getMessage());
                } catch (Exception e) {
			logger.error("Error on saving elements in repository: {}", e);
			throw new RepositoryException("Error on saving element: " + e.getMessage());
		}
	}

	@Override
	public void deleteArticle(String articleId) throws RepositoryException {
		try {
			deleteSimpleElement(articleId);
		} catch (EditorException e) {
			logger.error("Error deleting article with id: " + articleId, e);
			throw new RepositoryException("Error on deleting element: " + e.getMessage());
		}
	}

	/**
	 * The passthrough UpdateRequest gives the object type, taken from the id, and the UPDATE_NAME
	 * reason, in the same way as a save.
	 */
	private DeleteOperation buildDeleteOperationFor(String id) {
		logger.debug("Building delete operation for id: {}", id);
		DeleteOperation deleteOperation = new DeleteOperation();
		deleteOperation.setObject(new YaddaObjectID(id));
		UpdateRequest updateRequest = new UpdateRequest();
		updateRequest.setId(id);
		updateRequest.setObjectType(IdTypeHelper.getYaddaIdType(id));
		updateRequest.setUpdateReasons(Arrays.asList(UpdateRequest.Reason.UPDATE_NAME));
		deleteOperation.setPassthroughData(updateRequest);
		return deleteOperation;
	}

	/**
	 * Any data source failure becomes a RepositoryException with no message, so callers cannot
	 * tell a missing element from a source error.
	 */
	private YElement loadElementFromYaddaCatalog(String id) throws RepositoryException {
		try {
			YModelSource ySource = dataSourcesFactory.getYSourceFactory().getYSource();
			return ySource.getElementById(id);
		} catch (ModelDataSourceException e) {
			throw new RepositoryException();
		}
	}

	@Override
	public ElementAncestors<YElement> getElementWithAncestors(String id) throws RepositoryException {
		try {
			YModelSource ySource = dataSourcesFactory.getYSourceFactory().getYSource();
			return ySource.getElementWithAncestors(id);
		} catch (ModelDataSourceException e) {
			throw new RepositoryException();
		}
	}

	@Override
	public void deleteIssue(String issueId) throws RepositoryException {
		logger.info("trying delete issue with id: {}", issueId);

		try {
			deleteElement(issueId);
		} catch (EditorException e) {
			logger.error("Error deleting issue with id: " + issueId, e);
			throw new RepositoryException("Error on deleting element: " + e.getMessage());
		}
	}

	private void deleteElement(String id) throws EditorException {
		Iterator<ElementInfo> childrenItr = hierarchyRepository.getChildrenIterator(id);
		while (childrenItr.hasNext()) {
			String childId = childrenItr.next().getExtId();
			deleteElement(childId);
		}
		deleteSimpleElement(id);
	}

	/**
	 * Deletes one element by id and does not look at its children.
	 */
	private void deleteSimpleElement(String id) throws EditorException {
		DeleteOperation deleteOperation = buildDeleteOperationFor(id);
		editorGateway.execute(deleteOperation);
	}

	/**
	 * Builds a save with BWMETA 1.0 and 2.1 parts, refreshed tags and an UPDATE_NAME update
	 * request. Part names get the WORKING_COPY: prefix only when the user is a supervised editor
	 * and the publishingProcess/saveWorkingCopy parameter parses as true.
	 */
	private SaveOperation buildSaveOperationForElement(YElement element, WebUserDetails userDetails) throws TransformationException, IOException {
		logger.debug("Building save operation for element with id: {}", element.getId());
		String workingCopyPrefix = "";

		boolean actingUserIsSupervisedEditor = userDetails.isSupervisedEditor();
		boolean saveNotApprovedWithWorkingCopyPrefix = false;
                
                // If the configuration lookup fails, the error is logged and the flag stays false,
                // so the parts are saved without the prefix.
                try {
                    // Boolean.parseBoolean treats any value other than "true", ignoring case, as
                    // false, including null.
                    saveNotApprovedWithWorkingCopyPrefix = Boolean.parseBoolean(
                            configurationService.getParameter("publishingProcess/saveWorkingCopy"));
                } catch (ConfigurationServiceException e) {
                    logger.error("Error when getting parameter from configuration service: {}", e);
                }
		
		// For example, a supervised editor with saveWorkingCopy set to "true" produces the parts
		// WORKING_COPY:BWMETA1 and WORKING_COPY:BWMETA2.
		if (actingUserIsSupervisedEditor && saveNotApprovedWithWorkingCopyPrefix) {
			workingCopyPrefix = "WORKING_COPY:";
		}

		MetadataWriter<YExportable> bwMeta1Writer = YaddaTransformers.BTF.getWriter(BwmetaTransformerConstants.Y, CommonBwmetaTransformerConstants.BWMETA_1_0);
		MetadataWriter<YExportable> bwMeta2Writer = YaddaTransformers.BTF.getWriter(BwmetaTransformerConstants.Y, CommonBwmetaTransformerConstants.BWMETA_2_1);
		String bwMeta1String = bwMeta1Writer.write(element);
		String bwMeta2String = bwMeta2Writer.write(element);

		//		save operation
		String elementExtId = element.getId();
		CatalogObject<String> catalogObject = new CatalogObject<>(new YaddaObjectID(elementExtId));
		catalogObject.addPart(new CatalogObjectPart(workingCopyPrefix + "BWMETA1", bwMeta1String));
		catalogObject.addPart(new CatalogObjectPart(workingCopyPrefix + "BWMETA2", bwMeta2String));
		//		setting tags
		String[] tags = buildUpdatedTags(elementExtId, actingUserIsSupervisedEditor, userDetails.getUsername());
		catalogObject.setTags(tags);

		UpdateRequest updateRequest = new UpdateRequest();
		updateRequest.setId(elementExtId);
		updateRequest.setObjectType(IdTypeHelper.getYaddaIdType(elementExtId));
		updateRequest.setUpdateReasons(Arrays.asList(UpdateRequest.Reason.UPDATE_NAME));

		SaveOperation saveOperation = new SaveOperation();
		saveOperation.setObject(catalogObject);
		saveOperation.setTypesToDrop(null);
		saveOperation.setPassthroughData(updateRequest);

		return saveOperation;
	}

	/**
	 * Adds the serialized ancestors as an ELEMENT_ANCESTORS_V3 part. This part never gets the
	 * WORKING_COPY: prefix, even when the metadata parts do.
	 */
	private SaveOperation buildSaveOperationForElement(YElement element, Ancestors ancestors, WebUserDetails userDetails) throws TransformationException, IOException{
		SaveOperation saveOperation = buildSaveOperationForElement(element, userDetails);
		//		adding ancestors
		String elementExtId = element.getId();
		String serializedAncestors = ancestorsSerializer.toString(elementExtId, ancestors);

		saveOperation.getObject().addPart(new CatalogObjectPart("ELEMENT_ANCESTORS_V3", serializedAncestors));

		return saveOperation;
	}
        
        /**
         * Builds an in-memory zip of BWMETA 1.0 XML for the saved element and each ancestor,
         * collects the journal, year, volume and issue names from the ancestors, and passes them
         * all to the sender.
         */
        private void sendUpdateReport(SaveOperation operation, Ancestors ancestors, WebUserDetails userDetails,
                String title) throws IOException, RepositoryException, TransformationException {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            ZipOutput zipOutput = new ZipOutput(os);
            for (String partType : operation.getObject().getPartTypes()) {
                // Only a part named exactly BWMETA1 is zipped, so a part saved with the
                // WORKING_COPY: prefix does not match.
                if ("BWMETA1".equals(partType)) {
                    zipOutput.storeRecord("imports_new/"
                            + operation.getObject().getId().getId() + ".xml", operation.getObject().getPart(partType).getData().toString());
                }
            }
            
            // Names stay empty when no ancestor has the matching level.
            String journal = "";
            String year = "";
            String issue = "";
            String volume = "";
            
            if (ancestors != null) {
                for (String hierarchyId : ancestors.getHierarchies()) {
                    for (Ancestor ancestor : ancestors.getAncestorsOfHierarchy(hierarchyId)) {
                        String id = ancestor.getExtid();
                        // Each ancestor costs one catalog read; if two ancestors share a level,
                        // the name of the later one is kept.
                        YElement element = loadElementFromYaddaCatalog(id);

                         if (ancestor.getLevelExtid().equals("bwmeta1.level.hierarchy_Journal_Year")) {
                             year = element.getOneName().getText();
                         } else if(ancestor.getLevelExtid().equals("bwmeta1.level.hierarchy_Journal_Volume")) {
                             volume = element.getOneName().getText();
                         } else if(ancestor.getLevelExtid().equals("bwmeta1.level.hierarchy_Journal_Number")) {
                             issue = element.getOneName().getText();
                         } else if(ancestor.getLevelExtid().equals("bwmeta1.level.hierarchy_Journal_Journal")) {
                             journal = element.getOneName().getText();
                         }     
                        
                        zipOutput.storeRecord("imports_new/" + id + ".xml",
                                YaddaTransformers.BTF.getWriter(
                                BwmetaTransformerConstants.Y,
                                CommonBwmetaTransformerConstants.BWMETA_1_0).write(element));
                    }
                }
            }

            // The zip is closed before the byte array is taken, so the archive is complete when it
            // is mailed.
            zipOutput.close();

            sender.sendEditorReportMail(operation, userDetails.getUsername(), title, journal, year, volume, issue, os.toByteArray());
        }
        

        /**
         * Keeps only the bookkeeping tags the element already has, then adds the editor,
         * collection and license tags. A supervised editor also gets a confirmation state tag.
         */
        private String[] buildUpdatedTags(String elementExtId, boolean actingUserIsSupervisedEditor, String userName) {

		YModelSource ySource = dataSourcesFactory.getYSourceFactory().getYSource();

		List<String> tags = new ArrayList<>();
		try {
			EnrichedObject<ElementComplete<YElement>> enrichedElementComplete = ySource.getEnrichedElementComplete(elementExtId);
			String[] tagList = null;
			// A missing enriched object or a null tag array both lead to an empty list, so a new
			// element starts with no tags.
			if (enrichedElementComplete != null) {
				tagList = enrichedElementComplete.getTags();
			}
			if (tagList == null) {
				tagList = new String[0];
			}
			tags = Arrays.asList(tagList);
		} catch (ModelDataSourceException e) {
			// Thrown unchecked. saveJournalIssue does not catch it, so it leaves that method
			// unwrapped, while saveJournal and saveArticle wrap it.
			throw new IllegalStateException("Error reading current tags of element: " + elementExtId, e);
		}
		logger.debug("Updating catalog object's tags.\nCurrent tags: {}", tags);

		// The filter keeps tags that start with one of the listed prefixes and drops the rest. For
		// example, ["EDITED_BY:u1", "license:x", "STATE:s"] keeps EDITED_BY:u1 and STATE:s.
		// Copying into a new ArrayList is needed because the list from Arrays.asList cannot grow.
		tags = Lists.newArrayList(Collections2.filter(tags, new Predicate<String>() {
			@Override
			public boolean apply(String input) {
				return StringUtils.startsWithAny(input, new String[]{"STATE:", "EDITED_BY:", "TIMESTAMP:", "collection:", "VERSION:", "PROCESSOR_EDIT:"});
			}
		}));

		// Tags kept by the filter are not replaced, so an earlier EDITED_BY or collection tag
		// stays next to the new one.
		tags.add("EDITED_BY:" + userName);
		tags.add("collection:" + getCollectionId());
                tags.add("license:aas.security.license.public"); 

		// Any STATE tag kept from before stays alongside this confirmation tag.
		if (actingUserIsSupervisedEditor) {
			tags.add("STATE:CONFIRMATION_LVL:1");
		}
		logger.debug("Updated tags: {}", tags);

		return tags.toArray(new String[tags.size()]);
	}

	private String getCollectionId() {
		return COLLECTION_ID_PREFIX + collectionId;
	}
}

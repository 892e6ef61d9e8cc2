/*
 * Lets the user pick one import source file and checks it against importers handed in through
 * setters, then runs duplicate preprocessing and the import. A path typed in the field, entered by
 * Enter or focus loss, or picked with the browse chooser goes through updateImportPath. That
 * method sets the source on the importers and calls their readiness checks. It then marks the
 * source valid or invalid and, for archives, starts a background thread that computes pack
 * statistics for the info area. The import button first runs the duplicate preprocessor, whose
 * duplicate map launchImport uses to ask for confirmation. It then runs the archive or XML
 * importer as modal tasks through the component context's global task executor.
 */
package pl.edu.sybeto.yadda.desklight.ui.importer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.model.general.CategoryCodeMapper;
import pl.edu.sybeto.yadda.client.category.CategoryService;
import pl.edu.sybeto.yadda.client.category.CategoryServiceUtils;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.ObjectInfo;
import pl.edu.sybeto.yadda.client.hierarchy.TypeBrowseService;
import pl.edu.sybeto.yadda.desklight.model.importer.DLMImporter;
import pl.edu.sybeto.yadda.desklight.model.importer.DesklightPolindexHigherLevelInfo;
import pl.edu.sybeto.yadda.desklight.model.importer.ImportException;
import pl.edu.sybeto.yadda.desklight.model.importer.WrappedDLMDuplicatePreprocessor;
import pl.edu.sybeto.yadda.desklight.model.importer.WrappedDLMImporter;
import pl.edu.sybeto.yadda.desklight.model.importer.WrappedDLMXMLImporter;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;
import pl.edu.sybeto.yadda.desklight.ui.task.AbstractTask;
import pl.edu.sybeto.yadda.desklight.ui.task.Task;
import pl.edu.sybeto.yadda.desklight.ui.util.ExtensionFileFilter;
import pl.edu.sybeto.yadda.desklight.ui.util.MySwingUtils;
import pl.edu.sybeto.yadda.desklight.util.ImportSummary;
import pl.edu.sybeto.yadda.repo.id.YaddaIdConstants;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingServiceUtilities;
import pl.edu.sybeto.yadda.tools.IImporter;
import pl.edu.sybeto.yadda.tools.ImportStats;
import pl.edu.sybeto.yadda.tools.PackDescription;

/**
 * Modal or modeless dialog, as the caller chooses, that holds three importers set from outside and
 * one XML higher-level info provider of its own. The text in directoryField is what both launch
 * methods read to choose between the XML and archive routes.
 */
public class ImportCreatorDialog extends javax.swing.JDialog {

    private static final Logger log = LoggerFactory.getLogger(ImportCreatorDialog.class);
    private static final long serialVersionUID = 1L;
    /**
     * Set only through validImportSource and invalidImportSource, plus the direct reset in
     * updateImportPath. Both launch methods refuse to run while it is false.
     */
    private boolean importSourceReady = false;

    /**
     * Created in init after initComponents; updateImportPath calls setSelectedFile on it, so it
     * must exist before any path is validated.
     */
    JFileChooser fileChooser = null;

    /**
     * True only while updateImportPath is running. The field's Enter and focus-lost handlers check
     * it so that they do not start a second, nested validation.
     */
    private boolean preventActions = false;

    private ComponentContext componentContext;

    /**
     * Becomes true once launchImport gets past the duplicate confirmation, or once
     * launchPreprocessing gets past its preprocessor and XML checks. This happens before the
     * readiness check, so it can be true even when nothing ran. Read through isAnyImportDone.
     */
    private boolean anyImportDone = false;
    
    /**
     * Field initializers have run by the time the body runs, so wrappedDlmImporter is still null
     * here. The updateImportPath call therefore only logs and returns, and real validation starts
     * when setWrappedDlmImporter is called. componentContext may be null, as main shows.
     */
    public ImportCreatorDialog(java.awt.Frame parent, ComponentContext componentContext, boolean modal) {
        super(parent, modal);
        this.componentContext = componentContext;
        init();
        setLocationRelativeTo(parent);
        updateImportPath(directoryField.getText());
    }

    /**
     * Same as the Frame constructor, for a Dialog owner; the path check here likewise returns
     * early until an archive importer is set.
     */
    public ImportCreatorDialog(java.awt.Dialog parent, ComponentContext componentContext, boolean modal) {
        super(parent, modal);
        this.componentContext = componentContext;
        init();
        setLocationRelativeTo(parent);
        updateImportPath(directoryField.getText());
    }
    
    /**
     * Delegates to the archive importer, so setWrappedDlmImporter must have been called first.
     */
    public Date getStartDate() {
        return wrappedDlmImporter.getStartDate();
    }
    
    /**
     * initComponents must run first because directoryField and mainBundle-based labels are needed
     * below, and fileChooser must exist before updateImportPath. The chooser offers two filters,
     * one for archive extensions and one for XML, and allows a single file only.
     */
    private void init() {
        initComponents();
        fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        ExtensionFileFilter filter = new ExtensionFileFilter(new String[]{"zip", "jar", "tar.gz", "tgz", "tar"});
        filter.setDescriptionText(mainBundle.getString("Archive_files"));
        ExtensionFileFilter xmlfilter = new ExtensionFileFilter(new String[]{"xml"});
        xmlfilter.setDescriptionText("Polindex xml");
        fileChooser.addChoosableFileFilter(filter);
        fileChooser.addChoosableFileFilter(xmlfilter);
        fileChooser.setDialogTitle(mainBundle.getString("Select_import_source"));
        fileChooser.setMultiSelectionEnabled(false);
        updateImportPath(directoryField.getText());
    }

    /**
     * Lowercases with Locale.US so the suffix test does not depend on the default locale's casing
     * rules. It only tests the ending, so "in/Data.XML" gives true, any name ending in the three
     * letters matches even without a dot, and null gives false.
     */
    private boolean isPathXMl(String path) {
        return (path != null) && (path.toLowerCase(Locale.US).endsWith("xml"));
    }
    
    /**
     * Shows the message in red, disables the import button and clears importSourceReady. pack()
     * resizes the dialog because the message length changes the text area's preferred size.
     */
    private void invalidImportSource(String message) {
        infoArea.setText(message);
        infoArea.setForeground(Color.red);
        importButton.setEnabled(false);
        importSourceReady = false;
        pack();
    }

    /**
     * Counterpart of invalidImportSource: black text, import enabled, importSourceReady set,
     * dialog repacked.
     */
    private void validImportSource(String message) {
        infoArea.setText(message);
        infoArea.setForeground(Color.black);
        importButton.setEnabled(true);
        importSourceReady = true;
        pack();
    }

    /**
     * This function updates import statistics info in infoArea with 
     * data taken from packDescription.
     */
    private void updateInfoFromPackDescription() {
        // Builds a multi-line summary from packDescription, one line per count. The object count
        // is added only when it is zero or more, and the creation date only when it is not null.
        // trim() drops the trailing newline. When no description exists yet it falls back to the
        // plain OK message. Either way the source ends up marked valid.
        String packInfo;
        if (packDescription != null) {
            StringBuilder msg = new StringBuilder();
            msg.append(mainBundle.getString("IMPORT+PACK_INFO")).append("\n");
            msg.append(MessageFormat.format(mainBundle.getString("TOTAL_METADATA_FILES") + "\n", packDescription.getBwmetaFileCount()));
            msg.append(MessageFormat.format(mainBundle.getString("TOTAL_CONTENT_FILES") + "\n", packDescription.getContentFileCount()));
            if (packDescription.getBwmetaObjectCount() >= 0) {
                msg.append(MessageFormat.format(mainBundle.getString("TOTAL_OBJECTS") + "\n", packDescription.getBwmetaObjectCount()));
            }
            if (packDescription.getImportDate() != null) {
                msg.append(MessageFormat.format(mainBundle.getString("IMPORT_CREATION_DATE") + "\n", packDescription.getImportDate()));
            }
            packInfo = msg.toString().trim();
        } else {
            packInfo = mainBundle.getString("Import_archive_OK");
        }
        validImportSource(packInfo);
    }
    
    /**
     * Path whose statistics were last requested. updatePackInfo skips a request for the same path,
     * and the worker compares it with the path it started on to see whether the selection changed
     * while it ran.
     */
    private String packDescFile = null;

    /** 
     * This variable points on Thread that is responsible 
     * for updating packDescription data.
     */
    private Thread packUpdateThread = null;

    /**
     * Written by the statistics worker thread and read on the event dispatch thread by
     * updateInfoFromPackDescription.
     */
    private PackDescription packDescription = null;
    
    /**
     * Records the newest path and, if no worker is running, starts one that asks the archive
     * importer for statistics. The importer's source was set by updateImportPath just before this
     * call. If a worker is already running, only packDescFile changes and that worker handles the
     * change when it finishes.
     */
    private void updatePackInfo(final String path) {
        if (path.equals(packDescFile)) return;
        synchronized (this) {
            packDescFile = path;
            if (packUpdateThread == null) {
                packUpdateThread = new Thread(new Runnable() {
                    @Override
                	public void run() {
                        // Snapshot of the requested path, compared after the slow statistics call
                        // to detect a newer selection.
                        String pathAtStart = packDescFile;
                        
                        try {
                            // A failure is only logged and leaves packDescription as it was; the
                            // display step below still runs.
                            packDescription = wrappedDlmImporter.prepareStatistics();
                        } catch (Exception ex) {
                            log.warn("Stats update failed.", ex);
                        }

                        // Cleared before the path comparison so that the follow-up updatePackInfo
                        // call can start a fresh worker.
                        packUpdateThread = null;
                        
                        // If the path changed during the computation, these statistics belong to
                        // the old file, so they are not shown; updatePackInfo is called with the
                        // current path instead.
                        if (!pathAtStart.equals(packDescFile)) {
                            updatePackInfo(packDescFile);
                        } else {
                            // The info area and import button are Swing components, so the display
                            // update is posted to the event dispatch thread rather than done on
                            // the worker.
                            MySwingUtils.doInDispatchThread(new Runnable() {
                                @Override
								public void run() {
                                    updateInfoFromPackDescription();
                                }
                            });
                        }
                    }
                });
                packUpdateThread.start();
            }
        }
    }

    /**
     * Validates a path and updates the field, chooser, info area and import button to match.
     * Nothing happens until the archive importer is set. Only an existing non-directory file
     * passes the first test; a missing path or a directory is reported as not selected. XML paths
     * are checked with the XML importer alone. Other files are set on both the archive importer
     * and the preprocessor, both must report ready, and statistics are then computed in the
     * background.
     */
    private void updateImportPath(String path) {
        if (wrappedDlmImporter == null) {
            log.trace("Empty importer in dialog, failing.");
            return ;
        }
        preventActions = true;
        File file = new File(path);
        fileChooser.setSelectedFile(file);
        // Writes the field only when the text differs, so a path that came from the field itself
        // is not written back.
        if (!directoryField.getText().equals(path))
            directoryField.setText(path);
        if (file.exists() && !file.isDirectory()) {
            if (isPathXMl(path)) {
                wrappedDlmXmlImporter.setImportSource(file.getAbsolutePath());
                try {
                    // isImportReady signals an unusable source by throwing ImportException, whose
                    // message is appended to the error text.
                    wrappedDlmXmlImporter.isImportReady();
                    validImportSource(mainBundle.getString("Import_archive_OK"));
                } catch (ImportException ie) {
                    invalidImportSource(mainBundle.getString("Invalid_import_directory") + ie.getMessage());
                    
                }
            } else {
                wrappedDlmImporter.setImportSource(file.getAbsolutePath());
                wrappedDlmPreprocessor.setImportSource(file.getAbsolutePath());
                try {
                    wrappedDlmImporter.isImportReady();
                    wrappedDlmPreprocessor.isImportReady();
                    // The "preparing statistics" line stays until the background worker replaces
                    // the text through updateInfoFromPackDescription.
                    validImportSource(mainBundle.getString("Import_archive_OK") + "\n" +mainBundle.getString("PREPARING_STATISTICS"));
                    updatePackInfo(path);
                } catch (ImportException ie) {
                    invalidImportSource(mainBundle.getString("Invalid_import_directory") + ie.getMessage());
                }
            }
        } else {
            importSourceReady = false;
            invalidImportSource(mainBundle.getString("File_not_selected"));
        }

        preventActions = false;
    }

    /**
     * Duplicate map set by a successful launchPreprocessing run; launchImport asks for
     * confirmation when it is non-empty. Nothing in this class resets it to null.
     */
    private Map<String,String> duplicates = null;
    
    /**
     * Runs the import for the current field path. The steps are: an optional overwrite
     * confirmation, the readiness checks, copying the UI options onto the chosen importer,
     * building a category code mapper, and running the importer as a modal progress task. A
     * failure is reported to the error manager; on success a message is shown. The dialog is
     * hidden in both cases.
     */
    private void launchImport() {
        if(duplicates != null && duplicates.size() > 0){
            ImportOverwriteWarningDialog overwriteWarningDialog = new ImportOverwriteWarningDialog(JOptionPane.getFrameForComponent(this), duplicates);
            overwriteWarningDialog.setVisible(true);
            // Declining the overwrite warning aborts before anyImportDone is set or any importer
            // is touched.
            if(!overwriteWarningDialog.getResult()){
                return;
            }
        }

        anyImportDone = true;

        if (!importSourceReady) {
            JOptionPane.showMessageDialog(ImportCreatorDialog.this, mainBundle
                    .getString("Invalid_import_source,_cannot_import."), mainBundle.getString("Bad_source"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        // The XML or archive route is chosen again from the field text at launch time, using the
        // same suffix test as validation.
        boolean xml = isPathXMl(directoryField.getText());
        
        DLMImporter currentImportImporter;
        // Only the XML route uses the higher-level info provider; it receives the service context
        // here, so componentContext must not be null on this route.
        if (xml) {
            currentImportImporter = wrappedDlmXmlImporter;
            wrappedDlmXmlImporter.setHighLevelInfoProvider(highLevelInfoProvider);
            highLevelInfoProvider.setServiceContext(componentContext.getServiceContext());
        } else {
            currentImportImporter = wrappedDlmImporter;
        }
        try {
            log.debug("Trying to use importer " + currentImportImporter);
            // Readiness is checked again just before running. A failure shows the exception
            // message to the user and aborts the import.
            currentImportImporter.isImportReady();
        } catch (ImportException e) {
            log.trace("Could not import, exception is: ", e);
            JOptionPane.showMessageDialog(ImportCreatorDialog.this, mainBundle
                    .getString("Bad_data_source,_cannot_import:\n") + e.getMessage(), mainBundle
                    .getString("Bad_import_data"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Copies the dialog options onto the importer that will run. The data checkbox is not
        // read.
        currentImportImporter.setOverwriteData(getSetOverwriteMode());
        currentImportImporter.setImportHierarchies(hierarchiesCheck.isSelected());
        currentImportImporter.setFailOnError(errorsCheck.isSelected());
        
        
        // Collects every object of type CATEGORY_CLASS through the type browse service and builds
        // a category code mapper from their external ids. That mapper is given to both the archive
        // and XML importers. A ServiceException is only logged through java.util.logging, so the
        // task ends normally and no mapper is set in this run.
        AbstractTask task = new AbstractTask("Preparing extra data") {
            @Override
            protected void doJob() throws Exception {
                log.debug("Preparing extra category info.");
                TypeBrowseService tbs = componentContext.getServiceContext().getTypeBrowseService();
                
                try {
                    // fetchAll gathers every page of the browse result into one list.
                    List<ObjectInfo> classes = PagingServiceUtilities.fetchAll(tbs, tbs.browseType(null, ElementInfoFieldData.NO_FIELDS,  "CATEGORY_CLASS", 0));
                    CategoryService categoryService = componentContext.getServiceContext().getCategoryService();
                    String[] categoryCodes = new String[classes.size()];
                    
                    log.info("Will prepare mapping for " + categoryCodes.length + " categories");
                    
                    for (int i=0; i<classes.size(); i++)
                        categoryCodes[i] = classes.get(i).getExtId();
                    log.debug("Preparing category mapping info for: " + Arrays.toString(categoryCodes));
                    CategoryCodeMapper catMapper = CategoryServiceUtils.buildCategoryCodeMapper(categoryService, categoryCodes);
                    log.debug("Successfully prepared code mapping.");
                    wrappedDlmImporter.setCategoryCodeMapper(catMapper);
                    wrappedDlmXmlImporter.setCategoryCodeMapper(catMapper);
                } catch (ServiceException ex) {
                    java.util.logging.Logger.getLogger(ImportCreatorDialog.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            
        };
        // Runs the mapping task through the global task executor before the import itself, so the
        // mapper is in place before the importer starts.
        componentContext.getProgramContext().getGlobalTaskExecutor().executeModalMinimalTask(task);

        
        if (xml) {
            componentContext.getProgramContext().getGlobalTaskExecutor().executeModalProgressTask(wrappedDlmXmlImporter);
        } else {
            componentContext.getProgramContext().getGlobalTaskExecutor().executeModalProgressTask(wrappedDlmImporter);
        }
        // The status is read right after the progress task call returns; only FAILED counts as
        // failure, and any other status takes the success path.
        if (currentImportImporter.getStatus() == Task.Status.FAILED) { 
            // The error manager is used only when a context exists; the dialog is hidden whether
            // or not it was.
            if (componentContext != null)
                componentContext.getErrorManager().noteError(mainBundle.getString("Import_failed."),
                        currentImportImporter.getFailureReason());
            setVisible(false);
        } else {

        JOptionPane.showMessageDialog(ImportCreatorDialog.this, mainBundle.getString("Import_succeded!"),
                mainBundle.getString("InformationDialogTitle"), JOptionPane.INFORMATION_MESSAGE);
        setVisible(false);
    }
    
    }
    
    /**
     * Starts from NEVER, which covers the "none" button, and lets later checks override earlier
     * ones. With the default selection, lower levels only, the result is ONLY_LOW_LEVELS.
     */
    private IImporter.OverwriteMode getSetOverwriteMode() {
        IImporter.OverwriteMode mode = IImporter.OverwriteMode.NEVER; 
        if (overwriteAllRadioButton.isSelected()) {
            mode = IImporter.OverwriteMode.ALWAYS;
        }
        if (overwriteLowerLevelsRadioButton.isSelected()) {
            mode = IImporter.OverwriteMode.ONLY_LOW_LEVELS;
        }
        return mode;
    }
    
    /**
     * Runs the duplicate preprocessor for archive sources only. It repeats the readiness check,
     * copies the same options and a fresh category mapper, and runs the preprocessor as a modal
     * progress task. On success it stores the duplicate map that launchImport checks; on failure
     * it reports the error and leaves duplicates as they were.
     */
    private void launchPreprocessing() {
        if (wrappedDlmPreprocessor == null) 
            return; // maybe importer for xml polindex
        if (isPathXMl(directoryField.getText()))
            return; // importer is for dlm polindex, we have xml polindex
        
        anyImportDone = true;

        // This check runs after anyImportDone has been set, so a refused attempt still counts as
        // done.
        if (!importSourceReady) {
            JOptionPane.showMessageDialog(ImportCreatorDialog.this, mainBundle
                    .getString("Invalid_import_source,_cannot_import."), mainBundle.getString("Bad_source"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
       
        try {
            log.debug("Trying to use preprocessor " + wrappedDlmPreprocessor);
            wrappedDlmPreprocessor.isImportReady();
        } catch (ImportException e) {
            log.trace("Could not preprocess, exception is: ", e);
            JOptionPane.showMessageDialog(ImportCreatorDialog.this, mainBundle
                    .getString("Bad_data_source,_cannot_preprocess:\n") + e.getMessage(), mainBundle
                    .getString("Bad_import_data"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        wrappedDlmPreprocessor.setOverwriteData(getSetOverwriteMode());
        wrappedDlmPreprocessor.setImportHierarchies(hierarchiesCheck.isSelected());
        wrappedDlmPreprocessor.setFailOnError(errorsCheck.isSelected());
        
        
        // Same category mapping step as in launchImport, but the resulting mapper goes only to the
        // preprocessor.
        AbstractTask task = new AbstractTask("Preparing extra data") {
            @Override
            protected void doJob() throws Exception {
                log.debug("Preparing extra category info.");
                TypeBrowseService tbs = componentContext.getServiceContext().getTypeBrowseService();
                
                try {
                    List<ObjectInfo> classes = PagingServiceUtilities.fetchAll(tbs, tbs.browseType(null, ElementInfoFieldData.NO_FIELDS,  "CATEGORY_CLASS", 0));
                    CategoryService categoryService = componentContext.getServiceContext().getCategoryService();
                    String[] categoryCodes = new String[classes.size()];
                    
                    log.info("Will prepare mapping for " + categoryCodes.length + " categories");
                    
                    for (int i=0; i<classes.size(); i++)
                        categoryCodes[i] = classes.get(i).getExtId();
                    log.debug("Preparing category mapping info for: " + Arrays.toString(categoryCodes));
                    CategoryCodeMapper catMapper = CategoryServiceUtils.buildCategoryCodeMapper(categoryService, categoryCodes);
                    log.debug("Successfully prepared code mapping.");
                    wrappedDlmPreprocessor.setCategoryCodeMapper(catMapper);
                } catch (ServiceException ex) {
                    java.util.logging.Logger.getLogger(ImportCreatorDialog.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            
        };
        componentContext.getProgramContext().getGlobalTaskExecutor().executeModalMinimalTask(task);

        

        componentContext.getProgramContext().getGlobalTaskExecutor().executeModalProgressTask(wrappedDlmPreprocessor);
        // Unlike launchImport, a failure here does not hide the dialog, and
        // importButtonActionPerformed goes on to call launchImport.
        if (wrappedDlmPreprocessor.getStatus() == Task.Status.FAILED) { 
            if (componentContext != null)
                componentContext.getErrorManager().noteError(mainBundle.getString("Import_failed."),
                        wrappedDlmPreprocessor.getFailureReason());
        } else {
            // Replaced only after a run that did not fail.
            this.duplicates = wrappedDlmPreprocessor.getDuplicates();
        }
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        overwriteMode = new ButtonGroup();
        jLabel1 = new JLabel();
        directoryField = new JTextField();
        browseButton = new JButton();
        hierarchiesCheck = new JCheckBox();
        dataCheck = new JCheckBox();
        errorsCheck = new JCheckBox();
        jLabel3 = new JLabel();
        infoArea = new JTextArea();
        cancelButton = new JButton();
        importButton = new JButton();
        overwriteNoneRadioButton = new JRadioButton();
        overwriteLowerLevelsRadioButton = new JRadioButton();
        overwriteAllRadioButton = new JRadioButton();

        // Closing the window by its frame does nothing by itself; the dialog is hidden only by the
        // cancel button or at the end of an import.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        // Same resource base name as the static mainBundle, loaded here for the form texts.
        ResourceBundle bundle = ResourceBundle.getBundle("pl/edu/sybeto/yadda/desklight/desklight_strings");
        setTitle(bundle.getString("ImportCreatorDialog.Form.title"));
        jLabel1.setText(bundle.getString("ImportCreatorDialog.jLabel1.text"));

        directoryField.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                directoryFieldActionPerformed(evt);
            }
        });
        directoryField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                directoryFieldFocusLost(evt);
            }
        });

        browseButton.setText(bundle.getString("ImportCreatorDialog.browseButton.text"));
        browseButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                browseButtonActionPerformed(evt);
            }
        });

        hierarchiesCheck.setSelected(true);
        hierarchiesCheck.setText(bundle.getString("ImportCreatorDialog.hierarchiesCheck.text"));
        hierarchiesCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        dataCheck.setSelected(true);
        dataCheck.setText(bundle.getString("ImportCreatorDialog.dataCheck.text"));
        dataCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // Shown checked and disabled, so the user cannot change it.
        dataCheck.setEnabled(false);

        errorsCheck.setSelected(true);
        errorsCheck.setText(bundle.getString("ImportCreatorDialog.errorsCheck.text"));
        errorsCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        jLabel3.setText(bundle.getString("ImportCreatorDialog.jLabel3.text"));

        infoArea.setEditable(false);
        infoArea.setColumns(40);
        infoArea.setLineWrap(true);
        infoArea.setRows(5);
        infoArea.setText(bundle.getString("ImportCreatorDialog.infoArea.text"));
        infoArea.setWrapStyleWord(true);
        infoArea.setBorder(null);
        infoArea.setOpaque(false);

        cancelButton.setText(bundle.getString("ImportCreatorDialog.cancelButton.text"));
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        importButton.setText(bundle.getString("ImportCreatorDialog.importButton.text"));
        importButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                importButtonActionPerformed(evt);
            }
        });

        // The button group keeps the three overwrite choices mutually exclusive, so exactly one
        // mode is picked in getSetOverwriteMode.
        overwriteMode.add(overwriteNoneRadioButton);
        overwriteNoneRadioButton.setText(bundle.getString("ImportCreatorDialog.overwriteNone.text"));

        overwriteMode.add(overwriteLowerLevelsRadioButton);
        overwriteLowerLevelsRadioButton.setSelected(true);
        overwriteLowerLevelsRadioButton.setText(bundle.getString("ImportCreatorDialog.overwriteOnlyLowerLevels.text"));

        overwriteMode.add(overwriteAllRadioButton);
        overwriteAllRadioButton.setText(bundle.getString("ImportCreatorDialog.overwriteAll.text"));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(0, 0, Short.MAX_VALUE)
                        .add(importButton)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(cancelButton))
                    .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                                .add(directoryField)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(browseButton))
                            .add(layout.createSequentialGroup()
                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                    .add(jLabel1)
                                    .add(jLabel3)
                                    .add(layout.createSequentialGroup()
                                        .add(infoArea, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(dataCheck))
                                    .add(hierarchiesCheck)
                                    .add(overwriteNoneRadioButton)
                                    .add(overwriteLowerLevelsRadioButton)
                                    .add(overwriteAllRadioButton))
                                .add(0, 14, Short.MAX_VALUE)))))
                    .addContainerGap())
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(errorsCheck)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Gives the import and cancel buttons equal widths.
        layout.linkSize(new Component[] {cancelButton, importButton}, GroupLayout.HORIZONTAL);

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel1)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(browseButton)
                            .add(directoryField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(infoArea, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(dataCheck))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel3)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(hierarchiesCheck)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(overwriteNoneRadioButton)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(overwriteLowerLevelsRadioButton)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(overwriteAllRadioButton)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(errorsCheck)
                .add(18, 18, 18)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(importButton)
                    .add(cancelButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    /**
     * Revalidates a typed path when the field loses focus, unless updateImportPath is already
     * running.
     */
    private void directoryFieldFocusLost(FocusEvent evt) {
        if (!preventActions)
            updateImportPath(directoryField.getText());
    }
    private void cancelButtonActionPerformed(ActionEvent evt) {
        setVisible(false);
    }
    /**
     * Preprocessing runs first so that launchImport can show the duplicate warning from this
     * click's preprocessing result. Both steps run on one click, each only if its importer was
     * set.
     */
    private void importButtonActionPerformed(ActionEvent evt) {
        if (wrappedDlmPreprocessor != null)
            launchPreprocessing();
        if (wrappedDlmImporter != null)
            launchImport();
    }
    /**
     * Only an approved choice is applied; updateImportPath then copies the chosen path into the
     * field and validates it.
     */
    private void browseButtonActionPerformed(ActionEvent evt) {
        if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            String path = fileChooser.getSelectedFile().getPath();
            updateImportPath(path);
        }
    }
    /**
     * Same as focus loss, for Enter pressed in the field.
     */
    private void directoryFieldActionPerformed(ActionEvent evt) {
        if (!preventActions)
            updateImportPath(directoryField.getText());
    }
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Opens the dialog on the event dispatch thread with a throwaway frame, no context and no
        // importers. Path validation therefore returns early, and the import button calls neither
        // launch method.
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new ImportCreatorDialog(new javax.swing.JFrame(), null, true).setVisible(true);
            }
        });
    }

    private JButton browseButton;
    private JButton cancelButton;
    private JCheckBox dataCheck;
    private JTextField directoryField;
    private JCheckBox errorsCheck;
    private JCheckBox hierarchiesCheck;
    private JButton importButton;
    private JTextArea infoArea;
    private JLabel jLabel1;
    private JLabel jLabel3;
    private JRadioButton overwriteAllRadioButton;
    private JRadioButton overwriteLowerLevelsRadioButton;
    private ButtonGroup overwriteMode;
    private JRadioButton overwriteNoneRadioButton;
    /**
     * Static bundle for the runtime messages, loaded once when the class initializes.
     */
    private static final ResourceBundle mainBundle = ResourceBundle.getBundle("pl/edu/sybeto/yadda/desklight/desklight_strings");

    /**
	 * @return the anyImportDone
	 */
	public boolean isAnyImportDone() {
		return anyImportDone;
	}

    private WrappedDLMImporter wrappedDlmImporter = null;
    /**
     * Each of the three setters revalidates the current field path, so the path is validated again
     * against the importers set so far.
     */
    public void setWrappedDlmImporter(WrappedDLMImporter wrappedDlmImporter) {
        this.wrappedDlmImporter = wrappedDlmImporter;
        updateImportPath(directoryField.getText());
    }
    
    private WrappedDLMXMLImporter wrappedDlmXmlImporter = null;
    public void setWrappedDlmXmlImporter(WrappedDLMXMLImporter wrappedDlmXmlImporter) {
        this.wrappedDlmXmlImporter = wrappedDlmXmlImporter;
        updateImportPath(directoryField.getText());
    }
    
    private WrappedDLMDuplicatePreprocessor wrappedDlmPreprocessor = null;
    public void setWrappedDlmPreprocessor(WrappedDLMDuplicatePreprocessor wrappedDlmPreprocessor) {
        this.wrappedDlmPreprocessor = wrappedDlmPreprocessor;
        updateImportPath(directoryField.getText());
    }

    /**
     * One provider per dialog; it is attached to the XML importer and given a service context only
     * when an XML import starts.
     */
    private DesklightPolindexHigherLevelInfo highLevelInfoProvider = new DesklightPolindexHigherLevelInfo();

    
    /**
     * Summarizes the archive importer's statistics for every journal and book hierarchy level, in
     * that order. It returns an empty summary when that importer has no stats. Requires
     * setWrappedDlmImporter to have been called.
     */
    public ImportSummary getImportSummary() {
        ImportSummary summary = new ImportSummary();
        ImportStats stats = wrappedDlmImporter.getImportStats();
        if (stats != null) {
            for (String level: YaddaIdConstants.HIERARCHY_JOURNAL_LEVEL_IDS) {
                addLevelToSummary(stats, level, summary);
            }
            for (String level: YaddaIdConstants.HIERARCHY_BOOK_LEVEL_IDS) {
                addLevelToSummary(stats, level, summary);
            }
        }
        return summary;
    }
    
    /**
     * Adds a level only when it had new or updated objects. For example, imported 3, updated 0 and
     * 5 in the pack gives a level with counts 5, 3 and 0. A level with 0 imported and 0 updated is
     * left out.
     */
    private void addLevelToSummary(ImportStats stats, String level, ImportSummary summary) {
        int imported = stats.getImportedObjectsfromLevel(level);
        int updated = stats.getUpdatedObjectsfromLevel(level);
        if (imported > 0 || updated > 0) {
            summary.addLevel(level);
            summary.setInPackCount(level, stats.getObjectsfromLevel(level));
            summary.setImportedNewCount(level, imported);
            summary.setImportedOverwrittenCount(level, updated);
        }
    }
    
}

package pl.edu.sybeto.yadda.utils.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.storage.operation.StorageOperation;
import pl.edu.sybeto.yadda.service3.ArchiveObject2Meta;
import pl.edu.sybeto.yadda.service3.ArchiveObjectFacade;
import pl.edu.sybeto.yadda.service3.ArchiveObjectPath;
import pl.edu.sybeto.yadda.service3.archive.impl.ArchiveFacade2;
import pl.edu.sybeto.yadda.service3.storage.impl.StorageFacade2;
import pl.edu.sybeto.yadda.service3.storage.operation.Save2Operation;
import pl.edu.sybeto.yadda.tools.id.UUIDGenerator;

/**
 * 
 * Registers storage profiles found in the file system under a given yar path.
 * Registration meta processors are skipped, each meta is mapped as
 * {@link ArchiveObjectFacade} instance.
 *
 */
public class StorageProfilesRegistrator {
    /**
     * A yar root path has to start with this prefix; the rest is split on YAR_PATH_SEPARATOR.
     */
    public static final String REQUIRED_YAR_PREFIX="yar://";
            
    public static final String YAR_PATH_SEPARATOR="/";
    
	/**
	 * Any xml file regex.
	 */
	public static final String XML_FILENAME_PATTERN=".*xml";

	/**
	 * Default part TYPE value.
	 */
	public static final String DEFAULT_PART_TYPE="DATA";
	
	/**
	 * Default MIME TYPE value.
	 */
	public static final String DEFAULT_MIME_TYPE="text/xml";
    
    protected final Logger log = LoggerFactory.getLogger(getClass());
    
    /**
     * storage facade property.
     */
    private StorageFacade2 storageFacade;
    
    /**
     * archive facade property.
     */
    private ArchiveFacade2 archiveFacade;
    
    /**
     * Filename pattern, by default string containign any xml extension.
     */
    private String filenamePattern=XML_FILENAME_PATTERN;
    
    /**
     * Predefined part type, by default {@link #DEFAULT_PART_TYPE}
     */
    private String predefinedPartType=DEFAULT_PART_TYPE;
    
    /**
     * Predefined mime type, by default {@link #DEFAULT_MIME_TYPE}
     */
    private String predefinedMimeType=DEFAULT_MIME_TYPE;
    
    /**
     * Registers files found under a file system path, using a YADDA path
     * that will serve as appropriate root for registered objects.
     * 
     */
    public void register(String fileSystemPath,String yarRootPath, String[] tagsForAllCpoFigures) throws RegistratorException{

        // The yar path is validated before the file system is read, and files are collected before
        // any archive node is created. A bad path or an empty match therefore leaves the archive
        // untouched.
        if(yarRootPath == null || !yarRootPath.startsWith(REQUIRED_YAR_PREFIX)) {
            throw new RegistratorException("invalid yar path: " + yarRootPath);    
        }
        
        String[] yarTokens = yarRootPath.substring(REQUIRED_YAR_PREFIX.length()).split(YAR_PATH_SEPARATOR);
        
        if(yarTokens == null || yarTokens.length < 2) {
            throw new RegistratorException("invalid yar path: " + yarRootPath + ", at least two levels of nested nodes are required!"); 
        }
        
        //get files we are interested in registering, these are all files under fileSystemPath matching the filename pattern
        File[] files = getFiles(fileSystemPath);
        
        //files have to be found prior to registering archive yar nodes 
        if(files == null || files.length == 0) {
            throw new RegistratorException("no suitable files found in location: " + fileSystemPath + ", using pattern: " + filenamePattern);
        }
        
        //registering new folders in archive path, the first created object (root) will have fixed mapping, 
        //rest are processed normally
        YaddaObjectID lastParent = null;
        
        // The levels are walked from the root down. Each level's id becomes the parent of the
        // next, and a level that already exists is reused rather than saved again.
        for(int i=0; i < yarTokens.length; i++) {
            
            String currentPath = null;
            
            try {
                currentPath = preparePath(REQUIRED_YAR_PREFIX, yarTokens, i);
                YaddaObjectID alreadyExistingNode = nodeExists(currentPath);
                
                if(alreadyExistingNode == null) {
                    log.debug("registering node: " + currentPath);
                    ArchiveObjectFacade meta = new ArchiveObjectFacade();
                    
                    if(i == 0) {
                        //special case, if root is not already present in storage it will get predefined YADDA archive meta
                        ArchiveObjectPath rootPath = ArchiveObjectPath.decode(currentPath);
                        // A new root takes the root id decoded from the path instead of a fresh
                        // UUID, so it maps onto the predefined archive meta.
                        meta.setId(rootPath.getRootId());
                    } else {
                        //otherwise simple node has to be created
                        meta.setId(new YaddaObjectID(new UUIDGenerator().generate(null)));
                    }
                    
                    meta.setType("DIRECTORY");
                    meta.setTags(tagsForAllCpoFigures);
                    // lastParent is still null for the root level.
                    meta.setParentId(lastParent);
                    
                    Save2Operation saveOp = storageFacade.buildSaveOperation(currentPath, meta, null, null);
                    
                    // The id returned by the storage becomes the parent for the next level and,
                    // after the loop, for the files.
                    lastParent = storageFacade.executeOperation(saveOp);
                    
                } else {
                    lastParent = alreadyExistingNode;
                }
                
            } catch(ServiceException sex) {
                // A failure at any level stops the run; levels saved before it stay in storage.
                throw new RegistratorException("Exception occured when registering subsequent nodes!", sex);
            } catch (URISyntaxException e) {
                throw new RegistratorException("couldn't convert yar path: " + currentPath, e);
            }
        }
        
        //node for loading data already present, that is, in fileSystemPath, process all files in here
        //get rid of first dir in filesystem from further file path processing
        String rootDirAbsolutePath = new File(fileSystemPath).getAbsolutePath();
        
        for (File file : files){
            try{
                // Every listed file lies under fileSystemPath, so equal path lengths mean
                // fileSystemPath itself was a single matching file.
                if(rootDirAbsolutePath.length() == file.getAbsolutePath().length()) {
                    //we deal with fileSystemPath that is actually concrete file, not folder
                    String fileYarPath = yarRootPath + "/" + file.getName();
                    
                    YaddaObjectID registeredId = registerFile(file, fileYarPath, lastParent, tagsForAllCpoFigures);
                    
                    log.debug("file " + file.getAbsolutePath() + " registered under id: " + registeredId + " inside node: " +fileYarPath);
                    
                } else {
                    //rump folder system, in case of complex directory structure
                    String toBeTokenized = file.getAbsolutePath().substring(rootDirAbsolutePath.length() + (rootDirAbsolutePath.endsWith(File.separator) ? 0 : 1));
                    
                    // String.split takes a regex, so a Windows backslash separator has to be
                    // escaped. The last token is the file name and the ones before it are folder
                    // names relative to the root directory.
                    String[] fileNameTokens = toBeTokenized.split(File.separatorChar == '\\' ? "\\\\" : File.separator);
                    
                    //assignation to last parent for so far, will serve as core object where nested nodes will originate from
                    if(fileNameTokens.length == 1) {
                        //processed file comes from main directory that was defined as root for processing yadda objects, as above
                        String fileYarPath = yarRootPath + "/" + fileNameTokens[0];
                        
                        YaddaObjectID registeredId = registerFile(file, fileYarPath, lastParent, tagsForAllCpoFigures);
                        
                        log.debug("file " + file.getAbsolutePath() + " registered under id: " + registeredId + " inside node: " +fileYarPath);
                        
                    } else {
                        //nested nodes are necessary, and will be created subsequently with assignment of last parent, from root folder to last 
                        //intermediate folder
                        YaddaObjectID localLastParent = lastParent;
                        // After the loop this holds the yar path of the deepest folder, which is
                        // used to build the file's own yar path.
                        String currentYarFilePath = null;
  
                        //the last item in fileNameTokens is the file itself
                        for(int i=0;i < fileNameTokens.length - 1;i++) {
                         
                            try {
                                // Intermediate folders are built under yarRootPath, so they mirror
                                // the file system layout below fileSystemPath.
                                currentYarFilePath = preparePath(yarRootPath + YAR_PATH_SEPARATOR, fileNameTokens, i);
                                YaddaObjectID alreadyExistingNode = nodeExists(currentYarFilePath);
                                
                                if(alreadyExistingNode == null) {
                                    log.debug("registering node: " + currentYarFilePath);
                                    ArchiveObjectFacade meta = new ArchiveObjectFacade();
                                    meta.setId(new YaddaObjectID(new UUIDGenerator().generate(null)));
                                    meta.setType("DIRECTORY");
                                    meta.setTags(tagsForAllCpoFigures);
                                    // Each file starts the chain again from lastParent, and
                                    // folders shared with earlier files are found through
                                    // nodeExists.
                                    meta.setParentId(localLastParent);
                                    
                                    Save2Operation saveOp = storageFacade.buildSaveOperation(currentYarFilePath, meta, null, null);
                                    
                                    localLastParent = storageFacade.executeOperation(saveOp);
                                    
                                } else {
                                    localLastParent = alreadyExistingNode;
                                }
                                
                            } catch(ServiceException sex) {
                                throw new RegistratorException("Exception occured when registering subsequent nodes!", sex);
                            } 
                        }
                        
                        //at this point localLastParent is the correct parent for file that have to be registered
                        YaddaObjectID registeredId = registerFile(file, currentYarFilePath + "/" + fileNameTokens[fileNameTokens.length - 1], localLastParent, tagsForAllCpoFigures);
                        
                        log.debug("file " + file.getAbsolutePath() + " registered under id: " + registeredId + " inside node: " + currentYarFilePath);
                    }             
                }
            } catch (FileNotFoundException e){
                // A failing file is only logged, and the loop goes on with the remaining files.
                log.error("couldn't load file " + file.getAbsolutePath(),e);
            } catch (ServiceException e){
                log.error("couldn't store file " + file.getAbsolutePath() + " in storage",e);
            }
        }
    }
    
    /**
     * Registers file in storage facade.
     * 
     * @param file
     * @param yarPath
     * @param parentId
     * @param tagsForAllCpoFigures
     * @return
     * @throws ServiceException
     * @throws FileNotFoundException
     */
    protected YaddaObjectID registerFile(File file, String yarPath, YaddaObjectID parentId, String[] tagsForAllCpoFigures) throws ServiceException, FileNotFoundException {
        ArchiveObjectFacade currentPolicyMeta = new ArchiveObjectFacade();
        currentPolicyMeta.setId(new YaddaObjectID(new UUIDGenerator().generate(null)));
        // Files are saved as "FILE" objects under the "DIRECTORY" nodes created in register.
        currentPolicyMeta.setType("FILE");
        currentPolicyMeta.setParentId(parentId);
        currentPolicyMeta.setTags(tagsForAllCpoFigures);
        // The whole file content is stored as one part with the configured part and mime types. A
        // file that no longer exists fails here with FileNotFoundException.
        currentPolicyMeta.addPart(predefinedPartType, predefinedMimeType, new FileInputStream(file));
        
        StorageOperation currentOp = storageFacade.buildSaveOperation(yarPath, currentPolicyMeta, null, null);
        
        return storageFacade.executeOperation(currentOp);
    }
    
    /**
     * Checks if yar storage path contains yadda object with given path.
     * 
     * @param nodePath path in archive structure.
     * @return id of the yadda object found under given path, null if none found or archiveFacade was not set
     * @throws ServiceException exception occuring when querying existence of nodes in archive structure.
     */
    protected YaddaObjectID nodeExists(String nodePath) throws ServiceException {
        
        // Without archiveFacade, existence cannot be checked, so every node is treated as new and
        // saved again.
        if(archiveFacade != null) {
            ArchiveObject2Meta parentMeta = archiveFacade.queryUniqueObject(nodePath, true);
            // A missing object yields null, which callers take as "create this node".
            return parentMeta != null ? parentMeta.getId() : null;
        } else {
            log.warn("cannot verify if " + nodePath + " exists, archiveFacade was not set!");
            return null;
        }
        
    }
    
    /**
     * Prepares yar storage path with given prefix/postfix array and given 
     * array element index, perform concatenation until that index is reached.
     * 
     * @param prefix prefix before postfix array
     * @param tokens postfix array
     * @param lastElIndex
     * @return
     */
    protected String preparePath(String prefix, String[] tokens, int lastElIndex) throws RegistratorException {
        
        if(tokens == null) {
            throw new RegistratorException("cannot tokenize null array!");
        }
        
       // lastElIndex has to point inside tokens; a negative index or one past the end is rejected.
       if((lastElIndex < 0) || (lastElIndex >= tokens.length)) {
            throw new RegistratorException("ivalid lastElIndex: " + lastElIndex + ", tokens length: " + tokens.length);
        }
       
        StringBuffer strBuffer = new StringBuffer(prefix);
        
        for(int i=0; i <= lastElIndex; i++) {
            strBuffer.append(tokens[i]);
            if(i < lastElIndex) {
                strBuffer.append(YAR_PATH_SEPARATOR);
            }
        }
        
        return strBuffer.toString();
    }
    
    /**
     * Retrieves file objects from given file system path. 
     *
     * @param path
     * @return
     */
    protected File[] getFiles(String path) throws RegistratorException{
        File dir = new File(path);
        // Only a missing path is rejected. A path that is a single file is returned as a
        // one-element array if its name matches the pattern.
        if (!dir.exists()) 
            throw new RegistratorException("Cannot find file for given path: " + path);
        Collection<File> result = processFileNode(dir,filenamePattern);
        return result.toArray(new File[result.size()]);
    }

    /**
     * Returns collection of files contained in given file-like object.
     * @param node
     * @return
     */
    protected static Collection<File> processFileNode(File node, String fileNamePattern) {
        // A null node yields an empty list rather than an exception.
        if (node == null)
            return Collections.emptyList();
        // Directories are searched recursively at every depth, and only regular files are
        // collected.
        if (node.isDirectory()){
            List<File> result = new ArrayList<File>();
            File[] childNodes = node.listFiles();
            //listFiles returns null when the directory cannot be read
            if (childNodes == null)
                return result;
            for (File childNode : childNodes)
                result.addAll(processFileNode(childNode,fileNamePattern));
            return result;
        }
        // String.matches must match the whole name. The default ".*xml" accepts "a.xml" and also
        // "fooxml", since no dot is required.
        if (node.getName().matches(fileNamePattern)){
            List<File> result = new ArrayList<File>(1);
            result.add(node);
            return result;
        }
        return Collections.emptyList();
    }

    /**
     * @param storageFacade the storageFacade to set
     */
    public void setStorageFacade(StorageFacade2 storageFacade) {
        this.storageFacade = storageFacade;
    }

    /**
     * @param archiveFacade the archiveFacade to set
     */
    public void setArchiveFacade(ArchiveFacade2 archiveFacade) {
        this.archiveFacade = archiveFacade;
    }

    /**
     * @param predefinedPartType the predefinedPartType to set
     */
    public void setPredefinedPartType(String predefinedPartType) {
        this.predefinedPartType = predefinedPartType;
    }

    /**
     * @param predefinedMimeType the predefinedMimeType to set
     */
    public void setPredefinedMimeType(String predefinedMimeType) {
        this.predefinedMimeType = predefinedMimeType;
    }

    /**
     * @param filenamePattern the filenamePattern to set
     */
    public void setFilenamePattern(String filenamePattern) {
        // This is a Java regex applied to the bare file name, not to the full path.
        this.filenamePattern = filenamePattern;
    } 
}

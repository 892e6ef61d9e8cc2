/*
 * Stores each user profile as an archive object of type USER_PROFILE and stores each profile part
 * as one content part of that object. Reads go through the archive facade and writes go through
 * the storage facade, which saves under the store path built from the id. getUserProfile,
 * getPartTypes and exportUserProfile build on one another: export lists the available part types,
 * then loads each part separately. Import and export pick a format adapter by its type string. The
 * Configurable lifecycle calls are forwarded to the storage, so setStorage must be called before
 * prepare, isPrepared or destroy.
 */
package pl.edu.sybeto.yadda.service2.profile.archivestorage;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.bean.Configurable;
import pl.edu.sybeto.yadda.bean.Problem;
import pl.edu.sybeto.yadda.service2.ArchiveContentPartFacade;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.exception.NotFoundException;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.profile.ProfilePart;
import pl.edu.sybeto.yadda.service2.profile.ProfileService;
import pl.edu.sybeto.yadda.service2.profile.UserProfile;
import pl.edu.sybeto.yadda.service2.profile.exception.UserProfileExportException;
import pl.edu.sybeto.yadda.service2.profile.exception.UserProfileImportException;
import pl.edu.sybeto.yadda.service2.profile.exception.UserProfileNotFoundException;
import pl.edu.sybeto.yadda.service2.profile.exportimport.UserProfileExportImportAdapter;
import pl.edu.sybeto.yadda.service2.profile.exportimport.UserProfileExportImportHelper;
import pl.edu.sybeto.yadda.service2.profile.exportimport.UserProfileWithProfileParts;
import pl.edu.sybeto.yadda.service3.ArchiveObjectFacade;
import pl.edu.sybeto.yadda.service3.archive.IArchiveFacade2;
import pl.edu.sybeto.yadda.service3.storage.IStorageFacade2;

public class ArchiveStorageProfileService implements ProfileService, Configurable {

    private final Logger logger = LoggerFactory.getLogger(getClass());
    
    /**
     * Type set on each profile object that addUserProfile creates.
     */
    private static final String USER_PROFILE_TYPE = "USER_PROFILE";

    //FIXME: do ustalenia mimetyp dla profilu
    private static final String USER_PROFILE_PART_GENERIC_MIMETYPE = "userProfile/part";
    
    //FIXME: co prefiksowac, jak wybierac chyba tez powinno byc w jakis sposob konfigurowane
    private static final String USER_PROFILE_URI_PREFIX = "yar://";
    
    /**
     * Used for every lookup (getObject and getObjectWithAllParts); every save and delete goes
     * through storage instead.
     */
    private IArchiveFacade2 archive;
    
    private IStorageFacade2 storage;
    
    public void setArchive(IArchiveFacade2 archive) {
        this.archive = archive;
    }

    /**
     * When the storage is Configurable and isPrepared returns a non-null problem array, prepare
     * runs before the storage is kept; a null result is taken to mean it is ready. If prepare
     * throws, the field keeps its previous storage.
     */
    public void setStorage(IStorageFacade2 storage) throws Exception {
        if (storage instanceof Configurable) {
            if (((Configurable) storage).isPrepared() != null) {
                //trzeba przygotowac sie do pracy
                ((Configurable) storage).prepare();
            }
        }
        this.storage = storage;
    }
    
    /**
     * Returns false when an object with this id already exists and is not marked as deleted, and
     * true after a new, empty profile object has been saved. Any other failure from the archive or the storage is logged
     * and rethrown as a RuntimeException.
     */
    @Override
    public boolean addUserProfile(String userId) {
        try {
            // Used only as an existence check: a new profile is created on NotFoundException or
            // when the object is marked as deleted.
            ArchiveObjectFacade existingObject = archive.getObject(new YaddaObjectID(userId), null, false);
            // A found object that is not deleted means the profile exists. A deleted one is
            // replaced by a fresh object with no parts, saved under the same store path.
            if (!existingObject.getStatus().isDeleted()) {
                //obiekt istnieje
                return false;
            }
            ArchiveObjectFacade archiveObject = new ArchiveObjectFacade();
            archiveObject.setId(new YaddaObjectID(userId));
            archiveObject.setType(USER_PROFILE_TYPE);
            storage.saveObject(generateStorePath(userId), archiveObject, null, null);
            return true;
        } catch (NotFoundException e) {
            // This builds the same fresh object as the deleted-object case. A failed save here is
            // wrapped on its own, so its message names the add rather than the fetch.
            ArchiveObjectFacade archiveObject = new ArchiveObjectFacade();
            archiveObject.setId(new YaddaObjectID(userId));
            archiveObject.setType(USER_PROFILE_TYPE);
            try {
                storage.saveObject(generateStorePath(userId), archiveObject, null, null);
            } catch (ServiceException e1) {
                String message ="Adding user profile for user " + userId + " not successfull.";
                logger.error(message, e1);
                throw new RuntimeException(message, e1);
            }
            return true;
        } catch (ServiceException e) {
            String message ="Fetching user profile for user " + userId + " not successfull.";
            logger.error(message, e);
            throw new RuntimeException(message, e);
        }
        
    }

    @Override
    public void removeUserProfile(String userId) {
        try {
            storage.deleteObject(new YaddaObjectID(userId));
            //FIXME: jak sie zachowac w razie braku profilu (przy obecnej strukturze tez nie wiadomo co zrobic!)
        } catch (NotFoundException e) {
            //nie ma profilu ... to nic nie zmieniamy
        } catch (ServiceException e) {
            String message ="Removing user profile for user " + userId + " not successfull.";
            logger.error(message, e);
            throw new RuntimeException(message, e);
        }
    }

    /**
     * Returns null both when the object is absent and when it is marked deleted. Otherwise it
     * returns a UserProfile holding the id and the set of part types, with no part content;
     * duplicate part types collapse in the set.
     */
    public UserProfile getUserProfile(String userId) {
        try {
            ArchiveObjectFacade archiveObject = archive.getObjectWithAllParts(new YaddaObjectID(userId), false);
            if(archiveObject.getStatus().isDeleted()){
                //obiekt usuniety
                return null;
            }
            UserProfile userProfile = new UserProfile();
            userProfile.setUserId(archiveObject.getId().getId());
            Collection<ArchiveContentPartFacade> archiveParts = archiveObject.getParts();
            Set<String> parts = new HashSet<String>();
            for(ArchiveContentPartFacade archivePart : archiveParts) {
                parts.add(archivePart.getType());
            }
            userProfile.setAvailableParts(parts);
            return userProfile;
        } catch (NotFoundException e) {
            return null;
        } catch (ServiceException e) {
            String message ="Fetching user profile for user " + userId + " not successfull.";
            logger.error(message, e);
            throw new RuntimeException(message, e);
        }
    }

    /**
     * The deleted status is not consulted here. Null is returned only when the object is not found
     * or has no part of partType; otherwise the part's stream is read fully into a byte array.
     */
    @Override
    public ProfilePart getProfilePart(String userId, String partType) {
        try {
            ArchiveObjectFacade archiveObject = archive.getObjectWithAllParts(new YaddaObjectID(userId), false);
            ArchiveContentPartFacade archivePart = archiveObject.getPart(partType);
            if(archivePart == null){
                return null;
            }
            ProfilePart profilePart = new ProfilePart();
            profilePart.setType(archivePart.getType());
            try {
                profilePart.setContent(IOUtils.toByteArray(archivePart.getData()));
            } catch (IOException e) {
                String message ="Setting part with part type " + partType + " to user profile for user " + userId + " not successfull.";
                logger.error(message, e);
                throw new RuntimeException(message, e);
            }
            return profilePart;
        } catch (NotFoundException e) {
            return null;
        } catch (ServiceException e) {
            String message ="Fetching user profile for user " + userId + " not successfull.";
            logger.error(message, e);
            throw new RuntimeException(message, e);
        }
    }

    /**
     * Never returns null: an absent or deleted profile gives an empty set, and otherwise the
     * profile's available-parts set is returned.
     */
    @Override
    public Set<String> getPartTypes(String userId) {
        Set<String> partTypes = new HashSet<String>();
        UserProfile userProfile = getUserProfile(userId);
        if(userProfile != null){
            partTypes = userProfile.getAvailableParts();
        }
        return partTypes;
    }

    /**
     * Loads the object without its parts, adds the new part with the generic mimetype and saves
     * the object back. A missing object surfaces as UserProfileNotFoundException rather than as a
     * RuntimeException.
     */
    @Override
    public void addProfilePart(String userId, ProfilePart part) throws UserProfileNotFoundException {
        try {
            //TODO: przemyslec, czy mozna pobrac obiekt bez partsow skoro dodajemy part
            ArchiveObjectFacade archiveObject = archive.getObject(new YaddaObjectID(userId), null, false);
            //FIXME: ostatecznie zmienic mimetype
            archiveObject.addPart(part.getType(), USER_PROFILE_PART_GENERIC_MIMETYPE, new ByteArrayInputStream(part.getContent()));
            storage.saveObject(generateStorePath(userId), archiveObject, null, null);
        } catch (NotFoundException e) {
            logger.error("User profile for user " + userId + " does not exist.", e);
            throw new UserProfileNotFoundException(userId);
        } catch (ServiceException e) {
            String message ="Fetching user profile for user " + userId + " not successfull.";
            logger.error(message, e);
            throw new RuntimeException(message, e);
        }
    }

    /**
     * Returns true only when a part of partType was found, removed from the loaded object and
     * saved. An absent profile or an absent part returns false and writes nothing.
     */
    public boolean removeProfilePart(String userId, String partType) {
        boolean partExists = false;
        try {
            ArchiveObjectFacade archiveObject = archive.getObjectWithAllParts(new YaddaObjectID(userId), false);
            Collection<ArchiveContentPartFacade> archiveParts = archiveObject.getParts();
            for(ArchiveContentPartFacade archivePart : archiveParts) {
                if(archivePart.getType().equals(partType)){
                    partExists = true;
                    // Breaking right after the remove stops the for-each from advancing its
                    // iterator over the changed collection. Only the first part with this type is
                    // removed.
                    archiveParts.remove(archivePart);
                    break;
                }
            }
            if(partExists){
                //zapisuje zmiany tylko wtedy jak cos sie faktycznie zmienilo
                storage.saveObject(generateStorePath(userId), archiveObject, new String[]{partType}, null);
            }
            return partExists;
        } catch (NotFoundException e) {
            // nie ma profilu ... zwracamy false
            return partExists;
        } catch (ServiceException e) {
            String message ="Fetching user profile for user " + userId + " not successfull.";
            logger.error(message, e);
            throw new RuntimeException(message, e);
        }
    }

    /**
     * Each lifecycle call is forwarded only when the storage is Configurable. Otherwise it does
     * nothing, and isPrepared reports null.
     */
    @Override
    public void prepare() throws Exception {
        if (storage instanceof Configurable) {
            ((Configurable) storage).prepare();
        }
    }

    @Override
    public Problem[] isPrepared() {
        if (storage instanceof Configurable) {
            return ((Configurable) storage).isPrepared();
        }
        return null;
    }

    @Override
    public void destroy() throws Exception {
        if (storage instanceof Configurable) {
            ((Configurable) storage).destroy();
        }
    }
    
    /**
     * An explicit id takes precedence over the id in the data: id "u1" with data naming "u2"
     * stores the parts under u1. An unsupported importType fails before the data is parsed.
     */
    public void importUserProfile(String id, String importType, String data) throws UserProfileImportException {
        UserProfileExportImportAdapter adapter = UserProfileExportImportHelper.findAdapter(importType);
        if(adapter == null) {
            throw new UserProfileImportException("Import of type: " + importType + " not supported");
        }
        UserProfileWithProfileParts userProfileWithProfileParts = adapter.readUserProfile(data);
        String userId;
        if(id != null){
            userId = id;
        } else {
            userId = userProfileWithProfileParts.getUserId();
        }
        // The return value is ignored, so importing into an existing profile adds the parts to it
        // instead of failing.
        addUserProfile(userId);
        if(CollectionUtils.isNotEmpty(userProfileWithProfileParts.getProfileParts())){
            for(ProfilePart profilePart : userProfileWithProfileParts.getProfileParts()){
                try {
                    // Each part goes through addProfilePart, which reloads and saves the object
                    // once per part.
                    addProfilePart(userId, profilePart);
                } catch (UserProfileNotFoundException e) {
                    //Tutaj trzeba if'owac na to co bylo w id
                    throw new UserProfileImportException("User profile with id: " + userId + " does not exist. " + "This shouldn't happen. Debug thoroughly.");
                }
            }
        }
    }

    /**
     * Parts are fetched one at a time with getProfilePart and collected in a HashSet, and the
     * exported user id is the requested id. A missing or deleted profile throws, and an
     * unsupported exportType is only detected once the profile has been found.
     */
    public String exportUserProfile(String id, String exportType) throws UserProfileExportException {
        UserProfile userProfile = getUserProfile(id);
        // Czy jezeli ktos chcial wyeksportowac profil to nie powinno sie dac go wyeksporotowac?
        // Czy nie powinno sie zwrocic pustej struktury? Co jesli to jest za malo?
        if(userProfile != null){
            UserProfileExportImportAdapter adapter = UserProfileExportImportHelper.findAdapter(exportType);
            if(adapter == null) {
                throw new UserProfileExportException("Export of type: " + exportType + " not supported");
            }
            UserProfileWithProfileParts userProfileWithProfileParts = new UserProfileWithProfileParts();
            userProfileWithProfileParts.setUserId(id);
            if(CollectionUtils.isNotEmpty(userProfile.getAvailableParts())){
                Set<ProfilePart> profileParts = new HashSet<ProfilePart>();
                for(String partType : userProfile.getAvailableParts()){
                    profileParts.add(getProfilePart(id, partType));
                }
                userProfileWithProfileParts.setProfileParts(profileParts);
            }
            return adapter.writeUserProfile(userProfileWithProfileParts);
        }
        throw new UserProfileExportException("User profile with user id: " + id + " does not exist.");
    }
    
    private String generateStorePath(String id) {
        return USER_PROFILE_URI_PREFIX + id;
    }

}

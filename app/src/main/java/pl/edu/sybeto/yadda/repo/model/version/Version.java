package pl.edu.sybeto.yadda.repo.model.version;

import java.util.regex.Pattern;

import pl.edu.sybeto.yadda.common.utils.Utils;

/**
 * This class represents version of Publication/Element.
 * 
 *
 */
public class Version implements Comparable<Version> {

	private String version = "";
	private int status;
	private String mergedId;

	/**
	 * Value for publication which hasn't ext_version value - probably in case of not-yes-versioned articles
	 */
	public static final String DELETED_NOVERSION = "0D";

	/** Status for not deleted or merge publication. */
	public static final int S_NORMAL = 0;
	/** Status for deleted flag of the publication. */
	public static final int S_DELETED = 1;
	/** Status for merged flag of the publication. */
	public static final int S_MERGED = 2;
	/** Letter used for deleted publication */
	private static final String DELETED = "D";
	/** Letter used for merged publication */
	private static final String MERGED = "M";

	/** String pattern for deleted publication. */
	private static final String P_DELETED = "[0-9]*(d|D)";
	/** String pattern for merged publication. */
	private static final String P_MERGED = "[0-9]*(m|M)(.+)";
	/** String pattern for valid publication. */
	private static final String P_VERSION = "[0-9]*";

	/** Pattern for deleted publication. */
	private static final Pattern PN_DELETED = Pattern.compile(P_DELETED);
	/** Pattern for merged publication. */
	private static final Pattern PN_MERGED = Pattern.compile(P_MERGED);
	/** Pattern for valid publication. */
	private static final Pattern PN_VERSION = Pattern.compile(P_VERSION);

	/**
	 * Accepted forms: digits only ("3", or "" for an empty version); digits plus D or d for
	 * deleted ("3d" gives version "3"); digits plus M or m plus a non-empty merged id ("3Mabc"
	 * gives version "3" and merged id "abc"). Anything else, e.g. "3x", throws
	 * VersionFormatException.
	 */
	public Version(String versionString) throws VersionFormatException {

		versionString = Utils.trim(versionString);

		if (PN_MERGED.matcher(versionString).matches()) {
			status = S_MERGED;
			// The digit prefix holds no M, so the first M is the separator. "2MaM" keeps "aM"
			// whole as the merged id.
			int i = versionString.toUpperCase().indexOf(MERGED);
			version = versionString.substring(0, i);
			mergedId = versionString.substring(i + 1);
		} else if (PN_DELETED.matcher(versionString).matches()) {
			status = S_DELETED;
			int i = versionString.toUpperCase().indexOf(DELETED);
			version = versionString.substring(0, i);
		} else if (PN_VERSION.matcher(versionString).matches()) {
			status = S_NORMAL;
			version = versionString;
		} else {
			throw new VersionFormatException("'" + versionString + "' is not valid version string.");
		}
	}

	/**
	 * Returns true if current object is deleted.
	 * 
	 * @return true if current object is deleted.
	 */
	public final boolean isDeleted() {
		return status == S_DELETED;
	}

	/**
	 * Returns true if current object was merged.
	 * 
	 * @return true if current object was merged.
	 */
	public final boolean isMerged() {
		return status == S_MERGED;
	}

	/**
	 * Returns true if the version number is empty.
	 * 
	 * 
	 * @return true if popublication has no version info (commoinly meaning that it has no verzioning at all)
	 */
	public final boolean isEmpty() {
		return version.length() == 0;
	}

	/**
	 * Returns the publication version.
	 */
	public final String getVersion() {
		return version;
	}

	/**
	 * Returns the id of merged object.
	 */
	public final String getMergedId() {
		return mergedId;
	}

	/**
	 * Returns the version string.
	 */
	public final String getVersionString() {
		return toString();
	}

	/**
     * {@inheritDoc}
     */
	@Override
    public final String toString() {
		// Marker letters are always written upper case, so "3d" comes back as "3D".
		if (isDeleted()) {
			return version + DELETED;
		} else if (isMerged()) {
			return version + MERGED + mergedId;
		} else {
			return version;
		}
	}

	/**
	 * Status and merged id are ignored. An empty version sorts first, and other versions are
	 * compared as strings, so "10" sorts before "9".
	 */
	public int compareTo(Version v) {
	        //TODO add null safety
	        
	        if (this.isEmpty()) {
	            if (v.isEmpty()) {
	                return 0;
	            } else {
	                return -1;
	            }
	        }
	        if (v.isEmpty()) {
	            return 1;
	        }
	        return this.getVersion().compareTo(v.getVersion());

	}

}

package pl.edu.sybeto.yadda.service3;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * A path in the hierarchical archive: a root object and the relation names leading down from
 * it. Written as an address "yar://ROOT/NAME/NAME".
 */
public class ArchiveObjectPath implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String SCHEME = "yar";

    private static final String PREFIX = SCHEME + "://";

    private final YaddaObjectID rootId;
    private final String[] path;

    public ArchiveObjectPath(YaddaObjectID rootId, String... path) {
        this.rootId = rootId;
        // A null varargs array becomes an empty path, so encode always has an array to loop over.
        this.path = path == null ? new String[0] : path;
    }

    public ArchiveObjectPath(ArchiveObjectPath parent, String entry) {
        this.rootId = parent.rootId;
        this.path = Arrays.copyOf(parent.path, parent.path.length + 1);
        this.path[parent.path.length] = entry;
    }

    /** Reads an address written by {@link #encode()}. */
    public static ArchiveObjectPath decode(String address) throws URISyntaxException, ServiceException {
        URI uri = new URI(address);
        // The prefix check also rejects addresses like yar:R/a, which parse with scheme yar but
        // lack the two slashes.
        if (!SCHEME.equals(uri.getScheme()) || !address.startsWith(PREFIX)) {
            throw new ServiceException("Not an archive path: " + address);
        }
        String rest = address.substring(PREFIX.length());
        List<String> entries = new ArrayList<String>(Arrays.asList(rest.split("/")));
        String root = entries.remove(0);
        if (root.length() == 0) {
            throw new ServiceException("No root object in the archive path: " + address);
        }
        while (!entries.isEmpty() && entries.get(entries.size() - 1).length() == 0) {
            entries.remove(entries.size() - 1);
        }
        return new ArchiveObjectPath(new YaddaObjectID(root), entries.toArray(new String[entries.size()]));
    }

    public String encode() {
        StringBuilder sb = new StringBuilder(PREFIX).append(rootId.getId());
        for (String entry : path) {
            sb.append('/').append(entry);
        }
        return sb.toString();
    }

    public YaddaObjectID getRootId() {
        return rootId;
    }

    public String[] getPath() {
        return path;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ArchiveObjectPath && encode().equals(((ArchiveObjectPath) obj).encode());
    }

    @Override
    public int hashCode() {
        return encode().hashCode();
    }

    @Override
    public String toString() {
        return encode();
    }
}

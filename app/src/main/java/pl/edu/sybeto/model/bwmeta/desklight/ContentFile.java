package pl.edu.sybeto.model.bwmeta.desklight;

import java.io.Serializable;

/**
 * One location of a content: an address (a repository id, URI or URL, as the address type says)
 * with its format.
 */
public class ContentFile implements Serializable, Cloneable {

    private String name;
    private String address;
    private String addressType;
    private String mimeType;

    /** @return the file name of the content (e.g. "article.pdf"), or null */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /** @return whether the file is at a URL outside this machine (any URL but a file: one) */
    public boolean isRemote() {
        // Only the exact address type "URL" counts; an address starting "file:" is local, and a
        // null address is never remote.
        return "URL".equals(addressType) && address != null && !address.startsWith("file:");
    }

    @Override
    public ContentFile clone() {
        try {
            // A shallow copy is enough, because every field is an immutable String.
            return (ContentFile) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since this class implements Cloneable.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ContentFile)) {
            return false;
        }
        ContentFile f = (ContentFile) o;
        return Identified.eq(name, f.name) && Identified.eq(address, f.address) && Identified.eq(addressType, f.addressType)
                && Identified.eq(mimeType, f.mimeType);
    }

    @Override
    public int hashCode() {
        // Only the address is hashed; files equal in all four fields share it, so their hashes
        // match.
        return address == null ? 0 : address.hashCode();
    }
}

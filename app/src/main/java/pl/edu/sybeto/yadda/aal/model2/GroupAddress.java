/*
 * A serializable bean for one address rule of a group: a free comment, an allowed flag and an IP
 * address or host name, all stored as given with no check of their format or of which of the two
 * is set.
 */
package pl.edu.sybeto.yadda.aal.model2;

import java.io.Serializable;

/** A network address (IP or host name) allowed or refused for a group. */
public class GroupAddress implements Serializable {

    private static final long serialVersionUID = 1L;

    private String comment;

    private boolean allowed;

    private String ipAddr;

    private String hostName;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }
}

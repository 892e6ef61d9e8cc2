/*
 * Network address rule of one group: an IP address or host name, a flag for allowed or refused,
 * and a comment, identified by an external id.
 */
package pl.edu.sybeto.yadda.aal.model;

import java.io.Serializable;

/** A network address (IP or host name) allowed or refused for a group. */
public class GroupAddress implements IExportableEntity, Serializable {

    private static final long serialVersionUID = 1L;

    private String extId;

    private String comment;

    /**
     * Defaults to false, so a new address counts as not allowed until it is set.
     */
    private boolean allowed;

    private String ipAddr;

    private String hostName;

    /**
     * Back link to the owning group; setting it does not add this address to that group's address
     * set.
     */
    private Group group;

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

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

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}

/*
 * A serializable record of one secured action: the time, service id, action and host are set
 * through plain setters, alongside the authorities held at that moment.
 */
package pl.edu.sybeto.yadda.aal.model2.catalog;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import pl.edu.sybeto.yadda.aas.client.session.SecurityAuthority;

/** A history record of a secured action: when, by which service, what, from which host, and the authorities held. */
public class SecurityEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date timestamp;

    private String serviceId;

    private String action;

    private String host;

    /**
     * Final and created empty, so it is never null; entries are added only through the map the
     * getter returns, and being a HashMap it keeps one authority per key, so a later put under the
     * same name replaces the earlier one.
     */
    private final Map<String, SecurityAuthority> authorityEntries = new HashMap<String, SecurityAuthority>();

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /** Authorities by name, live map. */
    public Map<String, SecurityAuthority> getAuthorityEntries() {
        return authorityEntries;
    }
}

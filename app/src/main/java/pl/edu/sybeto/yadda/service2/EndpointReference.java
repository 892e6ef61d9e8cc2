package pl.edu.sybeto.yadda.service2;

import java.io.Serializable;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * Where a service (or a piece of data) is reached: its address, the type of its port and
 * free properties and parameters.
 */
public class EndpointReference implements Serializable {

    private static final long serialVersionUID = 1L;

    private URI address;
    private String portType;
    /**
     * Both maps start empty and have no setters, so callers fill them through the map that the
     * getter returns.
     */
    private Map<String, String> properties = new HashMap<String, String>();
    private Map<String, String> parameters = new HashMap<String, String>();

    public URI getAddress() {
        return address;
    }

    public void setAddress(URI address) {
        this.address = address;
    }

    public String getPortType() {
        return portType;
    }

    public void setPortType(String portType) {
        this.portType = portType;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    @Override
    public String toString() {
        // Shows only the address, or "null" when none is set. The port type and both maps are left
        // out.
        return String.valueOf(address);
    }
}

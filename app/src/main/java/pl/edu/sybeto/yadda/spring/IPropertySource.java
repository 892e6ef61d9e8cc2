package pl.edu.sybeto.yadda.spring;

/**
 * Interface for a property source. Property sources fetch (usually) string values.
 */
public interface IPropertySource {
    /**
     * get propertys value from this context
     * @param name property name
     * @return property value
     */
    String getProperty(String name);
}

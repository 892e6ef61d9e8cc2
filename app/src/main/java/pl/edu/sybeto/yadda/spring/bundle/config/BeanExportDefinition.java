package pl.edu.sybeto.yadda.spring.bundle.config;

/**
 * One bean a bundle exports, by its name inside the bundle.
 */
public class BeanExportDefinition {

    /**
     * Null until set; nothing here checks that such a bean exists.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

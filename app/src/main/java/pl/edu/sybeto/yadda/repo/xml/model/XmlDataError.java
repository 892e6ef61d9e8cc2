package pl.edu.sybeto.yadda.repo.xml.model;

/**
 * An error found in the data of a parsed BWMETA document: where it is and what is wrong.
 */
public class XmlDataError {

    private final String where;
    private final String message;

    /**
     * Both parts take part in equals and hashCode, so identical errors collapse in a set.
     */
    public XmlDataError(String where, String message) {
        this.where = where;
        this.message = message;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof XmlDataError)) {
            return false;
        }
        XmlDataError that = (XmlDataError) obj;
        return where.equals(that.where) && message.equals(that.message);
    }

    @Override
    public int hashCode() {
        return where.hashCode() * 31 + message.hashCode();
    }

    @Override
    public String toString() {
        // Gives, for example, "element 'e1': no name".
        return where + ": " + message;
    }
}

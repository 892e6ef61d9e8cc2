package pl.edu.sybeto.yadda.service.search.indexing;

import java.io.Serializable;
import java.util.List;

/**
 * A document to index: its id, boost and field values (a field may occur several times).
 */
public interface IndexDocument extends Serializable {

    String getId();

    float getBoost();

    /**
     * The same name may appear in several entries. Each entry is a separate value, and entries are
     * never merged.
     */
    List<DocumentField> getFields();
}

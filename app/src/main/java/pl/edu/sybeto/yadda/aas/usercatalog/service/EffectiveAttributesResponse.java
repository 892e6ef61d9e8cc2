package pl.edu.sybeto.yadda.aas.usercatalog.service;

import java.util.List;

import pl.edu.sybeto.yadda.service2.GenericResponse;

/**
 * The effective attribute values asked for by an {@link EffectiveAttributesRequest}.
 */
public class EffectiveAttributesResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the response carries an error. Otherwise it has no duplicates and keeps the order
     * values were found in.
     */
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}

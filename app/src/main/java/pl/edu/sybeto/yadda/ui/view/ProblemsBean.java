package pl.edu.sybeto.yadda.ui.view;

import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.yadda.bean.Problem;

/**
 * Base of page beans that collect problems met while preparing their data, to be shown to the
 * user (see {@link pl.edu.sybeto.yadda.ui.utils.DisplayErrorsHandler}).
 */
public abstract class ProblemsBean {

    private final List<Problem> problems = new ArrayList<Problem>();

    /**
     * The live list is returned, so problems are added to it directly.
     */
    public List<Problem> getProblems() {
        return problems;
    }
}

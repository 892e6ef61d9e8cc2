/*
 * Processing node that prints the value and class of each configured aux param found in the
 * context, then passes the input through unchanged.
 */
package pl.edu.sybeto.yadda.process.tutorial.node;

import java.util.Set;

import pl.edu.sybeto.yadda.process.ctx.ProcessContext;
import pl.edu.sybeto.yadda.process.node.IProcessingNode;
import pl.edu.sybeto.yadda.process.stats.error.fatality.InterruptProcessingException;

/**
 * Prints the configured aux params found in process context
 */
public class AuxParamsPrinterNode implements IProcessingNode<Object, Object> {

	Set<String> paramsToBeHandled;
    /**
     * Defaults to true: the first missing param throws InterruptProcessingException, and params
     * earlier in the set's iteration order have already been printed. When false, missing params
     * are skipped silently.
     */
    boolean breakWhenParamNotFound = true;

	@Override
	public Object process(Object input, ProcessContext ctx) throws Exception {
		// With a null or empty set, nothing is checked and the input is returned as is.
		if (paramsToBeHandled!=null && !paramsToBeHandled.isEmpty()) {
            for (String currentParam: paramsToBeHandled) {
                if (ctx.containsAuxParam(currentParam)) {
                    System.out.println("found param "+currentParam+" value: "+ctx.getAuxParam(currentParam)+" of class: "+ctx.getAuxParam(currentParam).getClass());
                } else {
                    if (breakWhenParamNotFound) {
                        throw new InterruptProcessingException("no param found: "+currentParam);
                    }
                }
            }
        }
        // The node never alters the input, so it can sit anywhere in a chain of matching types.
        return input;
	}

    public void setParamsToBeHandled(Set<String> paramsToBeHandled) {
        this.paramsToBeHandled = paramsToBeHandled;
    }

    public void setBreakWhenParamNotFound(boolean breakWhenParamNotFound) {
        this.breakWhenParamNotFound = breakWhenParamNotFound;
    }
}

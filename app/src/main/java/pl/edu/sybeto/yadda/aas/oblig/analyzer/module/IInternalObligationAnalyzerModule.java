package pl.edu.sybeto.yadda.aas.oblig.analyzer.module;

import pl.edu.sybeto.yadda.aas.oblig.analyzer.AnalyzerResultObject;
import pl.edu.sybeto.yadda.aas.oblig.analyzer.InternalObligationAnalyzerException;

/**
 * 
 * Obligation analyzer module.
 * Method maintain is used to update the analyzer result object.
 * 
 */
public interface  IInternalObligationAnalyzerModule {	
    
	
	/**
	 * 
	 * Updates the analyzer result object during obligation analysis.
	 * 
	 * @param request		an obligation analyzer module request
	 * @return AnalyzerResultObject with obligation analysis state updated by current module
	 */
    public AnalyzerResultObject maintain(ObligationAnalyzerModuleRequest request)throws InternalObligationAnalyzerException;
	
    /**
     * @return true if module should be performed at postprocessing
     */
    public boolean performAtPostprocessing();
}

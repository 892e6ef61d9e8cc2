/*
 * Supplies a wrapped DLM duplicate preprocessor through one factory method.
 */
package pl.edu.sybeto.yadda.desklight.model.importer;

public interface PreprocessorFactory {
    
    public WrappedDLMDuplicatePreprocessor createWrappedDLMPreprocessor();

}

package pl.edu.sybeto.yadda.ui.components.jsf.yaddatld;

/**
 * Interface to be implemented by bean wishing to 
 * be initialized and deinitialized
 */
public interface IInitializatorClient {

    /**
     * Create bean
     */
    public void setUp();
    
    /**
     * Release bean
     */
    public void tearDown();
    
    
}

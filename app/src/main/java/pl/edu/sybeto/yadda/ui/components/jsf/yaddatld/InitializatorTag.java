/*
 * JSP tag that calls setUp() or tearDown() on a managed bean. The container sets beanId and mode.
 * Setting beanId resolves the named bean through the JSF variable resolver and stores it as an
 * IInitializatorClient. doStartTag then invokes the chosen method and clears mode, client and
 * facesContext, so a reused tag instance starts empty. The beanId attribute is required, because
 * doStartTag calls the client directly.
 */
package pl.edu.sybeto.yadda.ui.components.jsf.yaddatld;

import javax.faces.context.FacesContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.ui.tools.FacesContextUtils;

/**
 * Tag setting up or tearing down a bean implementing IInitializatorClient
 */
public class InitializatorTag
    extends
        TagSupport {
    
    private static final Logger log = Logger.getLogger(InitializatorTag.class);
    
    private FacesContext facesContext;
    
    private IInitializatorClient client;
    
    private String mode;
    
    @Override
    public int doStartTag() {
        
        log.info("doStartTag() registering bean in clipboard");

        if( mode == null){
            // No mode means setUp; an unknown mode calls neither method.
            client.setUp();
        }else if( mode.equals("setUp")){
            client.setUp();
        }else if( mode.equals("tearDown")){
            client.tearDown();
        }
        
        mode = null;
        client = null;
        facesContext = null;
        
        return SKIP_BODY;
    }
    
    public void setBeanId(String beanId) 
        throws Exception{
        
        init();

        IInitializatorClient client = null;

        // The resolved bean must implement IInitializatorClient, or the cast throws
        // ClassCastException.
        client = (IInitializatorClient) facesContext.getApplication().getVariableResolver().resolveVariable(
                facesContext, beanId);
        
        if (client == null) {
            throw new Exception("setBeanId() No such bean: " + beanId);
        }
        
        this.client = client;
        
    }
       
    public void setMode(String mode) 
    {
        this.mode = mode;
    }

    private void init(){
     
        // Fetches FacesContext once from the page's request and response and keeps it until
        // doStartTag clears it.
        if (facesContext == null) facesContext = FacesContextUtils.getFacesContext(pageContext.getRequest(),
                pageContext.getResponse());
    }
}

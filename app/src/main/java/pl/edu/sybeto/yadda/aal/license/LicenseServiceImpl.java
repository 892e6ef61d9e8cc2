package pl.edu.sybeto.yadda.aal.license;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.aal.AalSession;
import pl.edu.sybeto.yadda.aal.LicenseService;

/**
 * Modules run in list order, each seeing licenses added by the ones before it.
 */
public class LicenseServiceImpl implements LicenseService, Serializable {
    private static final long serialVersionUID=3458965785365795351L;
    private List modules=new ArrayList();
    private static final Logger log=Logger.getLogger(LicenseServiceImpl.class);

    /**
     * Attaches all known licenses for this session.
     * 
     * Only when session is marked for relicensing (with
     * <code>changed</code> flag). Other sessions are ignored.
     */
    public void attachLicenses(AalSession session) {
        if(!session.isChanged())
            return;
        if(log.isDebugEnabled())
            log.debug("session "+session.getId()+" scheduled for licenses");
        // Cleared first so licenses no longer granted disappear; modules only add.
        session.getLicenses().clear();
        // Order matters: RepoAALLicenseModule reads the session licenses, so it must come after
        // the modules that add them.
        for(int i=0;i<modules.size();i++) {
            LicenseModule module=(LicenseModule)modules.get(i);
            module.attach(session);
        }
    }

    /**
     * Getter for property modules.
     * 
     * @return Value of property modules.
     */
    public List getModules() {
        return this.modules;
    }

    /**
     * Setter for property modules.
     * 
     * @param modules New value of property modules.
     */
    public void setModules(List modules) {
        // Replaces the list; addModule and removeModule then change the list passed in here.
        this.modules=modules;
    }
    /**
     * Adds the license module to chain of modules used to attach licenses to session.
     * 
     * @param module license module to add
     */
    public void addModule(LicenseModule module) {
        modules.add(module);
    }
    /**
     * Removes the license module from chain of modules used to attach licenses to session. 
     * 
     * @param module license module to remove
     */
    public void removeModule(LicenseModule module) {
        modules.remove(module);
    }
}

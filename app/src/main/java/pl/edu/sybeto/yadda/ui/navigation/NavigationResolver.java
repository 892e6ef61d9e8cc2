package pl.edu.sybeto.yadda.ui.navigation;

import javax.faces.context.FacesContext;

/**
 * Navigation resolvers are responsible for interpreting navigation requests.
 * They are capable of generating appropriate {@link NavigationResult}, that will
 * be later on used for navigation, unless informed otherwise by {@link NavigationFilter},
 * who should stop the navigation all together.
 *
 * @see NavigationDispatcher
 *
 */
public interface NavigationResolver {

    /**
     * Prepare navigation to take place. Based on the request, allocate
     * appropriate resources and inform the filter, who should stop
     * the navigation.
     *
     * @param facesContext contains all the information regarding current
     *                     request
     * @return return <code>null</code> if current request does not concern
     *         the resolver
     * @see NavigationResult
     */
    public NavigationResult navigate(FacesContext facesContext);

}

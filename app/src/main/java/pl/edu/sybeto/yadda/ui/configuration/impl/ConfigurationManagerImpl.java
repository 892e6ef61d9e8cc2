package pl.edu.sybeto.yadda.ui.configuration.impl;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.NotImplementedException;
import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.ui.collections.UserSessionCollectionHandler;
import pl.edu.sybeto.yadda.ui.configuration.ConfigurationManager;

/**
 * Implementacja {@link ConfigurationManager}.
 * 
 * Wiąże konfigurację aplikacji z konfiguracją wyliczaną dla sesji użytkownika.
 * Udostępniana także jako mapa tylko do odczytu (metoda {@link #get(Object)}).
 */
public class ConfigurationManagerImpl implements ConfigurationManager, Map<String, Boolean> {
	
	/**
	 * loguje błędy samej nakładki
	 */
	private final static Logger log = Logger.getLogger(ConfigurationManagerImpl.class);
	
	/**
	 * ostateczna wersja konfiguracji, wyliczana z konfiguracji początkowej
	 */
	private Map<String, Boolean> configuration;
	
	/**
	 * konfiguracja początkowa, używana do wyliczenia konfiguracji ostatecznej
	 */
	private Map<String, Boolean> initialConfiguration;
	
	/**
	 * session collection handler that computes the effective configuration from the initial one
	 */
	private UserSessionCollectionHandler userSessionCollectionHandler;
	
	/**
	 * Tworzy obiekt klasy, przyjmując ciąg znaków z konfiguracji,
	 * który później będzie interpretowany.
	 *
	 * @param configuration	ciąg rozdzielany spacjami, który od razu zostanie przeparsowany i posłuży później do oszacowania, co ma
	 * 				zostać włączone, a co wyłączone.
	 */
	public ConfigurationManagerImpl(String configuration) {
		setConfiguration(configuration);
	}
	
	/**
	 * Tworzy obiekt klasy z początkową konfiguracją włączającą wszystko ({@link Identifier#ALL}).
	 * Konfigurację można później ustawić przez {@link #setConfiguration(String)}.
	 */
	public ConfigurationManagerImpl() {

		initialConfiguration = new HashMap<String, Boolean>();
		initialConfiguration.put(Identifier.ALL.toString(), true);
		configuration = new HashMap<String, Boolean>(initialConfiguration);
	}

	/**
	 * Sprawdza, czy moduł o podanym identyfikatorze jest włączony. 
	 * 
	 * Gdy identyfikator nie występuje w konfiguracji, używana jest wartość dla
	 * {@link Identifier#ALL}, a gdy i tej brak - zwracane jest false.
	 *
	 * @param identifier 	identyfikator modułu do sprawdzenia
	 * @return 		czy dany moduł jest włączony.
	 */
	@Override
	public boolean request(Identifier identifier) {
		
		// The effective configuration is recomputed on every call, so a change in the session's
		// collection is seen at once; without a handler the previous configuration is kept, which
		// starts as a copy of the initial configuration.
		configurationChange();
		
		if(configuration.containsKey(identifier.toString()))
			return configuration.get(identifier.toString()); 
		
		else if (configuration.containsKey(Identifier.ALL.toString()))
			return configuration.get(Identifier.ALL.toString());
		
		else
			return false; //unknown configuration - return for safety false
	}

	/**
	 * Sprawdza, czy moduł o podanej nazwie jest włączony. 
	 * 
	 * Nazwa {@code query} jest zamieniana na {@link Identifier}; nieznana nazwa
	 * lub null daje false.
	 *
	 * @param query 	identyfikator modułu do sprawdzenia
	 * @return 		czy dany moduł jest włączony.
	 */
	@Override
	public boolean request(String query) {
		configurationChange();
		
		if(query == null)
			return false;
		
		try {
			// Matching is exact and case sensitive, so "baztech" gives false while "BAZTECH" is
			// looked up.
			Identifier identifier = Enum.valueOf(Identifier.class, query);
			return request(identifier);
		}catch(IllegalArgumentException e) {
			// An unknown name is an ordinary answer, not an error, so it is not logged.
			return false;
		} catch (RuntimeException e) {
			//other runtime failures, e.g. missing configuration
			log.error("Configuration '" + query + "' is not available!", e);
			// Any other runtime failure, such as a null configuration in the nested request, is
			// logged and answered with false, so callers never see an exception.
			return false;
		}
	}

	/**
	 * Zwraca mapę z konfiguracją dla usług. Zabezpieczone przed
	 * zmianami kluczy.
	 * 
	 * @return konfiguracja usług
	 */
	public Map<String, Boolean> getSafeConfiguration() {
		configurationChange();
		
		//defensive copy
		return new HashMap<String, Boolean>(configuration);
	}	
	
	/**
	 * ustala konfigurację usług, za pomocą defensywnego kopiowania
	 * 
	 * @param conf konfiguracja usług
	 */
	public void setSafeConfiguration(Map<String, Boolean> conf) {
		this.configuration = new HashMap<String, Boolean>(conf);
	}
	
	/**
	 * Ustawia konfigurację początkową na podstawie ciągu znaków.
	 * Każdy element zaczynający się od nazwy identyfikatora włącza go, gdy kończy się znakiem '+',
	 * a w przeciwnym razie wyłącza.
	 * Pusty ciąg lub brak rozpoznanych identyfikatorów włącza wszystko ({@link Identifier#ALL}).
	 *
	 * @param configuration tak jak opisano w {@link #ConfigurationManagerImpl(java.lang.String)}
	 */
	public void setConfiguration(String configuration) {
		
		initialConfiguration = new HashMap<String, Boolean>();
		
		if (configuration == null || configuration.length() == 0 ) {
			initialConfiguration.put(Identifier.ALL.toString(), true);
		} else {
			// Elements are split on single spaces only, so two spaces in a row give an empty
			// element that matches no identifier.
			String[] ids = configuration.split(" ");
			// Prefix matching means "ADMIN_INT+" sets ADMIN_INT to true, while "ALLX" still sets
			// ALL, to false; when one identifier occurs twice, the later element wins.
			for ( Identifier id : Identifier.values()) {
				for ( String id1 : ids ) {
					if ( id1.startsWith( id.toString() ) ) {
						// Any element that does not end with '+' disables the module, so "AGRO"
						// and "AGRO-" both give false.
						initialConfiguration.put(id.toString(), id1.endsWith("+"));
					}
				}
			}
		}
		
		// default
		if (initialConfiguration.isEmpty())
			initialConfiguration.put(Identifier.ALL.toString(), true);
		this.configuration = new HashMap<String, Boolean>(initialConfiguration);
		
		// toString recomputes the configuration through the handler, which is usually still unset
		// at this point, so the logged text shows the initial configuration.
		log.info("ConfigurationManager=" + this.toString());
	}
	
	/**
	 * Metoda zwraca tekstową postać mapy {@link #configuration}
	 * 
	 * @return mapa z konfiguracją jako tekst lub null
	 */
	@Override
	public String toString() {
		configurationChange();
		
		if (configuration == null)
			return null;
		else
			return configuration.toString();
	}
	
	// interfaces
	
	/**
	 * fake method
	 */
	public void clear() {
		// Only get is supported among the Map methods; every other method throws, so the object
		// works only as a read-only lookup.
		throw new NotImplementedException();
	}

	/**
	 * fake method
	 */
	public boolean containsKey(Object key) {
		throw new NotImplementedException();
	}

	/**
	 * fake method
	 */
	public boolean containsValue(Object value) {
		throw new NotImplementedException();
	}

	/**
	 * fake method
	 */
	public Set<java.util.Map.Entry<String, Boolean>> entrySet() {
		throw new NotImplementedException();
	}

	/**
	 * {@link #request(java.lang.String)} or {@link #request(pl.edu.sybeto.yadda.ui.configuration.ConfigurationManager.Identifier) }
	 * depending on input class.
	 */
	public Boolean get(Object key) {
		configurationChange();
		
		if ( key instanceof String ) {
			// Both branches go through request, so an unknown key gives false, never null.
			return request((String) key);
		}
		else if ( key instanceof Identifier ) {
			return request((Identifier) key);
		}
		else {
			log.error( "Wrong parameter: " + key );
			return false;
		}		
	}

	/**
	 * fake method
	 */
	public boolean isEmpty() {
		throw new NotImplementedException();
	}

	/**
	 * fake method
	 */
	public Set<String> keySet() {
		throw new NotImplementedException();
	}

	/**
	 * fake method
	 */
	public Boolean put(String key, Boolean value) {
		throw new NotImplementedException();
	}

	/**
	 * fake method
	 */
	public void putAll(Map<? extends String, ? extends Boolean> m) {
		throw new NotImplementedException();
	}

	/**
	 * fake method
	 */
	public Boolean remove(Object key) {
		throw new NotImplementedException();
	}

	/**
	 * fake method
	 */
	public int size() {
		throw new NotImplementedException();
	}

	/**
	 * fake method
	 */
	public Collection<Boolean> values() {
		throw new NotImplementedException();
	}
	
	/**
	 * Recomputes {@link #configuration} from {@link #initialConfiguration} using the session collection handler.
	 */
	private void configurationChange() {
		if (userSessionCollectionHandler != null) {
			try {
				// Whatever the handler returns replaces the effective configuration; the initial
				// configuration itself is never changed here.
				configuration = userSessionCollectionHandler.configurationChange(initialConfiguration);
			} catch (YaddaException e) {
				// On failure the previous effective configuration stays in use.
				log.error(e);
			}
		} else {
			log.error("Configuration unchanged - couldn't get session instance of FacesContext or userSessionCollectionHandler.");
		}
	}

	/**
	 * @param sessionCollectionHandler the userSessionCollectionHandler to set
	 */
	public void setSessionCollectionHandler(UserSessionCollectionHandler sessionCollectionHandler) {
		this.userSessionCollectionHandler = sessionCollectionHandler;
	}

}

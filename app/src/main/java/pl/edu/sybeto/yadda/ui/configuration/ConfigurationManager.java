package pl.edu.sybeto.yadda.ui.configuration;

import java.util.Map;

/**
 * Interfejs dla serwisu zarządzającego konfiguracją aplikacji w zależności od konfiguracji serwera.
 * Pozwala poprzez porównanie z ustawioną konfiguracją określić, czy dana funkcjonalność serwera i aplikacji
 * ma być włączona czy też wyłączona w danej konfiguracji.
 */

public interface ConfigurationManager {
	
	/**
	 * Identyfikator stosowany w żądaniach informacji o włączoności
	 * poszczególnych modułów.
	 */
	public static enum Identifier {ALL, BAZTECH, AGRO, ELSEVIER, SPRINGER, ADMIN_INT, ADMIN_EXT};
	
	/**
	 * Sprawdza, czy moduł o podanym identyfikatorze jest włączony.
	 *
	 * @param identifier 	z Enuma wskazującego na moduł
	 * @return 		czy dany moduł jest włączony.
	 */
	public abstract boolean request(Identifier identifier);
	
	/**
	 * Sprawdza, czy moduł o podanej nazwie jest włączony. Nazwa
	 * jest zamieniana na wartość {@link Identifier}.
	 *
	 * @param query 	identyfikator modułu do sprawdzenia, zwykle wiąże się z jego oznaczenie w konfiguracji
	 * @return 		czy dany moduł jest włączony.
	 */
	public abstract boolean request(String query);
	
	/**
	 * Metoda ta powinna dostarczyć obiekt z aktualną
	 * konfiguracją usług.
	 * 
	 * @return konfiguracja usług
	 */
	public Map<String, Boolean> getSafeConfiguration();		
}

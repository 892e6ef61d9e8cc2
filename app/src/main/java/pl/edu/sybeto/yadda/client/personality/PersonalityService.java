package pl.edu.sybeto.yadda.client.personality;

import java.util.List;
import java.util.Map;

import pl.edu.sybeto.model.bwmeta.y.YElement;

/**
 * Service obsługi osobowości i wkładu osób w tworzenie publikacji naukowych.
 */
public interface PersonalityService {

    /**
     * Attributes usable as keys of the criteria map in searchPersonalities.
     */
    public enum PersonalityAttribute { TITLE, FIRSTNAME, LASTNAME, ROLE }
    /**
     * Sort keys for searchPersonalities; each entry is read with the direction at the same index
     * of orderDirections.
     */
    public enum PersonalityOrder { BY_CONTRIBUTIONS, BY_TITLE, BY_FIRSTNAME, BY_LASTNAME }
    /**
     * Wyszukaj osobowość po kilku kryteriach.
     * 
     * @param criteria 
     *          - kryteria postaci Map<Attributes,String[]> - atrybutom przypisane są ich wartości do wyszukania
     */
    public List<PersonalityData> searchPersonalities(Map<PersonalityAttribute,String[]> criteria, PersonalityOrder [] orderAttributes, boolean [] orderDirections, long from, int max);

    public PersonalityData fetchPersonalityByIdentifier(String identifier, boolean deep);

    /**
     * Attributes usable as keys of the criteria map in searchContributedItems.
     */
    public enum ContributionAttribute { TITLE, PUBLICATION_DATE, ROLE }
    /**
     * Wyszukuje elementy, w których tworzeniu uczestniczyła dana osobowość.
     *
     * @param personalityId - identyfikator osobowości
     * @param criteria 
     *          - kryteria postaci Map<Attributes,String[]> - atrybutom przypisane są ich wartości do wyszukania
     * @return lista danych osobowości wraz z elementami, do których się przyczyniła
     */
    public List<PersonalityData> searchContributedItems(String personalityId, Map<ContributionAttribute,String[]> criteria, ContributionOrder [] orderAttributes, boolean [] orderDirections, long from, int max);

    /**
     * Sort keys for searchContributedItems, paired by index with orderDirections.
     */
    public enum ContributionOrder { BY_TITLE, BY_PUBLICATION_DATE }
    /**
     * Wylicza identyfikatory osoby z katalogu osób.
     * 
     * @param contributor - element, dla którego wyliczamy dopasowaną osobę
     * @return lista identyfikatorów osoby
     */
    public List<String> calculatePersonalityIdentifiers(YElement contributor);
}

package pl.edu.sybeto.yadda.repo.model;

/**
 * An object in a given language.
 */
public interface ILangObject {

    /**
     * The shown implementations store the language as given, without checking it or rejecting
     * null.
     */
    public String getLang();

    public void setLang(String lang);
}

package pl.edu.sybeto.yadda.service2.converter.format.mapper;

/**
 * Gives the file name extension of a data format.
 */
public interface IFormatToExtensionMapper {

    /**
     * With a null format, SimpleFormatToExtensionMapper returns null.
     */
    String match(String format);
}

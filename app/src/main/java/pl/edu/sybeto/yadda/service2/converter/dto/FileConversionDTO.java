/*
 * Wraps a File as conversion data of type FILE; getData returns that File object itself.
 */
package pl.edu.sybeto.yadda.service2.converter.dto;

import java.io.File;

/**
 * Data in a file.
 */
public class FileConversionDTO implements IConversionDTO {

    private final File file;

    public FileConversionDTO(File file) {
        this.file = file;
    }

    public DTOType getDTOType() {
        return DTOType.FILE;
    }

    public Object getData() {
        return file;
    }
}

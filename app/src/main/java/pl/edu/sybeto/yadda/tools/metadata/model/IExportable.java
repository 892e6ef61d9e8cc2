package pl.edu.sybeto.yadda.tools.metadata.model;

import java.io.Serializable;

/** A metadata record that the metadata model data source hands out (and that can be exported). */
public interface IExportable extends Serializable {
}

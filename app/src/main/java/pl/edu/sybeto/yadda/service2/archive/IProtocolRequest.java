package pl.edu.sybeto.yadda.service2.archive;

import java.io.Serializable;

/**
 * A transfer protocol a client asks the archive to hand out part data by.
 */
public interface IProtocolRequest extends Serializable {
}

package pl.edu.sybeto.yadda.service2;

import pl.edu.sybeto.yadda.service2.exception.NotFoundException;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * Helpers for the client side of the services.
 */
public final class ServiceUtils {

    private ServiceUtils() {
    }

    /**
     * Throws the error carried by the response as a ServiceException (a NotFoundException for a
     * missing object); does nothing when it is OK.
     */
    public static void checkException(GenericResponse response) throws ServiceException {
        if (response == null) {
            // A missing response counts as a failure, never as OK.
            throw new ServiceException("No response from the service");
        }
        if (!response.isOK()) {
            YaddaError error = response.getError();
            // The constant is on the left so that a null error code falls through to the plain
            // ServiceException instead of throwing a NullPointerException.
            if (NotFoundException.ERROR_CODE.equals(error.getCode())) {
                throw new NotFoundException(error.getMssg());
            }
            throw new ServiceException(error);
        }
    }
}

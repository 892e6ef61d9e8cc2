/*
 * Unchecked exception tagged with a module name from Modules. It carries its own message, and the
 * second constructor also keeps the cause.
 */
package pl.edu.sybeto.yadda.ui.exceptions;

public class SystemException extends RuntimeException {
    String module;
    String message;

    public SystemException(String module, String message) {
        super();
        this.module = module;
        this.message = message;
    }

    public SystemException(String module, String message, Exception e) {
        super(e);
        this.module = module;
        this.message = message;
    }

    public String getModule() {
        return module;
    }

    /**
     * Returns the stored text; otherwise super(e) would report the cause's toString as the
     * message.
     */
    @Override
    public String getMessage() {
        return message;
    }


}

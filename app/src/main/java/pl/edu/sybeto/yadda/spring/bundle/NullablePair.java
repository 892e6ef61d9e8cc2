package pl.edu.sybeto.yadda.spring.bundle;

/**
 * A proxy of an exported bean together with the handler that can withdraw it.
 */
public class NullablePair {

    Object proxy;

    /**
     * The handler behind proxy: its __nullify makes every later call through proxy fail.
     */
    NullableInvocationHandler nih;

    public Object getProxy() {
        return proxy;
    }

    public void setProxy(Object proxy) {
        this.proxy = proxy;
    }

    public void setNih(NullableInvocationHandler nih) {
        this.nih = nih;
    }
}

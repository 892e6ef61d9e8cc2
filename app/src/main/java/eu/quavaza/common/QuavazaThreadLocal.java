package eu.quavaza.common;

/**
 * {@link ThreadLocal} implementation, which forbids initialization exceptions,
 * passing them instead as {@link QuavazaConfigException} instances. The rationale
 * behind this class is the fact, that in most cases, exception occurring during
 * initialization of a thread local variable is a configuration error, which
 * should not be handled by the client code, but instead reported as an error.
 * 
 * <p>
 * In order to use this class, initialization code should be placed in
 * {@link #createInitialValue()} method. This code may throw any type of
 * {@link Exception}; every such exception is wrapped with an
 * {@link QuavazaConfigException} instance.
 * </p>
 * 
 *
 * @param <T>
 *            type of objects kept under this {@link ThreadLocal} instance
 * 
 */
public abstract class QuavazaThreadLocal<T> extends ThreadLocal<T> {

	/* (non-Javadoc)
	 * @see java.lang.ThreadLocal#initialValue()
	 */
	@Override
	protected final T initialValue() {
		// Runs on the first get() in each thread. Any Exception is wrapped, including
		// RuntimeExceptions. No value is stored on failure, so the next get() on that thread tries
		// again. The method is final so that subclasses cannot bypass the wrapping.
		try {
			return createInitialValue();
		} catch (Exception e) {
			throw new QuavazaConfigException("ThreadLocal initialization failed", e);
		}
	}

	/**
	 * Create new value, which should be contained in this instance.
	 * 
	 * @return new value
	 * @throws Exception
	 *             For internal use. It will be wrapped by
	 *             {@link QuavazaConfigException}.
	 */
	protected abstract T createInitialValue() throws Exception;

}

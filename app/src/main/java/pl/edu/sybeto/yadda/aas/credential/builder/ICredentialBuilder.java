package pl.edu.sybeto.yadda.aas.credential.builder;

import pl.edu.sybeto.yadda.aas.builder.IGenericBuilder;

/**
 * Builder interface (see also - {@link IGenericBuilder}) working on {@link CredentialDTO}
 * objects.
 *
 * @param <C> program type returned by implementations of this interface.
 */
public interface ICredentialBuilder<C> extends IGenericBuilder<CredentialDTO, C> {

	/**
	 * Builds a credential in a specified program API.
	 * 
	 * @param dto credential data
	 * @return new credential representation
	 */
	C build(final CredentialDTO dto);
}

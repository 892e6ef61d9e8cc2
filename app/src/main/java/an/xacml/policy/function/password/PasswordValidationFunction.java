/*
 * Checks a plain password against a stored encoded password as an XACML built-in function
 * identified by FUNCTION_ID. invoke reads both strings from its two AttributeValue arguments, asks
 * the injected PasswordEncoder whether it can read the stored encoding, and maps its validation
 * answer to AttributeValue.TRUE or FALSE. setPasswordEncoder must be called before invoke runs.
 */
package an.xacml.policy.function.password;

import an.xacml.IndeterminateException;
import an.xacml.engine.EvaluationContext;
import an.xacml.policy.AttributeValue;
import an.xacml.policy.function.BuiltInFunction;

import java.net.URI;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.tools.encoding2.PasswordEncoder;

/**
 * Returns TRUE if a password is correct, delegating the check
 * to a {@link PasswordEncoder}.
 */
public class PasswordValidationFunction implements BuiltInFunction {

	protected final Logger log = Logger.getLogger(this.getClass());

	public static final URI FUNCTION_ID = URI.create("pl:edu:icm:yadda:service:password:validate");
	
	/**
	 * Set through setPasswordEncoder; invoke uses it without a null check, so it must be injected
	 * first.
	 */
	protected PasswordEncoder passwordEncoder;


	/* (non-Javadoc)
	 * @see an.xacml.policy.function.BuiltInFunction#getFunctionId()
	 */
	@Override
	public URI getFunctionId() {
		return FUNCTION_ID;
	}

	/* (non-Javadoc)
	 * @see an.xacml.policy.function.BuiltInFunction#invoke(an.xacml.engine.EvaluationContext, java.lang.Object[])
	 */
	@Override
	public Object invoke(EvaluationContext ctx, Object[] params) throws Exception {
		// Exactly two arguments are accepted: the plain password first, then the stored encoded
		// password. Any other count, or null params, becomes an IndeterminateException.
		if (params != null && params.length == 2) {
			String plainPassword = (String)((AttributeValue)params[0]).getValue();
			String preservedPasswordCode = (String)((AttributeValue)params[1]).getValue();
			// An encoding the encoder cannot read yields Indeterminate rather than FALSE.
			if (!this.passwordEncoder.understandsEncoding(preservedPasswordCode)) {
				throw new IndeterminateException("password encoder module does not understand" +
				" encoding of a password!");
			}
			// The stored code goes first and the plain password second, the reverse of their order
			// in params.
			boolean result = this.passwordEncoder.validatePassword(preservedPasswordCode, plainPassword);
			if (!result) {
				log.info("passwords doesn't match!");
			}
			return (result ? AttributeValue.TRUE : AttributeValue.FALSE);
		} else {
			throw new IndeterminateException("invalid number of parameters passed: "
					+ (params != null ? params.length : "0") + "; Expected 2 parameters!");
		}
	}

	public Object[] getAllAttributes() {
		return null;
	}

	public Object getAttribute(Object key) {
		return null;
	}

	public void setPasswordEncoder(PasswordEncoder encoder) {
		this.passwordEncoder = encoder;
	}
}

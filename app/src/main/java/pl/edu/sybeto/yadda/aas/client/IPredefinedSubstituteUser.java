package pl.edu.sybeto.yadda.aas.client;

/** Runs operations as a configured user. */
public interface IPredefinedSubstituteUser extends ISubstitueUser {

    <R> R su(ISubstitueUser.Callback<R> operation) throws Exception;
}

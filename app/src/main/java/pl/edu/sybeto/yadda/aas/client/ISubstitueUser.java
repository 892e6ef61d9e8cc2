package pl.edu.sybeto.yadda.aas.client;

/** Runs an operation logged in as another user. */
public interface ISubstitueUser {

    /** The operation to run. */
    interface Callback<R> {
        /**
         * What this returns is what su returns, typed R.
         */
        R run() throws Exception;
    }

    <R> R su(String login, String password, String addressIP, Callback<R> operation) throws Exception;
}

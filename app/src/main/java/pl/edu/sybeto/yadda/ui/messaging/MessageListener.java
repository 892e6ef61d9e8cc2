package pl.edu.sybeto.yadda.ui.messaging;

/**
 *
 * <p>This interface receives Messages.</p>
 *
 */
public interface MessageListener {

    /**
     * <p>Called for every incoming Message.</p>
     */
    public void onMessage(Message message);

}

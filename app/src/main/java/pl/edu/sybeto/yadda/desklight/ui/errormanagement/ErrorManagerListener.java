package pl.edu.sybeto.yadda.desklight.ui.errormanagement;

import java.util.EventListener;

 /**
     * Error manager listener if applied to 'error reporter' object is used as
     * an error catch mechanism.
     * 
     */
 public interface ErrorManagerListener extends EventListener {

        /**
         * Notes occurence of given error to event reporter (by preparing event
         * and 'passing' to 'listeners'.
         */
        void errorNoted(ErrorManagerEvent e);

        /**
         * 'notes' event that all 'listed' errors of given 'notable' objects had
         * been 'removed'.
         * 
         * Event noted allows to react to 'errors list cleaned' event just
         * occured...
         * 
         * @param e
         *            encompassing event information occured.
         */
        void errorsCleaned(ErrorManagerEvent e);

    }

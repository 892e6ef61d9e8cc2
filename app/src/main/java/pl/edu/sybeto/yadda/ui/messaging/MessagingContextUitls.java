/*
 * Declares an empty public class with no fields or methods.
 */
package pl.edu.sybeto.yadda.ui.messaging;

public class MessagingContextUitls {
}

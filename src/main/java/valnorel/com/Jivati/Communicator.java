/*
 * Callback contract through which one component passes a string to another, either as data or as a
 * chosen action.
 */
package valnorel.com.Jivati;

public interface Communicator {

    void respond(String data);

    void actionSelected(String data);

}

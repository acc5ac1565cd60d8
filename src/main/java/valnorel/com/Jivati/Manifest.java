/*
 * Declares the app's C2D_MESSAGE permission name as a string constant for use in code.
 */
package valnorel.com.Jivati;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "valnorel.com.Jivati.permission.C2D_MESSAGE";
    }
}

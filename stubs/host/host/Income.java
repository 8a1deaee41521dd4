/*
 * Part of the backend stand-in (see Backend).
 */
package host;

class Income {

    static void register(final Backend b) {
    }
}

/*
 * Part of the backend stand-in (see Backend).
 */
package host;

class Articles {

    static void register(final Backend b) {
    }
}

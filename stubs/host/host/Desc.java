/*
 * Part of the backend stand-in (see Backend).
 */
package host;

class Desc {

    static void register(final Backend b) {
    }
}

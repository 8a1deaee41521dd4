/*
 * Part of the backend stand-in (see Backend): users and their logins.
 */
package host;

class Users {

    static void register(final Backend b) {
    }
}

/*
 * Part of the backend stand-in (see Backend): disciples, their earnings, share links and the
 * share clients the app shares through.
 */
package host;

class Desc {

    static void register(final Backend b) {
        // The apps a share may go through: list for WeChat friends, listQuan for moments.
        b.on("qxz-share-client-info-v3", call -> Backend.ok(b.data.getJSONObject("shareClients")));
    }
}

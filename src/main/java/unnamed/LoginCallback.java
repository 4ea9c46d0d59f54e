/*
 * Receives the access token after a successful token request.
 */
package unnamed;

interface LoginCallback {
    void onSuccess(String accessToken);
}

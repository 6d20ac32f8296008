/*
 * Maps a scheme string and a domain string to converted strings.
 */
package app.url;

public interface UrlConverter {
    String convertScheme2(String scheme);

    String convertDomain2(String domain);
}

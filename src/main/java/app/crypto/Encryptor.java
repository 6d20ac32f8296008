package app.crypto;

/**
 * Turns cached text into stored text and back with a password.
 */
public interface Encryptor {

    String encode(String password, String clear);

    String decode(String password, String cyper);
}

package app.crypto;

/**
 * Turns cached text into stored text and back with a password.
 */
public interface Encryptor {

    String encrypt(String password, String clear);

    String decrypt(String password, String cyper);
}

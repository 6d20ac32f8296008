/*
 * Holds a reassignable base request address ending in an empty userid parameter, so a value must
 * follow it.
 */
package app.chat;

public class ChatUrls {
    public static String chatUrl = "https://api.chat.example?cmd=imconversation&scenetype=12&userid=";
}

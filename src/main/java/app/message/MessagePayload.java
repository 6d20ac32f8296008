/*
 * Pairs a message string with a boolean post flag; the constructor sets both, and both stay
 * mutable through public fields or setters.
 */
package app.message;

public class MessagePayload {
    public String msg;
    public boolean post;

    public MessagePayload(String msg, boolean post) {
        this.msg = msg;
        this.post = post;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isPost() {
        return post;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPost(boolean post) {
        this.post = post;
    }
}

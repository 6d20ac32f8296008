/*
 * Holds a question string and an integer event type along with the Context inherited from
 * BaseContextModel. Each field is public and also has a plain getter and setter.
 */
package app.model3;

public class AiActionModel extends BaseContextModel {

    /**
     * 询问内容
     */
    public String question;

    /**
     * 事件类型
     */
    public int aiActionType;

    public int getAiActionType() {
        return aiActionType;
    }

    public void setAiActionType(int aiActionType) {
        this.aiActionType = aiActionType;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

}

/*
 * Carries a question string and a city string, plus the inherited Context, as public fields with
 * matching getters and setters.
 */
package app.model3;

public class QuestionModel extends BaseContextModel {

    public String question;
    public String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}

/*
 * Singleton reached through a static holder class; every accessor returns a fixed value, and
 * isLogin is always false.
 */
package app.user;

public class UserSession {

    public String getSkey(){
        return "";
    }

    public static UserSession getInstance() {
        return Holder.instance;
    }

    /**
     * The instance is created when the Holder class is first initialized, which for getInstance
     * means its first call.
     */
    public static class Holder{
        public static UserSession instance = new UserSession();
    }

    public boolean isLogin() {
        return false;
    }

    public String getUid() {
        return "";
    }

    public String getPhone() {
        return "";
    }
}

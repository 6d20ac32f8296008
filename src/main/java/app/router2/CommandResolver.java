package app.router2;

/**
 * Maps a cmd string to the class of the target it opens.
 */
public interface CommandResolver {

    /**
     * 通过cmd获取目标类
     *
     * @param action
     * @return
     */
    Class<?> kwFindValueByCmd(String action);
}

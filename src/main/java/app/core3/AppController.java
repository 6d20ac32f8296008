/*
 * Contract for logging a session out and tracking a caller's process id.
 */
package app.core3;

/**
 * 应用服务接口
 */
public interface AppController {
    void logout();

    void setIPCInvokePid(int pid);

    void clearIPCInvokePid();
}

/*
 * Owns one COS client, set up with a fixed endpoint, and lets callers cancel every listed task or
 * cancel, pause or resume one task by id. Ids arrive as strings and are parsed to ints; an
 * unparsable string is logged and left as 0. An id of 0, like a null client, makes the call return
 * false without touching the client.
 */
package app.upload2;

import android.content.Context;

import com.tencent.cos.COSClient;
import com.tencent.cos.COSConfig;
import com.tencent.cos.common.COSEndPoint;
import com.tencent.cos.task.Task;

import java.util.List;

public class CosTaskManager {

    public COSClient client;

    public CosTaskManager(Context context, String signName) {
        // 初始化COSClient
        COSConfig config = new COSConfig();
        config.setEndPoint(COSEndPoint.COS_SH);
        config.setConnectionTimeout(30 * 1000);// 设置连接超时时间（毫秒）
        config.setSocketTimeout(30 * 1000);// 设置socket 超时时间（毫秒）
        config.setMaxConnectionsCount(2);// 设置最大并发访问的http 连接数
        config.setThreadPoolSize(2);// 设置上传下载的线程池大小
        config.setMaxRetryCount(3);// 设置最大重试次数

        // The last argument is "kw_" plus the package name, so a package "com.example.app" gives
        // "kw_com.example.app".
        client = new COSClient(context, signName, config,
                "kw_" + context.getPackageName());
    }

    /**
     * 取消正在上传的文件
     */
    public void cancelAllTasks() {
        if (client != null) {
            List<Task> taskList = client.listTasks();
            if (taskList != null && !taskList.isEmpty()) {
                for (Task task : taskList) {
                    // cancelTask takes the numeric request id, which is reached through each
                    // task's request handler and its COS request.
                    int taskId = task.getRequestHandler().getCosRequest().getRequestId();

                    client.cancelTask(taskId);
                }
            }
        }
    }

    /**
     * 取消正在上传的文件
     */
    public boolean cancelTask(String taskId) {
        // 0 marks "no usable id": "abc" fails to parse and stays 0, and the string "0" also ends
        // in false.
        int id = 0;
        try {
            id = Integer.parseInt(taskId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (id != 0 && client != null) {
            return client.cancelTask(id);
        } else {
            return false;
        }
    }

    /**
     * 暂停正在上传的文件
     */
    public boolean pauseTask(String taskId) {
        int id = 0;
        try {
            id = Integer.parseInt(taskId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (id != 0 && client != null) {
            return client.pauseTask(id);
        } else {
            return false;
        }
    }

    /**
     * 恢复已经暂停的上传的文件
     */
    public boolean resumeTask(String taskId) {
        int id = 0;
        try {
            id = Integer.parseInt(taskId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (id != 0 && client != null) {
            return client.resumeTask(id);
        } else {
            return false;
        }
    }
}

/*
 * Holds a device push token and task code and turns them into JSON with fastjson in toJson.
 * busType starts as "RR" and deviceType as MessageConfig.defaultValue, so often only the token and
 * task code need setting.
 */
package app.push2;

import com.alibaba.fastjson.JSON;

import app.config10.MessageConfig;
import app.device.JsonSerializable;

public class DeviceRegistration implements JsonSerializable
{
    public DeviceRegistration()
    {
    }

    /**
     * Sets only the token and task code; busType and deviceType keep their field defaults.
     */
    public DeviceRegistration(String deviceToken,String taskCode)
    {
        this.deviceToken = deviceToken;
        this.taskCode = taskCode;
    }

    @Override
    public String toJson()
    {
        // Stays empty if serialization throws, because the catch below swallows every Throwable;
        // callers get an empty string, never an exception.
        String json = "";
        try
        {
            json = JSON.toJSONString(this);
        }
        catch(Throwable t)
        {
        }
        return json;
    }

    /**
     * 业务类型
     */
    public String busType = "RR";
    /**
     * 推送标识码
     */
    public String deviceToken;
    /**
     * 设备标识
     */
    public String deviceType = MessageConfig.defaultValue;
    /**
     * 任务码
     */
    public String taskCode;

    public String getBusType()
    {
        return busType;
    }

    public String getDeviceToken()
    {
        return deviceToken;
    }

    public String getDeviceType()
    {
        return deviceType;
    }

    public String getTaskCode()
    {
        return taskCode;
    }

    public void setBusType(String busType)
    {
        this.busType = busType;
    }

    public void setDeviceToken(String deviceToken)
    {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType)
    {
        this.deviceType = deviceType;
    }

    public void setTaskCode(String taskCode)
    {
        this.taskCode = taskCode;
    }
}

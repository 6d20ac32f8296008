package card.driver;

import com.landicorp.android.eptapi.exception.RequestException;

/**
  *
  * 读卡驱动接口类
*/
public interface CardDriver {
    //判断智能卡是否在卡座内
    boolean isCardInserted() throws RequestException;
    //对智能卡进行下电
    void deactivate() throws RequestException;
    //获取设备名称
    String getDeviceName();
    //获取接口名称
    String getDriverName();
}

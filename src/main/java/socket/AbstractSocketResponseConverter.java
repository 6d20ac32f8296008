/*
 * Turns raw socket packets into typed push payloads and looks up a fresh socket host. The
 * constructor maps the SocketTypes type value to PushMessage, then lets the subclass add entries
 * through registerMessageTypes. toPushPayload reads the packet's JSON type field and parses a
 * registered type into its class. resolveHost asks SocketHostApi for a new host and keeps the
 * current one on any failure.
 */
package socket;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.elbevia.core.channel.SocketHost;

import app.device.DataPacket;
import app.device.PushPayload;
import app.net2.ServiceFactory;
import app.belsaren.SocketHostApi;
import app.push2.PushMessage;
import app.socket.assist.ISocketAssist;
import socketcore.SocketKeys;

import java.util.HashMap;
import java.util.Map;

abstract public class AbstractSocketResponseConverter implements ISocketAssist{
    public Map<String, Class> typeClassMap;

    public AbstractSocketResponseConverter() {
        typeClassMap = new HashMap<>();
        typeClassMap.put(SocketTypes.typeKey, PushMessage.class);
        // Runs after the default entry, so a subclass may replace it, and before subclass field
        // initializers have run.
        registerMessageTypes(typeClassMap);
    }

    @Override
    public SocketHost resolveHost(String s, SocketHost socketHost) {
        SocketHost newHost=null;
        try {
            newHost =ServiceFactory.create(SocketHostApi.class).fetchSocketHost(s).execute().body();
            log("获取到新的ip:" + newHost.getHost() + ":" + newHost.getPort(), null);
        }catch (Throwable e){
            // A null response body makes the log call throw, so that case also ends here with the
            // old host.
            newHost = socketHost;
            log("freshHost 请求异常", e);
        }
        return newHost;
    }

    @Override
    public PushPayload toPushPayload(DataPacket response) {
        try {
            String dataMessage = response.getDataMessage();
            if (!TextUtils.isEmpty(dataMessage)) {
                JSONObject jsonObject = JSON.parseObject(dataMessage);
                if (jsonObject.containsKey(SocketKeys.TYPE_KEY)) {
                    Object typeStr = jsonObject.get(SocketKeys.TYPE_KEY);
                    if (typeClassMap.containsKey(typeStr.toString())) {
                        return (PushPayload) JSON.parseObject(dataMessage, typeClassMap.get(typeStr.toString()));
                    }
                }
            }
        } catch (Throwable throwable) {
            log("convertSocketResponseMsg执行异常2", throwable);
        }
        // Unregistered types, messages without the type field and parse errors all return the
        // packet unchanged.
        return response;
    }

    @Override
    public void abort() {

    }


}

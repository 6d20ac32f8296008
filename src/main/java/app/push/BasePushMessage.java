/*
 * Plain mutable holder for the fields a push notification carries, with a getter for each
 * PushMessage method and a setter per field. The fields are also public, so code can read or write
 * them directly without going through the setters.
 */
package app.push;

import filter.ItemPredicate;

/**
 * Description:提醒内容
 */
public class BasePushMessage implements PushMessage {

  public String type;//提醒类型
  public int msgId;//消息id
  public String pushTitle;//推送标题
  public String pushContent;//推送内容
  public String jumpType;//跳转类型
  public String jumpUrl;//跳转链接
  public boolean replace;//是否替换

  @Override
  public String getJumpType() {
    return jumpType;
  }

  @Override
  public String getJumpUrl() {
    return jumpUrl;
  }

  @Override
  public int getMsgId() {
    return msgId;
  }

  @Override
  public String getPushContent() {
    return pushContent;
  }

  @Override
  public String getPushTitle() {
    return pushTitle;
  }

  /**
   * Always returns null at this level, and AlarmPushMessage does not override it, so callers must
   * allow for a null handler.
   */
  @Override
  public ItemPredicate getMsgHandler() {
    return null;
  }

  @Override
  public String getType() {
    return type;
  }

  @Override
  public boolean isReplace() {
    return replace;
  }

  public void setJumpType(String jumpType) {
    this.jumpType = jumpType;
  }

  public void setJumpUrl(String jumpUrl) {
    this.jumpUrl = jumpUrl;
  }

  public void setMsgId(int msgId) {
    this.msgId = msgId;
  }

  public void setPushContent(String pushContent) {
    this.pushContent = pushContent;
  }

  public void setPushTitle(String pushTitle) {
    this.pushTitle = pushTitle;
  }

  public void setReplace(boolean replace) {
    this.replace = replace;
  }

  /**
   * Being public, this also serves as the setType that AlarmMessage declares, for
   * AlarmPushMessage.
   */
  public void setType(String type) {
    this.type = type;
  }
}

/*
 * Serializable record of one reminder, as carried in a PushResponse2 list, with every value except
 * the repeat flag held as a string. Nothing is parsed or checked here, so alarm time, interval,
 * message id and end time keep whatever text was supplied, unlike the long and int fields of
 * AlarmPushMessage and BasePushMessage.
 */
package app.push;

import java.io.Serializable;
import java.util.List;

/**
 * 提醒
 */
public class PushRecord implements Serializable {
  
  public String alarmInterval;
  public String alarmTime;
  /**
   * Kept apart from the single alarmTime field; the class does not tie the two together.
   */
  public List<String> alarmArray;
  public String jumpType;
  public String jumpUrl;
  public String msgId;
  public String pushContent;
  public String pushTitle;
  public String type;
  public String endTime;
  
  /**
   * Only non-string field; defaults to false when never set.
   */
  public boolean repeat;

  public List<String> getAlarmArray() {
    return alarmArray;
  }

  /**
   * Stores the given list reference as is, so later changes to the caller's list show through
   * here.
   */
  public void setAlarmArray(List<String> alarmArray) {
    this.alarmArray = alarmArray;
  }

  public String getAlarmInterval() {
    return alarmInterval;
  }

  public void setAlarmInterval(String alarmInterval) {
    this.alarmInterval = alarmInterval;
  }

  public String getAlarmTime() {
    return alarmTime;
  }

  public void setAlarmTime(String alarmTime) {
    this.alarmTime = alarmTime;
  }

  public String getJumpType() {
    return jumpType;
  }

  public void setJumpType(String jumpType) {
    this.jumpType = jumpType;
  }

  public String getJumpUrl() {
    return jumpUrl;
  }

  public void setJumpUrl(String jumpUrl) {
    this.jumpUrl = jumpUrl;
  }

  public String getMsgId() {
    return msgId;
  }

  public void setMsgId(String msgId) {
    this.msgId = msgId;
  }

  public String getPushContent() {
    return pushContent;
  }

  public void setPushContent(String pushContent) {
    this.pushContent = pushContent;
  }

  public String getPushTitle() {
    return pushTitle;
  }

  public void setPushTitle(String pushTitle) {
    this.pushTitle = pushTitle;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public boolean isRepeat() {
    return repeat;
  }

  public void setRepeat(boolean repeat) {
    this.repeat = repeat;
  }
}

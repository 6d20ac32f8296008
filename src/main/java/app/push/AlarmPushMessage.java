/*
 * Adds trigger time and repeat interval to BasePushMessage fields; the inherited public setType
 * satisfies AlarmMessage's setType.
 */
package app.push;

/**
 * Description:本地事件提醒
 */
public class AlarmPushMessage extends BasePushMessage implements AlarmMessage {

  public long alarmTime;//alarm闹钟触发时间
  public long interval;//重复间隔（毫秒）

  @Override
  public long getAlarmTime() {
    return alarmTime;
  }

	@Override
	public long getIntervalMillis() {
		return interval;
	}

  /**
   * Only interval setter; AlarmMessage declares none.
   */
  public void setAlarmInterval(long interval) {
    this.interval = interval;
  }
  
  @Override
  public void setAlarmTime(long alarmTime) {
    this.alarmTime = alarmTime;
  }

}

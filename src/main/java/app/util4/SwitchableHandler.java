/*
 * Wraps an Android Handler so callers can switch between running queued work and only recording
 * it. Each task or message becomes a DelayedTask kept in the shared tasks list, and all queue
 * operations lock on that list. The outer class forwards every HandlerApi call to current, which
 * is either a PostingQueue that records and posts to the handler or a DeferredQueue that only
 * records. useDeferred clears the handler and, depending on mode, freezes the remaining delays;
 * usePosting re-posts everything in the list. Each DelayedTask removes itself from the list when
 * it runs, so finished work drops out of it.
 */
package app.util4;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Printer;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SwitchableHandler implements HandlerApi{
	/**
	 * The mode is set at construction and decides how delays are treated across a deferred period;
	 * see useDeferred and usePosting.
	 */
	public static final int MODE_NORMAL = 0;
	public static final int MODE_PAUSED = 1;
	public static final int MODE_FLUSHED = 2;
	/**
	 * Records each task in the list and also posts it to the handler. Lookups and removals scan
	 * only the list, so DeferredQueue can inherit them even though it posts nothing.
	 */
	public class PostingQueue implements HandlerApi{

		@Override
		public boolean postAtTime2(Runnable r, Object token, long uptimeMillis) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				// The target time is stored as a delay from now, so getWhenMillis gives the target
				// back: a target of 5000 requested at uptime 4200 becomes delay 800 and when 5000.
				DelayedTask task = new DelayedTask(r,token,uptimeMillis - SystemClock.uptimeMillis());
				SwitchableHandler.getTasks(SwitchableHandler.this).add(task);
				return SwitchableHandler.getHandler(SwitchableHandler.this).postAtTime(task, token, task.getWhenMillis());
			}
		}

		@Override
		public void removeCallbacks2(Runnable r) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				// The index advances only when nothing is removed, because a removal shifts the
				// next task into slot i. Matching tasks are also taken off the handler so they
				// cannot run.
				for (int i = 0; i < SwitchableHandler.getTasks(SwitchableHandler.this).size();) {
					DelayedTask f = (DelayedTask) SwitchableHandler.getTasks(SwitchableHandler.this).get(i);
					if (f.getCallback() == r) {
						SwitchableHandler.getTasks(SwitchableHandler.this).remove(i);
						SwitchableHandler.getHandler(SwitchableHandler.this).removeCallbacks(f);
						continue;
					}
					i++;
				}
			}
		}

		@Override
		public void removeCallbacksWithToken(Runnable r, Object token) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				for (int i = 0; i < SwitchableHandler.getTasks(SwitchableHandler.this).size();) {
					DelayedTask f = (DelayedTask) SwitchableHandler.getTasks(SwitchableHandler.this).get(i);
					// Both the runnable and the token are compared by identity, not equals.
					if (f.getCallback() == r && f.getToken() == token) {
						SwitchableHandler.getTasks(SwitchableHandler.this).remove(i);
						SwitchableHandler.getHandler(SwitchableHandler.this).removeCallbacks(f, token);
						continue;
					}
					i++;
				}
			}
		}

		@Override
		public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				DelayedTask message = new DelayedTask(msg, uptimeMillis - SystemClock.uptimeMillis());
				SwitchableHandler.getTasks(SwitchableHandler.this).add(message);
				return SwitchableHandler.getHandler(SwitchableHandler.this).postAtTime(message, message.getWhenMillis());
			}
		}

		@Override
		public boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				// The message comes from this handler, so its target is set and DelayedTask.run
				// can dispatch it back here.
				DelayedTask message = new DelayedTask(SwitchableHandler.getHandler(SwitchableHandler.this).obtainMessage(what), uptimeMillis - SystemClock.uptimeMillis());
				SwitchableHandler.getTasks(SwitchableHandler.this).add(message);
				return SwitchableHandler.getHandler(SwitchableHandler.this).postAtTime(message, message.getWhenMillis());
			}
		}

		@Override
		public boolean post3(Runnable r) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				DelayedTask task = new DelayedTask(r);
				// Zero uptime with zero delay gives a when of 0. updateRemainingDelay keeps it at
				// 0 and resumeTasks posts it at time 0, so after a switch back this task runs at
				// once instead of waiting again.
				task.setUptimeMillis(0);
				SwitchableHandler.getTasks(SwitchableHandler.this).add(task);
				return SwitchableHandler.getHandler(SwitchableHandler.this).postAtFrontOfQueue(task);
			}
		}

		@Override
		public boolean postDelayed(Runnable r, long delayMillis) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				DelayedTask task = new DelayedTask(r, delayMillis);
				SwitchableHandler.getTasks(SwitchableHandler.this).add(task);
				return SwitchableHandler.getHandler(SwitchableHandler.this).postAtTime(task, task.getWhenMillis());
			}
		}

		@Override
		public Looper getLooper() {
			return SwitchableHandler.getHandler(SwitchableHandler.this).getLooper();
		}

		@Override
		public Message obtainMessageWhat(int what) {
			return SwitchableHandler.getHandler(SwitchableHandler.this).obtainMessage(what);
		}

		@Override
		public void dispatchMessage2(Message msg) {
			// Dispatches synchronously on the calling thread and never touches the list.
			SwitchableHandler.getHandler(SwitchableHandler.this).dispatchMessage(msg);
		}

		@Override
		public boolean hasMessages(int what) {
			// Only the list is searched, so tasks recorded while deferred also count.
			// Runnable-only tasks have no message and are skipped.
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				for (Iterator<DelayedTask> i = SwitchableHandler.getTasks(SwitchableHandler.this).iterator(); i.hasNext();) {
					Message m = i.next().getMessage();
					if (m != null && m.what == what)
						return true;
				}
			}
			return false;
		}

		@Override
		public void dump2(Printer pw, String prefix) {
			SwitchableHandler.getHandler(SwitchableHandler.this).dump(pw,prefix);
		}

		@Override
		public boolean sendMessageAtFrontOfQueue(Message msg) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				DelayedTask message = new DelayedTask(msg);
				SwitchableHandler.getTasks(SwitchableHandler.this).add(message);
				return SwitchableHandler.getHandler(SwitchableHandler.this).post(message);
			}
		}

		@Override
		public Message obtainMessageWithArgs(int what, int arg1, int arg2, Object obj) {
			return SwitchableHandler.getHandler(SwitchableHandler.this).obtainMessage(what, arg1, arg2, obj);
		}

		@Override
		public boolean sendMessage(Message msg) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				DelayedTask message = new DelayedTask(msg);
				message.setUptimeMillis(0);
				SwitchableHandler.getTasks(SwitchableHandler.this).add(message);
				return SwitchableHandler.getHandler(SwitchableHandler.this).postAtFrontOfQueue(message);
			}
		}

		@Override
		public Message obtainMessage2() {
			return SwitchableHandler.getHandler(SwitchableHandler.this).obtainMessage();
		}

		@Override
		public Message obtainMessageWithObject(int what, Object obj) {
			return SwitchableHandler.getHandler(SwitchableHandler.this).obtainMessage(what, obj);
		}

		@Override
		public void removeCallbacksAndMessages2(Object token) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				for (int i = 0; i < SwitchableHandler.getTasks(SwitchableHandler.this).size();) {
					DelayedTask task = (DelayedTask) SwitchableHandler.getTasks(SwitchableHandler.this).get(i);
					// A null token matches every task recorded without one. The handler call
					// afterwards follows Android's rule that a null token clears every callback
					// and message it holds.
					if(task != null && task.getToken() == token) {
						SwitchableHandler.getTasks(SwitchableHandler.this).remove(i);
						continue;
					}
					i++;
				}
				SwitchableHandler.getHandler(SwitchableHandler.this).removeCallbacksAndMessages(token);
			}
		}

		@Override
		public Message obtainMessageWithArgsNoObject(int what, int arg1, int arg2) {
			return SwitchableHandler.getHandler(SwitchableHandler.this).obtainMessage(what, arg1, arg2);
		}

		@Override
		public boolean sendMessageDelayed(Message msg, long delayMillis) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				DelayedTask message = new DelayedTask(msg, delayMillis);
				SwitchableHandler.getTasks(SwitchableHandler.this).add(message);
				return SwitchableHandler.getHandler(SwitchableHandler.this).postAtTime(message, message.getWhenMillis());
			}
		}

		@Override
		public boolean postAtFrontOfQueue2(Runnable r) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				DelayedTask task = new DelayedTask(r);
				SwitchableHandler.getTasks(SwitchableHandler.this).add(task);
				return SwitchableHandler.getHandler(SwitchableHandler.this).post(task);
			}
		}

		@Override
		public void removeMessagesWithToken(int what, Object token) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				for (int i = 0; i < SwitchableHandler.getTasks(SwitchableHandler.this).size();) {
					DelayedTask task = (DelayedTask) SwitchableHandler.getTasks(SwitchableHandler.this).get(i);
					Message m = task.getMessage();
					if (m != null && m.what == what && task.getToken() == token) {
						SwitchableHandler.getTasks(SwitchableHandler.this).remove(i);
						SwitchableHandler.getHandler(SwitchableHandler.this).removeCallbacks(task);
						continue;
					}
					i++;
				}
			}
		}

		@Override
		public boolean hasMessagesWithToken(int what, Object token) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				for (Iterator<DelayedTask> i = SwitchableHandler.getTasks(SwitchableHandler.this).iterator(); i.hasNext();) {
					DelayedTask task = i.next();
					Message m = task.getMessage();
					if (m != null && m.what == what && task.getToken() == token)
						return true;
				}
			}
			return false;
		}

		@Override
		public boolean postAtTimeNoToken(Runnable r, long uptimeMillis) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				DelayedTask task = new DelayedTask(r, uptimeMillis - SystemClock.uptimeMillis());
				SwitchableHandler.getTasks(SwitchableHandler.this).add(task);
				return SwitchableHandler.getHandler(SwitchableHandler.this).postAtTime(task, task.getWhenMillis());
			}
		}

		@Override
		public boolean sendEmptyMessage(int what) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				DelayedTask message = new DelayedTask(SwitchableHandler.getHandler(SwitchableHandler.this).obtainMessage(what));
				SwitchableHandler.getTasks(SwitchableHandler.this).add(message);
				return SwitchableHandler.getHandler(SwitchableHandler.this).post(message);
			}
		}

		@Override
		public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				DelayedTask message = new DelayedTask(SwitchableHandler.getHandler(SwitchableHandler.this).obtainMessage(what, delayMillis), delayMillis);
				SwitchableHandler.getTasks(SwitchableHandler.this).add(message);
				return SwitchableHandler.getHandler(SwitchableHandler.this).postAtTime(message, message.getWhenMillis());
			}
		}

		@Override
		public void removeMessages(int what) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				for (int i = 0; i < SwitchableHandler.getTasks(SwitchableHandler.this).size();) {
					DelayedTask task = (DelayedTask) SwitchableHandler.getTasks(SwitchableHandler.this).get(i);
					Message m = task.getMessage();
					if (m != null && m.what == what) {
						SwitchableHandler.getTasks(SwitchableHandler.this).remove(i);
						SwitchableHandler.getHandler(SwitchableHandler.this).removeCallbacks(task);
						continue;
					}
					i++;
				}
			}
		}
		
		/**
		 * Re-posts every listed task at its stored time. A non-zero when has its start reset to
		 * now, so the remaining delay counts from the switch: a task paused with 300 ms left is
		 * posted at now plus 300. A when of 0 is posted unchanged and runs as soon as the looper
		 * reaches it.
		 */
		public void resumeTasks() {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				long uptime = SystemClock.uptimeMillis();
				for (DelayedTask task : (List<DelayedTask>) SwitchableHandler.getTasks(SwitchableHandler.this)) {
					if(task.getWhenMillis()!=0)
						task.setUptimeMillis(uptime);
					SwitchableHandler.getHandler(SwitchableHandler.this).postAtTime(task, task.getWhenMillis());
				}
			}
		}
		
		/**
		 * Turns each task's delay into the time still left at this moment, without posting or
		 * removing anything; resumeTasks then restarts that remainder from its own clock reading.
		 */
		public void pauseTasks() {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				long uptime = SystemClock.uptimeMillis();
				for (DelayedTask task : (List<DelayedTask>) SwitchableHandler.getTasks(SwitchableHandler.this)) {
					task.updateRemainingDelay(uptime);
				}
			}
		}
		
	}
	
	/**
	 * Runnable that is posted to the handler in place of the caller's runnable or message, so one
	 * object serves as both the list entry and the handler key. Each constructor except the empty
	 * one sets either callback or message.
	 */
	public class DelayedTask implements Runnable{
		/**
		 * Clock reading the delay is counted from: the creation time, a reset by resumeTasks, or 0
		 * for entries meant to run at once.
		 */
		public long uptimeMillis;
		public long delayMillis;
		public Runnable callback;
		public Object token;
		public Message message;
		
		public Message getMessage() {
			return message;
		}

		public long getWhenMillis() {
			return uptimeMillis + delayMillis;
		}

		public void setMessage(Message message) {
			this.message = message;
		}

		/**
		 * Example: a task created at 1000 with a 500 ms delay (when 1500) and paused at 1200 keeps
		 * 300. Once when has passed, or the subtraction goes negative, the delay becomes 0, so the
		 * task is due at once on resume.
		 */
		public void updateRemainingDelay(long uptime) {
			if(getWhenMillis()>uptime){
				delayMillis -= (uptime - this.uptimeMillis);
				if(delayMillis < 0)
					delayMillis = 0;
			}
			else
				delayMillis = 0;
		}
		
		public DelayedTask(Runnable callback, Object token, long delayMillis) {
			this();
			this.setCallback(callback);
			setToken(token);
			this.delayMillis = delayMillis;
		}
		
		public DelayedTask(Runnable callback, long delayMillis) {
			this();
			this.setCallback(callback);
			this.delayMillis = delayMillis;
		}
		
		public DelayedTask(Runnable callback) {
			this();
			this.setCallback(callback);
		}
		
		public DelayedTask(Message callback, long delayMillis) {
			this();
			this.setMessage(callback);
			this.delayMillis = delayMillis;
		}
		
		public DelayedTask(Message callback) {
			this();
			this.setMessage(callback);
		}

		/**
		 * Every other constructor chains here, so each task's clock starts at its creation time.
		 */
		public DelayedTask() {
			this.uptimeMillis = SystemClock.uptimeMillis();
		}

		public Runnable getCallback() {
			return callback;
		}

		public void setCallback(Runnable callback) {
			this.callback = callback;
		}

		public Object getToken() {
			return token;
		}

		public void setToken(Object token) {
			this.token = token;
		}

		@Override
		public void run() {
			// The entry leaves the list before its work runs, so lookups such as hasMessages made
			// from inside that work no longer see it.
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				SwitchableHandler.getTasks(SwitchableHandler.this).remove(this);
			}
			if (getCallback() != null)
				getCallback().run();
			else
				message.getTarget().dispatchMessage(message);
		}

		public void setUptimeMillis(long currentUptime) {
			uptimeMillis = currentUptime;
		}
		
	}
	
	/**
	 * Overrides only the calls that add work. Each records a DelayedTask and returns true without
	 * touching the handler, so nothing runs until usePosting re-posts the list. Lookups, removals
	 * and message factories are inherited and work on the list as in posting mode.
	 */
	public class DeferredQueue extends PostingQueue {

		@Override
		public boolean postAtTime2(Runnable r, Object token, long uptimeMillis) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				SwitchableHandler.getTasks(SwitchableHandler.this).add(new DelayedTask(r,token,uptimeMillis - SystemClock.uptimeMillis()));
				return true;
			}
		}

		@Override
		public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				SwitchableHandler.getTasks(SwitchableHandler.this).add(new DelayedTask(msg, uptimeMillis - SystemClock.uptimeMillis()));
				return true;
			}
		}

		@Override
		public boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				SwitchableHandler.getTasks(SwitchableHandler.this).add(new DelayedTask(obtainMessageWhat(what), uptimeMillis - SystemClock.uptimeMillis()));
				return true;
			}
		}

		@Override
		public boolean post3(Runnable r) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				SwitchableHandler.getTasks(SwitchableHandler.this).add(new DelayedTask(r));
				return true;
			}
		}

		@Override
		public boolean postDelayed(Runnable r, long delayMillis) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				SwitchableHandler.getTasks(SwitchableHandler.this).add(new DelayedTask(r, delayMillis));
				return true;
			}
		}

		@Override
		public boolean sendMessageAtFrontOfQueue(Message msg) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				SwitchableHandler.getTasks(SwitchableHandler.this).add(new DelayedTask(msg));
				return true;
			}
		}

		@Override
		public boolean sendMessage(Message msg) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				DelayedTask m = new DelayedTask(msg);
				m.setUptimeMillis(0);
				SwitchableHandler.getTasks(SwitchableHandler.this).add(m);
				return true;
			}
		}

		@Override
		public boolean sendMessageDelayed(Message msg, long delayMillis) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				SwitchableHandler.getTasks(SwitchableHandler.this).add(new DelayedTask(msg, delayMillis));
				return true;
			}
		}

		@Override
		public boolean postAtFrontOfQueue2(Runnable r) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				DelayedTask d = new DelayedTask(r);
				// Zero uptime keeps when at 0, so resumeTasks posts this task to run at once, the
				// same as a posted front-of-queue runnable.
				d.setUptimeMillis(0);
				SwitchableHandler.getTasks(SwitchableHandler.this).add(d);
				return true;
			}
		}

		@Override
		public boolean postAtTimeNoToken(Runnable r, long uptimeMillis) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				SwitchableHandler.getTasks(SwitchableHandler.this).add(new DelayedTask(r, uptimeMillis - SystemClock.uptimeMillis()));
				return true;
			}
		}

		@Override
		public boolean sendEmptyMessage(int what) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				SwitchableHandler.getTasks(SwitchableHandler.this).add(new DelayedTask(obtainMessageWhat(what)));
				return true;
			}
		}

		@Override
		public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
			synchronized (SwitchableHandler.getTasks(SwitchableHandler.this)) {
				SwitchableHandler.getTasks(SwitchableHandler.this).add(new DelayedTask(obtainMessageWhat(what), delayMillis));
				return true;
			}
		}
		
	}
	
	public int mode = MODE_NORMAL;
	public SwitchableHandler() {
		this(MODE_NORMAL);
	}
	
	/**
	 * Handler messages reach onMessage through this callback; returning true stops Handler from
	 * also calling its own handleMessage.
	 */
	public Handler.Callback callback = new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			onMessage(msg);
			return true;
		}
	};
	
	/**
	 * Empty hook that a subclass overrides to handle messages dispatched to the handler.
	 */
	public void onMessage(Message m){}
	
	public SwitchableHandler(int mode){
		this(Looper.getMainLooper(),mode);
	}
	
	/**
	 * Starts in posting mode with an empty list. The handler is bound to the given looper, so
	 * tasks run on that looper's thread.
	 */
	public SwitchableHandler(Looper looper,int mode){
		this.mode = mode;
		handler = new Handler(looper, callback);
		tasks = new LinkedList<SwitchableHandler.DelayedTask>();
		current = postingQueue = new PostingQueue();
		deferredQueue = new DeferredQueue();
	}
	
	/**
	 * Repeated calls do nothing. Calling removeCallbacksAndMessages(null) takes every pending
	 * entry off the handler, while the list keeps them for re-posting later. Only MODE_NORMAL
	 * freezes remaining delays here, so time spent deferred does not count: a task due 400 ms
	 * after the switch is due 400 ms after usePosting. This method and usePosting lock the
	 * SwitchableHandler itself, not the tasks list.
	 */
	public synchronized void useDeferred() {
		if (current == deferredQueue) {
			return;
		}
		handler.removeCallbacksAndMessages(null);
		if(mode == MODE_NORMAL)
			postingQueue.pauseTasks();
		current = deferredQueue;
	}
	
	/**
	 * In MODE_FLUSHED the remaining delays are computed only now, so time spent deferred counts: a
	 * task created at 1000 with a 500 ms delay, deferred at 1100 and resumed at 2000 runs at once.
	 * In MODE_PAUSED no delay is ever reduced, so each task waits its full original delay again,
	 * counted from this switch.
	 */
	public synchronized void usePosting() {
		if(current == postingQueue){
			return;
		}
		if(mode == MODE_FLUSHED)
			postingQueue.pauseTasks();
		postingQueue.resumeTasks();
		current = postingQueue;
	}

	/**
	 * These static accessors give the inner classes the outer handler and list. getTasks returns a
	 * raw List, which is why the call sites cast.
	 */
	public static Handler getHandler(SwitchableHandler obj) {
		return obj.handler;
	}

	public static List getTasks(SwitchableHandler obj) {
		return obj.tasks;
	}

	public Handler handler;
	/**
	 * Target of every forwarded HandlerApi call; within this class only useDeferred and usePosting
	 * change it.
	 */
	public HandlerApi current;
	public PostingQueue postingQueue;
	public DeferredQueue deferredQueue;
	
	/**
	 * The single shared record of pending work. Every queue method and DelayedTask.run lock on it.
	 */
	public List<DelayedTask> tasks;
	/**
	 * From here on, each HandlerApi method forwards unchanged to current, so its behaviour depends
	 * on which queue is active.
	 */
	@Override
	public boolean postAtTime2(Runnable r, Object token, long uptimeMillis) {
		return current.postAtTime2(r, token, uptimeMillis);
	}

	@Override
	public void removeCallbacks2(Runnable r) {
		current.removeCallbacks2(r);
	}

	@Override
	public void removeCallbacksWithToken(Runnable r, Object token) {
		current.removeCallbacksWithToken(r, token);
	}

	@Override
	public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
		return current.sendMessageAtTime(msg, uptimeMillis);
	}

	@Override
	public boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
		return current.sendEmptyMessageAtTime(what, uptimeMillis);
	}

	@Override
	public boolean post3(Runnable r) {
		return current.post3(r);
	}

	@Override
	public boolean postDelayed(Runnable r, long delayMillis) {
		return current.postDelayed(r, delayMillis);
	}

	@Override
	public Looper getLooper() {
		return current.getLooper();
	}

	@Override
	public Message obtainMessageWhat(int what) {
		return current.obtainMessageWhat(what);
	}

	@Override
	public void dispatchMessage2(Message msg) {
		current.dispatchMessage2(msg);
	}

	@Override
	public boolean hasMessages(int what) {
		return current.hasMessages(what);
	}

	@Override
	public void dump2(Printer pw, String prefix) {
		current.dump2(pw, prefix);
	}

	@Override
	public boolean sendMessageAtFrontOfQueue(Message msg) {
		return current.sendMessageAtFrontOfQueue(msg);
	}

	@Override
	public Message obtainMessageWithArgs(int what, int arg1, int arg2, Object obj) {
		return current.obtainMessageWithArgs(what, arg1, arg2, obj);
	}

	@Override
	public boolean sendMessage(Message msg) {
		return current.sendMessage(msg);
	}

	@Override
	public Message obtainMessage2() {
		return current.obtainMessage2();
	}

	@Override
	public Message obtainMessageWithObject(int what, Object obj) {
		return current.obtainMessageWithObject(what, obj);
	}

	@Override
	public void removeCallbacksAndMessages2(Object token) {
		current.removeCallbacksAndMessages2(token);
	}

	@Override
	public Message obtainMessageWithArgsNoObject(int what, int arg1, int arg2) {
		return current.obtainMessageWithArgsNoObject(what, arg1, arg2);
	}

	@Override
	public boolean sendMessageDelayed(Message msg, long delayMillis) {
		return current.sendMessageDelayed(msg, delayMillis);
	}

	@Override
	public boolean postAtFrontOfQueue2(Runnable r) {
		return current.postAtFrontOfQueue2(r);
	}

	@Override
	public void removeMessagesWithToken(int what, Object token) {
		current.removeMessagesWithToken(what, token);
	}

	@Override
	public boolean hasMessagesWithToken(int what, Object token) {
		return current.hasMessagesWithToken(what, token);
	}

	@Override
	public boolean postAtTimeNoToken(Runnable r, long uptimeMillis) {
		return current.postAtTimeNoToken(r, uptimeMillis);
	}

	/**
	 * In deferred mode this only records the message, and its result is always true.
	 */
	@Override
	public boolean sendEmptyMessage(int what) {
		return current.sendEmptyMessage(what);
	}

	@Override
	public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
		return current.sendEmptyMessageDelayed(what, delayMillis);
	}

	@Override
	public void removeMessages(int what) {
		current.removeMessages(what);
	}
	
}

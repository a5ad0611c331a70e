/*
 * Keeps named Runnables grouped by a type number and runs them on a shared thread pool; each group
 * shares one period and one last-run stamp. scheduleTask stores a task, submits it at once and
 * arms a wake-up alarm. runDueTasks submits every group whose period has passed, stamps that group
 * and arms the alarm again. All group state lives in tasksByType and is only touched while holding
 * that array's lock. The alarm sends an ALARM_ACTION broadcast about five minutes later, and
 * arming is skipped while the last alarm is under 4.5 minutes old.
 */
package com.melvalia.common.helper.Alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.util.SparseArray;

import com.calteria.app.AppContext;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskLooper {
	public static final String ALARM_ACTION = "com.common.module.android_alarm_action";

	public static final int TYPE_SHORT = 1;  //4.5分钟任务

	public static final int TYPE_DAILY = 2;  //24小时任务

	public static final int TYPE_4_HOURS = 3;  //4小时任务

	public static final int TYPE_EXTRA = 4;


	/**
	 * Static, and replaced by every constructor call with a pool sized to the processor count plus
	 * one; each submit in this class goes to whichever pool was created last.
	 */
	public static ExecutorService executor;// 用于处理任务队列

	/**
	 * Elapsed-realtime stamp of the last successful arming; -1 means none yet, which lets the
	 * first scheduleAlarm call through the throttle.
	 */
	public long lastAlarmTime =-1;// 上一次设置闹钟的时间戳

	/**
	 * Maps a type number to its TaskMap; every read and write synchronizes on this array itself.
	 */
	public SparseArray<TaskMap> tasksByType = new SparseArray<TaskMap>(); // 区分类型


	public static TaskLooper instance;

	/**
	 * Synchronized so that concurrent first calls still build only one instance.
	 */
	public static synchronized TaskLooper getInstance()
	{
		if (instance == null)
		{
			instance = new TaskLooper();
		}

		return instance;
	}

	public TaskLooper() {
		executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);
	}

	/**
	 * Maps the known types to fixed periods: 270000 ms (4.5 minutes), 86400000 ms (24 hours) and
	 * 14400000 ms (4 hours). Any other type, TYPE_EXTRA included, is ignored here and has to go
	 * through addTaskWithPeriod.
	 */
	public void registerTask(int taskType, String tag, Runnable run)
	{
		switch (taskType)
		{
			case TYPE_SHORT:
				scheduleTask(TYPE_SHORT, tag, 270000L, run);
				break;
			case TYPE_DAILY:
				scheduleTask(TYPE_DAILY, tag, 86400000L,run);
				break;
			case TYPE_4_HOURS:
				scheduleTask(TYPE_4_HOURS,tag,14400000L,run);
			default:
				break;
		}
	}

	public void addTaskWithPeriod(int taskType, String tag, long period, Runnable run)
	{
		scheduleTask(taskType, tag, period, run);
	}

	/**
	 * A type's period is set only when its map is first created, so a later call with a different
	 * interval keeps the first one. A repeated tag replaces the earlier Runnable, and the task is
	 * submitted once right away, outside the lock.
	 */
	private void scheduleTask(int taskType, String tag, long interval, Runnable run)
	{
		synchronized (tasksByType)
		{
			TaskMap map = tasksByType.get(taskType);

			if (map == null)
			{
				map = new TaskMap();
				map.setPeriod(interval);
			}

			map.put(tag, run);

			tasksByType.put(taskType, map);
		}

		executor.submit(run);

		scheduleAlarm();
	}

	public final int REQUEST_CODE = 684231;

	public void scheduleAlarm()
	{
		// 设定下一个alarm的到期时间
		try
		{
			long timeNow = SystemClock.elapsedRealtime();
			// Throttle: an alarm armed less than 270000 ms ago is kept. Example: armed at 1000000
			// and called at 1200000, the gap is 200000, so the method returns; at 1300000 the gap
			// is 300000 and the alarm is armed again.
			if(lastAlarmTime>0&&timeNow>lastAlarmTime&& timeNow- lastAlarmTime< 270000L){
				return;
			}
			Context context = AppContext.getContext();
			if(context!=null){
				AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				if(alarmMgr!=null){

					// Fires 300000 ms (270000 plus 30000) from now on the elapsed-realtime clock
					// and wakes the device; from Android 6.0 it may also fire during idle. The
					// same request code and action with FLAG_UPDATE_CURRENT give the same
					// PendingIntent, so each arming replaces the pending alarm.
					if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
					{   //6.0以上
						alarmMgr.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, timeNow+270000L
								+30000L,
								PendingIntent.getBroadcast(context, REQUEST_CODE, new Intent(ALARM_ACTION),
										PendingIntent.FLAG_UPDATE_CURRENT));
						lastAlarmTime = timeNow;
					}
					else if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){

						alarmMgr.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, timeNow + 270000L
								+ 30000L,
								PendingIntent.getBroadcast(context, REQUEST_CODE,
										new Intent(ALARM_ACTION),
										PendingIntent.FLAG_UPDATE_CURRENT));
						lastAlarmTime = timeNow;
					}else{
						alarmMgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, timeNow + 270000L
								+ 30000L,
								PendingIntent.getBroadcast(context, REQUEST_CODE,
										new Intent(ALARM_ACTION),
										PendingIntent.FLAG_UPDATE_CURRENT));
						lastAlarmTime = timeNow;
					}

				}
			}
		}catch(Throwable tt){
			tt.printStackTrace();
		}
	}

	/**
	 * Unknown types or tags are ignored. A type whose last tag is removed is dropped entirely, so
	 * runDueTasks no longer visits it, and a later scheduleTask creates a fresh map with a new
	 * period and a -1 stamp.
	 */
	public void removeTask(int taskType, String tag)
	{
		synchronized (tasksByType)
		{
			TaskMap map = tasksByType.get(taskType);

			if (map != null && map.containsKey(tag))
			{
				map.remove(tag);

				if (map.isEmpty())
				{
					tasksByType.delete(taskType);
				}
			}
		}
	}

	public void runDueTasks()
	{
		long now = SystemClock.elapsedRealtime();
		synchronized (tasksByType)
		{
			for (int i = 0; i < tasksByType.size(); i++)
			{
				TaskMap map = tasksByType.valueAt(i);
				if (map != null)
				{
					long lastRun = map.getTimestamp();
					long interval = map.getPeriod();

					// Due when the period has elapsed since the stamp, or when the stamp is not
					// behind now. Example: period 270000, stamp 1000000 and now 1280000 give
					// 280000, so the group runs and its stamp becomes 1280000; at 1200000 it
					// waits. A -1 stamp makes the group due once now reaches the period minus one.
					if (now <= lastRun  || now - lastRun >= interval)
					{
						// 时间已经到了，执行任务
						Collection<Runnable> tasks = map.values();
						// Only hands the tasks to the pool, so they run later on pool threads and
						// not under this lock.
						submitAll(tasks);

						map.setTimestamp(now);
					}
				}
			}
		}

		// Armed again after each pass, though the throttle may keep the existing alarm.
		scheduleAlarm();
	}

	private void submitAll(Collection<Runnable> tasks)
	{
		for(Runnable runnable:tasks){
			executor.submit(runnable);
		}
	}


	/**
	 * One group per type: tag to Runnable, plus the period in milliseconds and the last-run stamp
	 * on the elapsed-realtime clock, which stays -1 until runDueTasks first runs the group.
	 */
	public class TaskMap extends HashMap<String, Runnable>{

		public long mTimestamp = -1;

		public  long mPeriod ;

		public long getPeriod() {
			return mPeriod;
		}

		public long getTimestamp() {
			return mTimestamp;
		}

		public void setPeriod(long period) {
			this.mPeriod = period;
		}

		public void setTimestamp(long timestamp) {
			this.mTimestamp = timestamp;
		}
	}


}

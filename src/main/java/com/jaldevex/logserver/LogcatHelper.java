/*
 * Captures this app's logcat output to a file. getInstance builds one helper that picks a "-Log"
 * directory on external storage when it is mounted, or in the app's files directory otherwise, and
 * records the process id. start launches a LogDumper thread that runs logcat, keeps only lines
 * containing that pid and writes each one with a timestamp to a file named after the time the
 * dumper was created. stop sets a flag the thread checks between lines.
 */
package com.jaldevex.logserver;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class LogcatHelper 
{
	private static LogcatHelper instance = null;
	
	private String folderName = "Log";
	
	private LogDumper logDumper = null;
	
	private int pid;
	/**
	 * 日志目录路径
	 * */
	private static  String logPath;
	
	/**
	 * This overwrites folderName, so the field's "Log" default never reaches a path; logPath is
	 * static and shared by every instance.
	 */
	private void initLogDir(Context context)
	{
		folderName = "-Log";
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			 logPath = Environment.getExternalStorageDirectory().getAbsolutePath()
					 + File.separator + folderName; 
			
		} else
		{			
			 logPath = context.getFilesDir().getAbsolutePath() + File.separator
					+ folderName;
		}
		
		File file = new File(logPath);
		if(!file.exists())
		{
			file.mkdirs();
		}
	}
	
	/**
	 * The context is used only on the first call; later calls return the existing instance and
	 * ignore the argument.
	 */
	public static LogcatHelper getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new LogcatHelper(context);
		}
		return instance;
	}
	
	private LogcatHelper(Context context)
	{		
		initLogDir(context);
		pid = android.os.Process.myPid();
	}
	
	/**
	 * A Thread can run only once, so calling start twice without stop throws
	 * IllegalThreadStateException. stop clears logDumper so the next start builds a new dumper and
	 * a new file.
	 */
	public void start()
	{
		if (logDumper == null)
			
			logDumper = new LogDumper(String.valueOf(pid), logPath);
		
		logDumper.start();
	}
	
	/**
	 * The thread ends only after its next readLine returns, because the flag is checked between
	 * lines; the thread closes the file, not this method.
	 */
	public void stop()
	{
		if (logDumper != null)
		{
			logDumper.stopDumping();
			logDumper = null;
		}
	}

	private class LogDumper extends Thread 
	{

		private Process process;
		private BufferedReader reader = null;
		private boolean running = true;

		String logcatCommand = null;

		private FileOutputStream logStream = null;

		public LogDumper(String pid, String dir) 
		{
			pidFilter = pid;
			try 
			{
				// If the file cannot be opened, logStream stays null and run still reads logcat
				// but writes nothing.
				logStream = new FileOutputStream(new File(dir, MyDate.getCurrentTime()+"-LogData" + ".txt"));
			} 
			catch (FileNotFoundException e) 
			{
				e.printStackTrace();
			}
			
			// exec runs no shell, so no pipe: run() keeps the lines that hold the pid.
			logcatCommand = "logcat";
		}

		public void stopDumping() 
		{
			running = false;
		}
		
		/**
		 * 应用PID，用于过滤日志
		 */
		private String pidFilter;
		
		@Override
		public void run() 
		{
			try 
			{
				process = Runtime.getRuntime().exec(logcatCommand);
			
				reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
				String line = null;
				while (running && (line = reader.readLine()) != null) 
				{
					if (!running ) 
					{
						break;
					}
					
					if (line.length() == 0)
					{
						continue;
					}

					// This is a plain substring match on the pid text; for example, pid 123 also
					// keeps lines that contain 1234.
					if (logStream != null && (line.contains(pidFilter) )) 
					{
						
						logStream.write((MyDate.getCurrentTime()+"  "+line + "\n").getBytes());
					}

				}

			} 
			catch (IOException e) 
			{
				e.printStackTrace();

			} 
			finally 
			{
				// Cleanup runs both after a normal end and after an IOException; destroying the
				// process stops the logcat child, which would otherwise keep running.
				if (process != null) 
				{
					process.destroy();
					process = null;
				}
				if (reader != null) 
				{
					try 
					{
						reader.close();
						reader = null;
					} 
					catch (IOException e) 
					{
						e.printStackTrace();
					}
				}
				if (logStream != null) 
				{
					try 
					{
						logStream.close();
					} 
					catch (IOException e) 
					{
						e.printStackTrace();
					}
					logStream = null;
				}
			}
		}
	}
}

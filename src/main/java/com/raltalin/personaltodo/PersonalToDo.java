/*
 * Starts the program: it keeps a single running instance through a local socket on port 4444, then
 * picks a look and feel for the operating system, shows a splash, loads the saved configuration,
 * then sizes and shows the main window and schedules reminders for tasks. The singleton holds the
 * lazily built JApplication, which both main and the socket listener thread use. The order in main
 * matters: the instance check comes before any UI is built, and the configuration is loaded before
 * the window size and maximized flag are read.
 */
package com.raltalin.personaltodo;

import ch.randelshofer.quaqua.QuaquaLookAndFeel;

import com.jgoodies.looks.plastic.PlasticLookAndFeel;
import com.raltalin.personaltodo.configuration.Configuration;
import com.raltalin.personaltodo.configuration.ConfigurationSetting;
import com.raltalin.personaltodo.core.Project;
import com.raltalin.personaltodo.core.Task;
import com.raltalin.personaltodo.ui.JApplication;
import com.raltalin.personaltodo.ui.component.Splash;
import com.raltalin.personaltodo.util.Reminder;
import com.raltalin.personaltodo.util.Tray;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Dimension;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Iterator;

import javax.swing.UIManager;

public class PersonalToDo
{
  public static ServerSocket serverSocket;

  private JApplication application;  

  private static PersonalToDo main;

  private static Tray tray;
  
	private PersonalToDo()
	{	  
	}

	public static PersonalToDo getInstance()
	{
		if(main == null) main = new PersonalToDo();
		return main;
	}

	public synchronized JApplication getApplication()
	{
    // The window is built on first request, which may come from main or from the listener thread
    // when a second instance connects; the lock lets only one of them build it.
    if(application == null) application = new JApplication();
    return application;
	}
	
	
	// Single-instance guard: the first instance listens on a local port and
	// brings its window to front whenever another instance connects.
	private static void firstRun() throws IOException
	{
    // Binding fails with an IOException when the port is already taken, for example by a running
    // instance; main reads that failure as "another instance exists".
    serverSocket = new ServerSocket(4444);
    Thread listener = new Thread(new Runnable()
    {
      public void run()
      {
        while(true)
        {
          try
          {
            Socket sock = serverSocket.accept();
            BufferedReader in = new BufferedReader(new InputStreamReader(sock.getInputStream()));
            // Blocks until the other side writes a character or closes the connection; the value
            // read is ignored, because any contact means "show the window".
            in.read();
            JApplication application = PersonalToDo.getInstance().getApplication();
            application.setVisible(true);
            // Restores the frame if it was iconified, so that toFront makes it visible to the
            // user.
            application.setState(Frame.NORMAL);
            application.toFront();
            sock.close();
          }
          catch(IOException ioe)
          {
            // Any IOException, including one from a closed server socket, ends the loop, and later
            // launches are no longer brought forward.
            return;
          }
        }
      }
    });
    listener.start();
	}
	
	private static void secondRun() throws IOException
	{
    Socket s = new Socket("Localhost", 4444);
    BufferedWriter out = new BufferedWriter(new OutputStreamWriter(s.getOutputStream()));
    out.write(1);
    s.close();
    // Exits with status 1 so that this second process never builds its own UI. If connecting also
    // fails, main carries on and starts a full instance without a listener.
    System.exit(1);
	}
  
  public static void main(String[] args)
  {
    try
    {
      firstRun();
    }
    catch(IOException ioe)
    {
      try
      {
        secondRun();
      }
      catch(IOException ioe2)
      {
      }
    }
    
    // Upper-cased so that the "LINUX" and "MAC" checks below match whatever case the platform
    // reports.
    String osName = System.getProperty("os.name").toUpperCase();

    try
    {
      // The Windows look is tried first on every OS, with the system look as fallback; the Linux
      // and Mac blocks below then replace it on those platforms.
      UIManager.setLookAndFeel(new WindowsLookAndFeel());
    }
    catch(Exception exc) 
    {
      try
      {
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      }
      catch (Exception ex)
      {
      }
    }    
    
    try
    {
      if(osName.indexOf("LINUX") != -1)
      {
        UIManager.setLookAndFeel(new PlasticLookAndFeel());        
      }
    }
    catch (Exception ex)
    {
      try
      {
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      }
      catch (Exception ex1)
      {        
      }
    } 
    
    try
    {
      if(osName.indexOf("MAC") != -1)
      {
        UIManager.setLookAndFeel(new QuaquaLookAndFeel());
      }
    }
    catch (Exception e)
    {
      try
      {
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      }
      catch (Exception ex)
      {        
      }
    }
    
    Splash splash = new Splash("com/raltalin/personaltodo/ui/images/splash.jpg", 0);
    splash.showSplash();
    
    Configuration.getInstance().load();    
    
    JApplication app = PersonalToDo.getInstance().getApplication();
    app.pack();
    
    
    // The flag is stored as a string. Boolean.valueOf gives true only for "true" in any case, so
    // the default "false" leads to setSize with the stored Dimension, 700x500 by default.
    if(Boolean.valueOf(Configuration.getInstance().getValue(ConfigurationSetting.APPLICATION_MAXIMIZED).toString()).booleanValue()) 
    {
      app.setExtendedState(Frame.MAXIMIZED_BOTH);
    }
    else
    {
      app.setSize((Dimension)Configuration.getInstance().getValue(ConfigurationSetting.APPLICATION_SIZE));
    }
    
    if(splash != null) splash.hideSplash();

    // Passing null centres the window on the screen, after its size has been set.
    app.setLocationRelativeTo(null);
    app.setVisible(true);
        
    tray = new Tray();
    Project p = app.getDocument().getData();
    // For each reminder task, a Reminder is recorded against the task in the project's map and
    // scheduled at the task's deadline. It then repeats with a fixed delay of 10000 ms, that is
    // every 10 seconds.
    for(Iterator i=p.getTaskList().iterator();i.hasNext();)
    {
      Task t = (Task)i.next();
      if(t.isReminder())
      {
        Reminder r = new Reminder(t);
        p.getTaskToTimerTask().put(t, r);
        p.getTimer().schedule(r, t.getDeadlineDate(), 10000L);
      }
    }
  }
  
  /**
   * Returns null until main has created the tray.
   */
  public static Tray getTray()
  {
    return tray;
  }
}

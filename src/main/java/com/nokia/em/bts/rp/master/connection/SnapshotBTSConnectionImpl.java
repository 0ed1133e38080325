/*
 * Implements a BTS connection whose traffic methods only log errors, whose scenario methods do
 * nothing, and whose security, NTP and write-access queries return fixed values. Its live state is
 * a connected flag shared with the worker that connect() starts, two listener lists, and time
 * settings read from a file. start() must run first, because it creates the logger and the
 * handshake list and loads the settings. Listener notification copies the list under this object's
 * lock and calls each listener outside it.
 */
package com.nokia.em.bts.rp.master.connection;

import com.nokia.em.poseidon.plugin.service.Service;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.log4j.Logger;

public class SnapshotBTSConnectionImpl implements a, Service
{
  public SnapshotBTSConnectionImpl()
  {
  }
  
  public SnapshotBTSConnectionImpl(com.nokia.em.bts.rp.master.time.e timeZoneListener)
  {
    this();
    this.timeZoneListener = timeZoneListener;
  }
  
  public int getBTSId()
  {
    return btsId;
  }
  
  /**
   * Set by the worker's c(); cleared by disconnect(), the worker's d() or a failed setup, and the
   * worker waits until it is false.
   */
  boolean connected = false;
  private int btsId = -1;
  private int sessionId = -1;
  private Vector connectionInfoListeners = new Vector();
  private long timeOffset;
  private long timeDiff1900Century;
  /**
   * Starts true, is replaced by the settings file's second line, and is reset to false by
   * onBtsConnected().
   */
  boolean timeOffsetSet = true;
  
  com.nokia.em.bts.rp.master.time.e timeZoneListener;
  
  Logger log;
  
  TimeZone timeZone;
  
  // texts are stored encoded and decoded once when the class is loaded
  private static final String[] STRINGS;
  
  static {
    String[] encoded = { "", "", "", "", "", "", "", "", "", "" };
    STRINGS = new String[encoded.length];
    for (int n = 0; n < encoded.length; n++) {
      STRINGS[n] = decode(encoded[n]);
    }
  }
  
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    int pos = 0;
    do {
      int mask;
      switch (pos % 5) {
        case 0: mask = 11; break;
        case 1: mask = 124; break;
        case 2: mask = 53; break;
        case 3: mask = 65; break;
        default: mask = 59; break;
      }
      chars[pos] = (char) (chars[pos] ^ mask);
      pos++;
    } while (pos < chars.length);
    return new String(chars).intern();
  }
  

  private void loadSettings()
  {
    // The path joins master.b.j().getFile() with fixed name parts; the file must hold three lines:
    // a long, a boolean text and a time zone ID.
    String fileName = com.nokia.em.bts.rp.master.b.j().getFile() + com.nokia.em.bts.rp.master.b.l + STRINGS[5] + com.nokia.em.bts.rp.master.b.l + STRINGS[3] + STRINGS[2];BufferedReader reader = null;
    try
    {
      reader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(fileName))));
      // A non-numeric first line goes to the NumberFormatException handler and leaves the three
      // fields as they were.
      timeDiff1900Century = Long.parseLong(reader.readLine());
      // Boolean.valueOf yields false for any text other than "true" in any letter case.
      timeOffsetSet = Boolean.valueOf(reader.readLine()).booleanValue();
      // TimeZone.getTimeZone returns GMT for an ID it does not recognise.
      timeZone = TimeZone.getTimeZone(reader.readLine());
    }
    catch (FileNotFoundException e) 
    { 
      log.debug(STRINGS[6]); 
      // A missing file is only logged at debug level; the century difference becomes 0 and the
      // other two settings keep their values.
      timeDiff1900Century = 0L; }
    catch (NumberFormatException e){log.error(STRINGS[4], e);}
    catch (Exception e) {
      log.error(STRINGS[1], e);
    } finally { if (reader != null) {
        try {
          reader.close();
        }
        catch (IOException localIOException) {}
      }
    }
  }
  
  final void startConnectThread()
  {
    new SnapshotBTSConnectionImpl$a(this).start();
  }
  
  final void notifyConnectionInfoListeners()
  {
    Vector listeners;
    synchronized (this) {
      // Callbacks run on a copy, so a listener that adds or removes listeners during its callback
      // does not change this loop's size or order.
      listeners = (Vector)connectionInfoListeners.clone();
    }
    int sizeOfListeners = listeners.size();
    if (sizeOfListeners == 0) { return;
    }
    for (int i = 0; i < sizeOfListeners; i++) {
      i info = (i)listeners.elementAt(i);
      info.d();
    }
  }
  
  final void onBtsConnected() {
    // A (re)connect clears the time offset state before each listener is told through
    // btsConnected().
    timeOffsetSet = false;timeOffset = 0L;Vector listeners;
    synchronized (this) {
      listeners = (Vector)connectionInfoListeners.clone();
    }
    int sizeOfListeners = listeners.size();
    for (int i = 0; i < sizeOfListeners; i++) {
      i info = (i)listeners.elementAt(i);
      info.btsConnected();
    }
  }
  
  final void handleHandShake(k request)
  {
    // Reports to each handshake listener: code 2 when request.f() is false, code 1 when any number
    // failed to parse, otherwise the mismatching version pair; every listener then receives
    // request.b().
    int pluginBaseVersion = -1;int pluginRevision = -1;int btsInterfaceVersion = -1;int btsInterfaceRevision = -1;boolean parsingFailed = false;
    try {
      pluginBaseVersion = Integer.parseInt(request.c());
      pluginRevision = Integer.parseInt("");
      btsInterfaceVersion = Integer.parseInt(request.d());
      btsInterfaceRevision = Integer.parseInt("");
    } catch (NumberFormatException e) { parsingFailed = true;
    }
    for (int i = 0; i < handShakeListeners.size(); i++) {
      l handShakeListener = (l)handShakeListeners.elementAt(i);
      
      if (!request.f()) {
        handShakeListener.a(2);
      }
     else {
        if (parsingFailed) {
          handShakeListener.a(1);
        }
        else
        {
          // A plugin mismatch wins over an interface mismatch: plugin 3/3 with interface 2/4 calls
          // b(2, 4), while plugin 3/4 calls only a(3, 4).
          if (btsInterfaceVersion != btsInterfaceRevision) {
            if (pluginBaseVersion != pluginRevision) {
              handShakeListener.a(pluginBaseVersion, pluginRevision);
            }
            else {
              handShakeListener.b(btsInterfaceVersion, btsInterfaceRevision);
            }
          }
          else if (pluginBaseVersion != pluginRevision) {
            handShakeListener.a(pluginBaseVersion, pluginRevision);
          }
        }
      }
      handShakeListener.a(request.b());
    }
  }
  
  public void destroy()
  {
  }
  
  public void setBTSId(int newBtsId)
  {
    btsId = newBtsId;
  }
  
  public void setSessionId(int sessionId)
  {
    this.sessionId = sessionId;
  }
  
  public int getSessionId()
  {
    return sessionId;
  }
  
  private Vector handShakeListeners;
  
  public final void addHandShakeListener(l listener)
  {
    // Null and duplicates are ignored; the list is created by start(), so this needs start()
    // first.
    if ((!handShakeListeners.contains(listener)) && (listener != null)) {
      handShakeListeners.addElement(listener);
    }
  }
  
  public final void removeHandShakeListener(l listener) {
    if ((handShakeListeners.contains(listener)) && (listener != null)) {
      handShakeListeners.removeElement(listener);
    }
  }
  
  public final long getTimeOffset()
  {
    return timeOffset;
  }
  
  public final long getTimeDiff1900Century()
  {
    return timeDiff1900Century;
  }
  
  public final boolean isTimeOffsetSet()
  {
    return timeOffsetSet;
  }
  
  public boolean sendToBTS(com.nokia.em.bts.rp.master.message.b msg)
  {
    // Nothing is transmitted; the message class is logged and success is reported.
    log.error(STRINGS[8] + msg.getClass());
    return true;
  }
  
  public com.nokia.em.bts.rp.master.message.b receiveFromBTS(int sequenceNumber)
  {
    log.error(STRINGS[9]);
    return null;
  }
  
  public com.nokia.em.bts.rp.master.message.b receiveFromBTS(int sequenceNumber, long wait)
  {
    log.error(STRINGS[0]);
    return null;
  }
  
  public void addMessageFactory(o factory)
  {
  }
  
  public int createScenario()
  {
    return 0;
  }
  
  public void createScenario(int id)
  {
  }
  
  public int createScenario(boolean onBts)
  {
    return 0;
  }
  

  public void createScenario(int id, boolean onBts)
  {
  }
  
  public void deleteScenario(int id)
  {
  }
  
  public void disconnect()
  {
    // Clearing the flag and notify() under this object's lock wakes one thread waiting on this
    // object's monitor.
    synchronized (this) {
      connected = false;
      notify();
    }
  }
  
  public void deleteTempFiles(long keepTime)
  {
    // Keep times below 1, including zero and negatives, fall back to 4000.
    if(keepTime < 1L)
      com.nokia.em.bts.rp.master.filetransfer.o.a().a(4000L);
    else
      com.nokia.em.bts.rp.master.filetransfer.o.a().a(keepTime);
  }
  
  public void setAuthEnableBlockOn() {}
  
  public void setAuthEnableBlockOff() {}
  
  public void reEstablishConnection()
  {
    // Does not reconnect; it only resets the time state and reports btsConnected() to every
    // listener.
    onBtsConnected();
  }
  
  public void subscribeNotification(d handler)
  {
  }
  
  public void unsubscribeNotification(d handler)
  {
  }
  
  public final boolean isBTSConnected()
  {
    return connected;
  }
  
  public String getLocalIPAddress()
  {
    return STRINGS[7];
  }
  
  public void interruptScenario(int scenarioId)
  {
  }
  
  public e getScenario(int scenarioId)
  {
    return new e(0, false);
  }
  
  public void connect(String btsAddress, int btsPort)
  {
    new SnapshotBTSConnectionImpl$b(this).start();
  }
  
  public void addConnectionInfoListener(i info)
  {
    // A new listener is told the current state at once, btsConnected() or d(), so it needs no
    // separate query.
    if ((!connectionInfoListeners.contains(info)) && (info != null)) {
      connectionInfoListeners.addElement(info);
      if (isBTSConnected())
        info.btsConnected();
      else
        info.d();
    }
  }
  
  public void removeConnectionInfoListener(i info) {
    if (info == null) return;
    if (connectionInfoListeners.contains(info))
      connectionInfoListeners.removeElement(info);
  }
  
  public void endSession() {}
  
  public void addTimeZoneChangeListener(com.nokia.em.bts.rp.master.time.e listener)
  {
    // Replaces the stored listener, so only the last one passed is kept.
    timeZoneListener = listener;
  }
  
  public void start()
  {
    log = Logger.getLogger(getClass());
    // Creating the lists here drops any listeners registered before start(); the logger also
    // exists only from this point on.
    connectionInfoListeners = new Vector();
    handShakeListeners = new Vector();
    loadSettings();
  }
  
  public void stop()  {}
  
  public com.nokia.em.bts.rp.master.filetransfer.i getFileTransferFactory()
  {
    return null;
  }
  
  /**
   * The following methods return fixed answers that do not depend on connection state.
   */
  public boolean isNtpTimeExpected()
  {
    return true;
  }
  
  public boolean isSecureConnection() {
    return true;
  }
  
  public void setWriteAccess(boolean access)
  {
  }
  
  public boolean hasWriteAccess()
  {
    return true;
  }
  
  public void clearPreviousResponse(int scenarioId)
  {
  }
  

}

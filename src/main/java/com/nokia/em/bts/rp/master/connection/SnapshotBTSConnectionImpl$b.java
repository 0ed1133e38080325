/*
 * Runs one connection session in the background, started by the owner's connect(). c() builds a
 * request, sets the owner's connected flag, hands the request to a helper thread, and then blocks
 * on this object's monitor until that flag turns false. d() tears the session down. The owner's
 * connected flag is the state they share: the wait loop reads it, and d(), the owner's
 * disconnect() or a failed setup clears it.
 */
package com.nokia.em.bts.rp.master.connection;

class SnapshotBTSConnectionImpl$b extends com.nokia.em.bts.rp.master.tool.b
{
  final SnapshotBTSConnectionImpl owner;
  
  // texts are stored encoded and decoded once when the class is loaded
  private static final String[] STRINGS;
  
  static {
    String[] encoded = { "", "", "", "", "", "" };
    STRINGS = new String[encoded.length];
    for (int n = 0; n < encoded.length; n++) {
      STRINGS[n] = decode(encoded[n]);
    }
  }
  
  /**
   * Each char is XORed with the key chosen by its position modulo five, so position 6 reuses the
   * key of position 1; the result is interned.
   */
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    int pos = 0;
    do {
      int mask;
      switch (pos % 5) {
        case 0: mask = 67; break;
        case 1: mask = 8; break;
        case 2: mask = 41; break;
        case 3: mask = 15; break;
        default: mask = 7; break;
      }
      chars[pos] = (char) (chars[pos] ^ mask);
      pos++;
    } while (pos < chars.length);
    return new String(chars).intern();
  }
  
  SnapshotBTSConnectionImpl$b(SnapshotBTSConnectionImpl connection)
  {
    owner = connection;
  }
  


  protected Object c()
  {
    try { k request = new k();
      request.b(false);
      request.b("");
      request.c("");
      owner.connected = true;
      owner.log.debug(STRINGS[5]);
      
      new SnapshotBTSConnectionImpl$b$a(this, request).start();
      
      // wait() needs this monitor held, and the loop re-checks the flag so a wakeup while still
      // connected keeps the session blocked.
      synchronized (this) {
        try {
          // block while the connection is up
          while (owner.connected) {
            wait();
          }
        } catch (Exception e) {
          owner.log.debug(STRINGS[2], e);
        }
      }
      owner.log.debug(STRINGS[4]);
    } catch (Exception e) { 
      // Any failure during setup clears the flag and asks the owner to re-establish, which reports
      // btsConnected() to listeners; c() still returns true.
      owner.connected = false;
      owner.log.error(STRINGS[3], e);
      owner.reEstablishConnection();
    }
    
    return Boolean.valueOf(true);
  }
  

  protected void d()
  {
    if (owner.isBTSConnected())
    {
      // Runs only while connected; listeners are told before the flag is cleared, so
      // isBTSConnected() still reads true inside their callbacks.
      owner.deleteTempFiles(4000L);
      owner.log.debug(STRINGS[0]);
      owner.log.debug(STRINGS[1]);
      com.nokia.em.bts.rp.master.b.h();
      owner.notifyConnectionInfoListeners();
      owner.connected = false;
    }
  }
}

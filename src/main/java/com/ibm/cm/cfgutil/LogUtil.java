package com.ibm.cm.cfgutil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**	Standard logging routines.
 Class for dealing with logging of messages and general error handling.
 Can be used in any application.
 create a new instance for each process.
 All b/f decisions are based on value of noFatalError.
 errCount is static so can be accessed in main.
 */

public class LogUtil {
	/**
	 * Static setup is done through OSutil.setAll in every constructor that takes a file, before
	 * any file is checked, so OSutil.getLS is ready when messages are written.
	 */
	private static OSutil os;

	public static final int REGULAR_MODE = 0;
	public static final int INTERNAL_MODE = 1;
	public static final int INSTALL_MODE = 2;

	private static final int R_SHIFT = 3;

    private static final String HL_ERROR = "***********************************************";
    private static final String HL_WARN  = "-----------------------------------------------";
    private static final String HL_CHAR_PRIME = "*";
    private static final String HL_CHAR_SEC = "|";

    private static int tcnt = 0;
    private static StringBuffer hlCharBuff; // for history char
    private static String hlChar;

    private static int mode = REGULAR_MODE;
    private static boolean debug = false;
    private static boolean deepDebug = false;
    private boolean noFatalError = true;
    private boolean hasLogFile = false; // do we have a log file?
    private boolean hasErrFile = false; // do we have a error file?
    private boolean hasWarnFile = false; // do we have a warning file?
    private boolean hasTodoFile = false; // do we have a todo file?
	private boolean writable;
	private int objtype = 0;

	private Class objClass;
	private StringBuffer tracmsgBuff;
	private Calendar cal;
	private File file;
	private FileWriter logw;
    private FileWriter errw;
    private FileWriter warnw;
    private FileWriter todow;

    private SimpleDateFormat sdf0 = new SimpleDateFormat ("HH:mm:ss:SSS");
    private SimpleDateFormat sdf1 = new SimpleDateFormat("mm/dd/yyyy");
    private SimpleDateFormat sdf2 = new SimpleDateFormat("mm/dd/yyyy hh:mm:ss:sss");

	private String errFile=null;
	private String warnFile=null;
	private String logFile=null;
	private String todofile=null;

    /**
     * Public and static so main can read it. The count is shared by every LogUtil instance and
     * never reset here.
     */
    public static int errCount = 0; // static so can be accessed in main
    private static int warnCount = 0;
    private static int todoCount = 0;
    private static int missingFilesCount = 0;

	//  Constructors.
	public LogUtil() {}

	public LogUtil(File lfile) throws Exception {
		try {
			OSutil.setAll(); // set static elements
			initLogFiles(lfile);
		} catch (Exception e) {
			throw e;
		}
	}

	public LogUtil(String lfile) throws Exception {
		try {
			OSutil.setAll(); // set static elements
			initLogFiles(lfile);
		} catch (Exception e) {
			throw e;
		}
	}

	public LogUtil(File lfile, File efile) throws Exception {
		try {
			OSutil.setAll(); // set static elements
			initLogFiles(lfile, efile);
		} catch (Exception e) {
			throw e;
		}
	}

	public LogUtil(String lfile, String efile) throws Exception {
		try {
			OSutil.setAll(); // set static elements
			initLogFiles(lfile,efile);
		} catch (Exception e) {
			throw e;
		}
	}

	public LogUtil(File lfile, File efile, File wfile) throws Exception {
		try {
			OSutil.setAll(); // set static elements
			initLogFiles(lfile, efile, wfile);
		} catch (Exception e) {
			throw e;
		}
	}

	public LogUtil(String lfile, String efile, String wfile) throws Exception {
		try {
			OSutil.setAll(); // set static elements
			initLogFiles(lfile,efile, wfile);
		} catch (Exception e) {
			throw e;
		}
	}

	public LogUtil(File lfile, File efile, File wfile, File todofile) throws Exception {
		try {
			OSutil.setAll(); // set static elements
			initLogFiles(lfile, efile, wfile, todofile);
		} catch (Exception e) {
			throw e;
		}
	}

	public LogUtil(String lfile, String efile, String wfile, String todofile) throws Exception {
		try {
			OSutil.setAll(); // set static elements
			initLogFiles(lfile,efile, wfile, todofile);
		} catch (Exception e) {
			throw e;
		}
	}

	// -------------------------------------------------
	// new ones - initialize new files (delete old ones)
	//--------------------------------------------------

	public LogUtil(boolean create, File lfile) throws Exception {
		try {
			OSutil.setAll(); // set static elements
			if (create == true) {
				initLogFilesNew(lfile);
			} else {
				initLogFiles(lfile);
			}

		} catch (Exception e) {
			throw e;
		}
	}

	public LogUtil(boolean create, String lfile) throws Exception {
		try {
			OSutil.setAll(); // set static elements
			if (create == true) {
				initLogFilesNew(lfile);
			} else {
				initLogFiles(lfile);
			}
		} catch (Exception e) {
			throw e;
		}
	}

	public LogUtil(boolean create, File lfile, File efile) throws Exception {
		try {
			OSutil.setAll(); // set static elements
			if (create == true) {
				initLogFilesNew(lfile, efile);
			} else {
				initLogFiles(lfile, efile);
			}
		} catch (Exception e) {
			throw e;
		}
	}

	public LogUtil(boolean create, String lfile, String efile) throws Exception {
		try {
			OSutil.setAll(); // set static elements
			if (create == true) {
				initLogFilesNew(lfile, efile);
			} else {
				initLogFiles(lfile,efile);
			}
		} catch (Exception e) {
			throw e;
		}
	}

	public LogUtil(boolean create, File lfile, File efile, File wfile) throws Exception {
		try {
			OSutil.setAll(); // set static elements
			if (create == true) {
				initLogFilesNew(lfile, efile, wfile);
			} else {
				initLogFiles(lfile, efile, wfile);
			}
		} catch (Exception e) {
			throw e;
		}
	}

	public LogUtil(boolean create, String lfile, String efile, String wfile) throws Exception {
		try {
			OSutil.setAll(); // set static elements
			if (create == true) {
				initLogFilesNew(lfile,efile, wfile);
			} else {
				initLogFiles(lfile,efile, wfile);
			}
		} catch (Exception e) {
			throw e;
		}
	}

	public LogUtil(boolean create, File lfile, File efile, File wfile, File todofile) throws Exception {
		try {
			OSutil.setAll(); // set static elements
			if (create == true) {
				initLogFilesNew(lfile, efile, wfile, todofile);
			} else {
				initLogFiles(lfile, efile, wfile, todofile);
			}
		} catch (Exception e) {
			throw e;
		}
	}

	public LogUtil(boolean create, String lfile, String efile, String wfile, String todofile) throws Exception {
		try {
			OSutil.setAll(); // set static elements
			if (create == true) {
				initLogFilesNew(lfile,efile, wfile, todofile);
			} else {
				initLogFiles(lfile,efile, wfile, todofile);
			}
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Returns one '*' for each character of text, so "secret" becomes "******" and an empty string
	 * gives an empty result. Only the length of the input is kept.
	 */
	public static String maskIt(String text) {
		StringBuffer sb = new StringBuffer();
		for(int i=0; i<text.length(); i++) {
			sb.append("*");
		}
		return sb.toString();
	}

	/**
	 * Accepts only the three mode constants. Any other value throws, and the current mode is left
	 * unchanged.
	 */
	public static void setMode(int v) throws Exception {
		if ((v == REGULAR_MODE) || (v == INTERNAL_MODE) || (v == INSTALL_MODE)) {
			mode = v;
		} else {
			throw new Exception("Unsupported mode");
		}
	}

	public static int getMode() {
		return mode;
	}

	public static void setDebugOn() {
		debug = true;
	}

	public static void setDebugOff() {
		debug = false;
	}

	public static boolean getDebug() {
		return debug;
	}

	/**
	 * Deep debug implies debug. Turning deep debug off leaves plain debug on.
	 */
	public static void setDeepDebugOn() {
		debug = true;
		deepDebug = true;
	}

	/**
	 * Only clears deepDebug; setDebugOff must be called separately to stop debug output.
	 */
	public static void setDeepDebugOff() {
		deepDebug = false;
	}

	public static boolean getDeepDebug() {
		return deepDebug;
	}

	/**
	 * Returns c copies of '*'. For example, c = 3 gives "***", and zero or a negative count gives
	 * "". The static hlCharBuff is replaced on every call.
	 */
	public static String toHcharPrime(int c) {
		hlCharBuff = new StringBuffer("");
		for (int idx = 0 ; idx < c ; idx++) {
			hlCharBuff.append(HL_CHAR_PRIME);
		}
		return hlCharBuff.toString();
	}

	/**
	 * Same as toHcharPrime but with '|'. For example, c = 2 gives "||".
	 */
	public static String toHcharSec(int c) {
		hlCharBuff = new StringBuffer("");
		for (int idx = 0 ; idx < c ; idx++) {
			hlCharBuff.append(HL_CHAR_SEC);
		}
		return hlCharBuff.toString();
	}

	public static int getRshift() { return R_SHIFT; }

	private String getTime() {
		return sdf0.format(Calendar.getInstance().getTime());
	}

	private String getDate() {
		return sdf1.format(Calendar.getInstance().getTime());
	}

	private String getDateTime() {
		return sdf2.format(Calendar.getInstance().getTime());
	}

	/**
	 * Once set, nothing in this class sets noFatalError back to true except a later setter during
	 * file setup.
	 */
	public void setFatalError() {
		noFatalError = false;
	}

	/**
	 * Returns the inverse of noFatalError.
	 */
	public boolean isFatalError() {
		return noFatalError ? false : true;
	}

	public static void incrementErrCount() { errCount++; }
	public static void incrementWarnCount() { warnCount++; }
	public static void incrementTodoCount() { todoCount++; }
	public static void incrementMissingFileCount() { missingFilesCount++; }

	public static int getErrCount() { return errCount; };
	public static int getWarnCount() { return warnCount; };
	public static int getTodoCount() { return todoCount; };
	public static int getMissingFileCount() {
		return missingFilesCount;
	};

	// if the log file is not writable, try to create it
	private void setLogFile(String logfile) throws Exception {
		this.logFile=logfile;
		hasLogFile = hasLogFile();
		// File.canWrite is false for a file that does not exist yet, so a missing log file is
		// created here. createNewFile returns false when the path already exists, so an existing
		// file that cannot be written still ends up marked fatal.
		if (!hasLogFile) {
			noFatalError = createFile(this.logFile);
		} else {
			noFatalError = hasLogFile;
		}
	}

	private void setErrFile(String errfile) throws Exception {
		this.errFile=errfile;
		hasErrFile = hasErrFile();
		// like the log file, a missing error file is created here
		if (!hasErrFile) {
			hasErrFile = createFile(this.errFile);
		}
		// The result replaces whatever an earlier setter stored. A writable error file can
		// therefore clear a failure recorded for the log file.
		noFatalError = hasErrFile;
	}

	private void setWarnFile(String warnfile) throws Exception {
		this.warnFile=warnfile;
		hasWarnFile = hasWarnFile();
		if (!hasWarnFile) {
			hasWarnFile = createFile(this.warnFile);
		}
		noFatalError = hasWarnFile;
	}

	private void setTodoFile(String todofile) throws Exception {
		this.todofile=todofile;
		hasTodoFile = hasTodoFile();
		if (!hasTodoFile) {
			hasTodoFile = createFile(this.todofile);
		}
		noFatalError = hasTodoFile;
	}

	// check that log file can be written to
	private boolean hasLogFile() throws Exception {
		writable = isWritable(logFile);
		return writable;
	}

	// check that error file can be written to
	private boolean hasErrFile() throws Exception {
		writable = isWritable(errFile);
		return writable;
	}

	// check that warning file can be written to
	private boolean hasWarnFile() throws Exception {
		writable = isWritable(warnFile);
		return writable;
	}

	// check that todo file can be written to
	private boolean hasTodoFile() throws Exception {
		writable = isWritable(todofile);
		return writable;
	}

	/**
	 * Reports only File.canWrite; nothing is created or opened here. The File is kept in the
	 * shared file field.
	 */
	private boolean isWritable(String f) throws Exception {
		try {
			file = new File(f);
			if (file.canWrite()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			throw e;
		}
	}

	private boolean createFile(String f) throws Exception {
		try {
			file = new File(f);
			return file.createNewFile();
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Returns false when the file does not exist or cannot be removed. Callers ignore the result.
	 */
	private boolean deleteFile(String f) throws Exception {
		try {
			file = new File(f);
			return file.delete();
		} catch (Exception e) {
			throw e;
		}
	}

	// opens the file for appending
	private FileWriter openFileConnection(String f) throws Exception {
		try {
			return (new FileWriter(f, true));
		} catch (Exception e) {
			noFatalError = false;
			throw e;
		}
	}

	//--------------------------------------------------
	//------  set up for existing files
	//--------------------------------------------------

	private void initLogFiles (String lf, String ef, String wf, String tf) throws Exception {
		// Each setter assigns noFatalError in turn, so only the check on the last file given
		// decides whether the writers below are opened.
		setLogFile(lf);
		setErrFile(ef);
		setWarnFile(wf);
		setTodoFile(tf);
		// If that last check fails, none of the writers are opened and they stay null.
		if (noFatalError) {
			logw = openFileConnection(lf);
			errw = openFileConnection(ef);
			warnw = openFileConnection(wf);
			todow = openFileConnection(tf);
		}
	}

	private void initLogFiles (File lfile, File errfile, File warnfile, File todofile) throws Exception {
		String lf = lfile.getPath();
		String ef = errfile.getPath();
		String wf = warnfile.getPath();
		String tf = todofile.getPath();
		setLogFile(lf);
		setErrFile(ef);
		setWarnFile(wf);
		setTodoFile(tf);
		if (noFatalError) {
			logw = openFileConnection(lf);
			errw = openFileConnection(ef);
			warnw = openFileConnection(wf);
			todow = openFileConnection(tf);
		}
	}

	private void initLogFiles (String lf, String ef, String wf) throws Exception {
		setLogFile(lf);
		setErrFile(ef);
		setWarnFile(wf);
		if (noFatalError) {
			logw = openFileConnection(lf);
			errw = openFileConnection(ef);
			warnw = openFileConnection(wf);
		}
	}

	private void initLogFiles (File lfile, File errfile, File warnfile) throws Exception {
		String lf = lfile.getPath();
		String ef = errfile.getPath();
		String wf = warnfile.getPath();
		setLogFile(lf);
		setErrFile(ef);
		setWarnFile(wf);
		if (noFatalError) {
			logw = openFileConnection(lf);
			errw = openFileConnection(ef);
			warnw = openFileConnection(wf);
		}
	}

	private void initLogFiles (String lf, String ef) throws Exception {
		setLogFile(lf);
		setErrFile(ef);
		if (noFatalError) {
			logw = openFileConnection(lf);
			errw = openFileConnection(ef);
		}
	}

	private void initLogFiles (File lfile, File errfile) throws Exception {
		String lf = lfile.getPath();
		String ef = errfile.getPath();
		setLogFile(lf);
		setErrFile(ef);
		if (noFatalError) {
			logw = openFileConnection(lf);
			errw = openFileConnection(ef);
		}
	}

	private void initLogFiles (String lf) throws Exception {
		setLogFile(lf);
		if (noFatalError) {
			logw = openFileConnection(lf);
		}
	}

	private void initLogFiles (File lfile) throws Exception {
		String lf = lfile.getPath();
		setLogFile(lf);
		if (noFatalError) {
			logw = openFileConnection(lf);
		}
	}

	//--------------------------------------------------
	// --------   set up for files (new ones)
	//--------------------------------------------------

	private void initLogFilesNew(String lf, String ef, String wf,String tf) throws Exception {
		// Deleting first means setLogFile finds no writable file and creates a fresh empty one, so
		// the log starts empty. The delete results are ignored, so a file that does not exist is
		// not an error.
		deleteFile(lf);
		deleteFile(ef);
		deleteFile(wf);
		deleteFile(tf);
		setLogFile(lf);
		setErrFile(ef);
		setWarnFile(wf);
		setTodoFile(tf);
		if (noFatalError) {
			logw = openFileConnection(lf);
			errw = openFileConnection(ef);
			warnw = openFileConnection(wf);
			todow = openFileConnection(tf);
		}
	}

	private void initLogFilesNew(File lfile, File errfile, File warnfile, File todofile) throws Exception {
		String lf = lfile.getPath();
		String ef = errfile.getPath();
		String wf = warnfile.getPath();
		String tf = todofile.getPath();
		deleteFile(lf);
		deleteFile(ef);
		deleteFile(wf);
		deleteFile(tf);
		setLogFile(lf);
		setErrFile(ef);
		setWarnFile(wf);
		setTodoFile(tf);
		if (noFatalError) {
			logw = openFileConnection(lf);
			errw = openFileConnection(ef);
			warnw = openFileConnection(wf);
			todow = openFileConnection(tf);
		}
	}

	private void initLogFilesNew(String lf, String ef, String wf) throws Exception {
		deleteFile(lf);
		deleteFile(ef);
		deleteFile(wf);
		setLogFile(lf);
		setErrFile(ef);
		setWarnFile(wf);
		if (noFatalError) {
			logw = openFileConnection(lf);
			errw = openFileConnection(ef);
			warnw = openFileConnection(wf);
		}
	}

	private void initLogFilesNew(File lfile, File errfile, File warnfile) throws Exception {
		String lf = lfile.getPath();
		String ef = errfile.getPath();
		String wf = warnfile.getPath();
		deleteFile(lf);
		deleteFile(ef);
		deleteFile(wf);
		setLogFile(lf);
		setErrFile(ef);
		setWarnFile(wf);
		if (noFatalError) {
			logw = openFileConnection(lf);
			errw = openFileConnection(ef);
			warnw = openFileConnection(wf);
		}
	}

	private void initLogFilesNew(String lf, String ef) throws Exception {
		deleteFile(lf);
		deleteFile(ef);
		setLogFile(lf);
		setErrFile(ef);
		if (noFatalError) {
			logw = openFileConnection(lf);
			errw = openFileConnection(ef);
		}
	}

	private void initLogFilesNew(File lfile, File errfile) throws Exception {
		String lf = lfile.getPath();
		String ef = errfile.getPath();
		deleteFile(lf);
		deleteFile(ef);
		setLogFile(lf);
		setErrFile(ef);
		if (noFatalError) {
			logw = openFileConnection(lf);
			errw = openFileConnection(ef);
		}
	}

	private void initLogFilesNew(String lf) throws Exception {
		deleteFile(lf);
		setLogFile(lf);
		if (noFatalError) {
			logw = openFileConnection(lf);
		}
	}

	private void initLogFilesNew(File lfile) throws Exception {
		String lf = lfile.getPath();
		deleteFile(lf);
		setLogFile(lf);
		if (noFatalError) {
			logw = openFileConnection(lf);
		}
	}

    /**  append text to the file.<br>
    */
    public void logmsg(String message) {
		try {
			logw.write(message + OSutil.getLS());
			logw.flush();
		}  catch (IOException e) {
			noFatalError = false;
		}
	}

    /**  append text to the file logged with time<br>
     */
    public void logmsgTimed(String message) {
		try {
			String time = getTime();
			logw.write(time + " " + message + OSutil.getLS());
			logw.flush();
		}  catch (IOException e) {
			noFatalError = false;
		}
	}

  	/**
  	 * Points this instance's log writer at the given file in append mode. Every later logmsg,
  	 * errmsg, warnmsg and trace call writes there instead of to the file opened before, which
  	 * is closed.
  	 */
  	public void logmsgToFile(String logfn, String message) throws Exception {
		try {
			setLogFile(logfn);
			if (logw != null)
				logw.close();
			logw = openFileConnection(logfn);
			logw.write(message + OSutil.getLS());
			logw.flush();
		}  catch (Exception e) {
			noFatalError = false;
			throw e;
		}
	}

    /** append text to ERROR subfile and to the log file.<br>
    */
    public void errmsg(String message) {
		// The same banner block goes to both the error file and the main log. It looks like this:
		// a line of '*', then "<time> Error::message", then another line of '*'. errw must have
		// been opened by a constructor given an error file.
		try {
			String time = getTime();
			errw.write(HL_ERROR+OSutil.getLS()+
			  time + " " + "Error::"+
			  message +OSutil.getLS()+HL_ERROR+OSutil.getLS());
			logw.write(HL_ERROR+OSutil.getLS()+
			  time + " " + "Error::"+
			  message +OSutil.getLS()+HL_ERROR+OSutil.getLS());
			errw.flush();
			logw.flush();
		}  catch (IOException e) {
			noFatalError = false;
		}
	}

    /** append text to WARN subfile and to the log file.<br>
    */
    public void warnmsg(String message) {
		// The same layout as errmsg, using '-' banner lines and the "Warning::" tag. warnw must
		// have been opened by a constructor given a warning file.
		try {
			String time = getTime();
			warnw.write(HL_WARN+OSutil.getLS()+
			  time + " " + "Warning::"+
			  message +OSutil.getLS()+HL_WARN+OSutil.getLS());
			logw.write(HL_WARN+OSutil.getLS()+
			  time + " " + "Warning::"+
			  message +OSutil.getLS()+HL_WARN+OSutil.getLS());
			warnw.flush();
			logw.flush();
		}  catch (IOException e) {
			noFatalError = false;
		}
	}

    /** append debug message<br>
    * only if debug attribute is set.
    * must call setDebugOn first.
    */
    public void dbgmsg(String message) {
		// Nothing is written unless setDebugOn or setDeepDebugOn was called first. The check is
		// static, so it applies to all instances.
		try {
			if (!getDebug()) {
				return;
			}
			getTime();
			logw.write("Debug:: "+message + OSutil.getLS());
			logw.flush();
		}  catch (IOException e) {
			noFatalError = false;
		}
	}


    /** create ID for tracing.<br>
    *  param prefix - Object prefix e.g. 'PE' for PoolEntry.
    *  return caller's tid.
    */
    public String getTid(String prefix) {
		// Builds the prefix followed by the counter zero-padded to five digits. For example,
		// prefix "PE" with n = 7 gives "PE00007", and n = 123 gives "PE00123". From 10000 upward
		// no padding is added, so n = 123456 gives "PE123456".
		String tid = null;
		// tcnt is static, so ids are unique across all instances in the process. The
		// post-increment means the first id uses 0.
		int n = tcnt++; // update and use current counter
		if(n<10)
			tid = prefix+"0000"+(new Integer(n)).toString();
		else if(n<100)
			tid = prefix+"000"+(new Integer(n)).toString();
		else if(n<1000)
			tid = prefix+"00"+(new Integer(n)).toString();
		else if(n<10000)
			tid = prefix+"0"+(new Integer(n)).toString();
		else
			tid = prefix+(new Integer(n)).toString();
		return tid;
	}

    /** generate standard trace declaratives.<p>
    * used to route all trace traffic to a common LogUtil.<br>
    * syntax:<br>
    * trac(ID,"name",parms);<br>
    * where:<br>
    * ID prefix for this class, does NOT have to agree with actual ID.<br>
    * name java method name to use.<br>
    * parms values appended to the message.<br>
    * call when entering the method.
    * <br>see also trax.
    */
    public void trac(String ID, String name, Object[] parms ) {
		// Parameters are appended straight after the method name with no separator. For example,
		// parms {"a", 1} gives "... Call nameAa1". A null element throws NullPointerException,
		// which is not caught here.
		int i;
		// Tracing is written only while debug is on, and deep debug turns debug on as well.
		if (! debug) { return; }
		tracmsgBuff =
		   new StringBuffer(getTime()+" : "+ID + " Call "+ name );
		if(parms.length != 0) {
			for(i=0; i<parms.length;i++) {
				tracmsgBuff.append(parms[i].toString());
			}
		}
		logmsg(tracmsgBuff.toString());
	}

    /** generate standard trace declaratives.<p>
    * used to route all trace traffic to a common LogUtil.<br>
    * syntax:<br>
    * trac(ID,"name");<br>
    * where:<br>
    * ID prefix for this class, does NOT have to agree with actual ID.<br>
    * name java method name to use.<br>
	* Example: trac("JVMS", "listSystemProperties");<br>
    * generates:<br>
    * &lt;time&gt; : JVMS Call listSystemProperties<br>
    * call when entering the method.
    * <br>see also trax.
    */
    public void trac(String ID, String name) {
		if (! debug) { return; }
		tracmsgBuff =
		   new StringBuffer(getTime()+" : "+ID + " Call "+ name );
		logmsg(tracmsgBuff.toString());
	}

    /** generate standard trace declaratives.<p>
    * used in conjunction of trac.<br>
    * syntax:<br>
    * trax(ID,"name",rc);<br>
    * where:<br>
    * ID prefix for this class, does NOT have to agree with actual ID.<br>
    * name java method name to use.<br>
    * rc return code string.<br>
	* Example: trax("JVMS","listSystemProperties", "0" );<br>
    * generates:<br>
    * &lt;time&gt; : JVMS Exit listSystemProperties, RC = 0<br>
    * call when exiting the method.
    */
    public void trax(String ID, String name, String rc) {
		if (! debug) { return; }
		logmsg(getTime()+" : "+
			   ID+" Exit "+name+", RC = "+rc);
	}

    /** generate standard trace declaratives.<p>
    * used in conjunction of trac.<br>
    * syntax:<br>
    * trax(ID,"name",rc);<br>
    * where:<br>
    * ID prefix for this class, does NOT have to agree with actual ID.<br>
    * name java method name to use.<br>
    * rc return code integer.
    */
    public void trax(String ID, String name, int rc) {
		if (! debug) { return; }
		// Same output as the String overload, with rc written as a decimal number. For example, rc
		// = 4 gives "RC = 4".
		logmsg(getTime()+" : "+ID+" Exit "+name+", RC = "+(new Integer(rc)).toString());
	}

	/* minimalist */
    public void trax(String name) {
		if (! debug) { return; }
		// Writes no time stamp and no ID, only "Exited " followed by the name.
		logmsg("Exited "+name);
	}

}

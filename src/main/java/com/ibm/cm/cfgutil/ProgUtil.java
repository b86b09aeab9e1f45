/*
 * Runs external programs and shell commands, captures their standard output and error, and records
 * the exit code, all in static state shared by every caller. A run method first builds the command
 * line in cmd via setName, optionally makes sure the output files exist, then logs a start
 * message. It calls exec, which starts the process and fills out, err and errCode, then logs an
 * end message and, if given files, writes the captured text to them. Temp directory and temp file
 * paths are built under OSutil's temp directory. Because all state is static, each run overwrites
 * the results of the one before it.
 */
package com.ibm.cm.cfgutil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ProgUtil
{
	/**
	 * Calls made through os are static, so they resolve to OSutil and need no instance.
	 */
	private static OSutil os;
	private static String LS = OSutil.getLS();
	private static String FS = OSutil.getFS();
	public static final int PROG_TEXT = 0;
	public static final int PROG_BIN  = 1;
	public static final int PROG_JAVA = 2;
	private static final int NO_ERROR = 0;
	private static final int ERR_PGM_NOT_FOUND = 1;
	private static final int ERR_RUN_PGM = 2;
	private static String cmd = "";
	private static String tmpdir = ""; 
	private static String tmpfile = ""; 
	private static LogUtil log;
	private static FileUtil fu;
	private static Process proc = null;
	private static Runtime rt;
	private static BufferedReader br;
	/**
	 * out and err hold the text of the last run, with each line ended by LS.
	 */
	public static String out = "";
	public static String err = "";
	/**
	 * Holds the last process's exit value, or ERR_RUN_PGM once a run has thrown.
	 */
	private static int errCode = NO_ERROR;


    public ProgUtil() {
	   	LS = os.getLS();
    	FS = os.getFS();
	}

	// start, end and error lines go to this log
	public ProgUtil(LogUtil lc) {
		log=lc;
	}
	
	/**
	 * A Java program is run through the java launcher, so setName(PROG_JAVA, "a.B", "x") gives
	 * "java a.B x". Other types use the path as it stands.
	 */
	public static void setName(int progtype, String pathname, String args) {
		if(progtype == PROG_JAVA)
			cmd = "java " + pathname + " " + args; 
		else 
			cmd = pathname + " " + args; 
	}
	
	public static void setName(int progtype, String pathname) {
		if(progtype == PROG_JAVA)
			cmd = "java " + pathname; 
		else 
			cmd = pathname;
	}

	public static void setName(String pathname) {
			cmd = pathname;
	}
	
	public static String getName() {
		return cmd;
	}
	
	public static void startMsg() throws Exception {
		StringBuffer msg = new StringBuffer("Starting program " + cmd + LS); 
		if(log != null) {
			log.logmsgTimed(msg.toString());
		}
	}
	
	public static void endMsg() throws Exception {
		StringBuffer msg = new StringBuffer("Program " + cmd + " ended" + LS); 
		if(log != null) {
			log.logmsgTimed(msg.toString());
		}
	}
	
	/**
	 * With java.io.tmpdir "/tmp" and FS "/", setTmpdir("w") gives "/tmp/w" and setTmpdir() gives
	 * "/tmp/IBMCM".
	 */
	public static void setTmpdir(String subdir) throws Exception { 
		tmpdir = os.getTmpDir() + FS + subdir;
	}
	
	public static void setTmpdir() throws Exception { 
		tmpdir = os.getTmpDir() + FS + "IBMCM";
	}
	
	private static boolean ckTmpdir() throws Exception { 
		try {
			fu = new FileUtil();
			return(fu.isDir(tmpdir));
		}catch(Exception e){
			if (log != null)
				log.logmsg("Exception in ProgUtil checking tmpdir");
			throw e;
		}
	}
	
	public static boolean mkTmpdir() throws Exception { 
		try {
			fu = new FileUtil();
			return(fu.mkDir(tmpdir));
		}catch(Exception e){
			if (log != null)
				log.logmsg("Exception in ProgUtil creating tmpdir");
			throw e;
		}
	}
	
	public static String getTmpdir() throws Exception { 
		return tmpdir;
	}
	
	public static boolean rmTmpdir() throws Exception { 
		try {
			fu = new FileUtil();
			return(fu.rmDir(tmpdir));
		}catch(Exception e){
			if (log != null)
				log.logmsg("Exception in ProgUtil removing tmpdir");
			throw e;
		}
	}
	
	/**
	 * If no temp directory has been set yet, it defaults to the IBMCM subdirectory. For example,
	 * "/tmp/IBMCM/f.txt".
	 */
	public static void setTmpfile(String tmpfilename) throws Exception { 
		if(tmpdir.equals(""))
			setTmpdir();
		tmpfile = tmpdir + FS + tmpfilename;
	}
		
	public static void setTmpfile(String tmpsubdir, String tmpfilename) throws Exception { 
		try {
			if((tmpsubdir == null) || tmpsubdir.equals(""))
				setTmpdir();
			else 
				setTmpdir(tmpsubdir);
			tmpfile = tmpdir + FS + tmpfilename;
		}catch(Exception e){
			if (log != null)
				log.logmsg("Error  in ProgUtil while setting the temp file "+ tmpfilename +" to the subdir " + tmpsubdir + LS);
			throw e;
		}
	}

	public static String getTmpfile() { 
		return tmpfile;
	}

	
	public static void logTmp(File logfile, String msg) throws Exception {
		logTmp(logfile.toString(), msg);
	}

	public static void logTmp(String logfile, String msg) throws Exception {
		LogUtil l = new LogUtil(logfile);
		if(l == null)
			throw new Exception("Eror creating the temp log file " + logfile);
		else
			l.logmsg(msg);
	}
	
	/**
	 * Creates the file only if it is not already writable, and throws if creation fails, so a run
	 * stops before the program starts.
	 */
	private static void setOutputFile(String outputfile)  throws Exception { 
		try {
			fu = new FileUtil();
			if(!fu.isWritableFile(outputfile)) 
				if(!fu.createNewFile(outputfile))
					throw new Exception("Std out file" + outputfile + "does not exist and cannot create");
		}catch(Exception e){
			if (log != null)
				log.logmsg("Error  in ProgUtil accessing the std out file ");
			throw e;
		}
	}

	/**
	 * A Java type counts as present when Class.forName can load the class, and a missing class
	 * returns false. Binary and text types check for a file, and any other type is logged and
	 * thrown.
	 */
	public static boolean checkProg(int progtype, String pathname) throws Exception {  
		try {
			if(progtype == PROG_JAVA) {
				Class.forName(pathname);
			} else if((progtype == PROG_BIN) || (progtype == PROG_TEXT) ) {
				return(new FileUtil().isFile(pathname));
			} else throw new Exception("Unsupported program type");
		} catch (ClassNotFoundException e1) {
			return false;
		} catch(Exception e){
			if (log != null)
				log.logmsg("Error while checking the existence of " + pathname + LS);
			throw e;
		}
		return true;
	}
	
	/**
	 * Returns the program's exit value. Any failure sets errCode to ERR_RUN_PGM, logs to lg rather
	 * than the constructor's log, and rethrows.
	 */
	public static int run(int progtype, String pathname, String args,String out_file, String err_file, LogUtil lg) throws Exception { 
		try {
			setName(progtype, pathname,args);
			setOutputFile(out_file);
			setOutputFile(err_file);
			startMsg();
			exec(cmd);
			if(lg != null) {
				lg.logmsg(out);
				lg.logmsg(err);
			}
			endMsg();
			fu = new FileUtil();
			// a stream with no text leaves its file as setOutputFile made it
			if(out.length() > 0)
				fu.writeToFile(out_file,out);
			if(err.length() > 0)
				fu.writeToFile(err_file,err);
			return(errCode);
		}catch(Exception e){
			errCode = ERR_RUN_PGM;
			if (lg != null)
				lg.logmsg("Error executing " + cmd);
			throw e;
		}
	}
	
	public static int run(int progtype, String pathname, String out_file, String err_file, LogUtil lg) throws Exception { 
		try {
			setName(progtype, pathname);
			setOutputFile(out_file);
			setOutputFile(err_file);
			startMsg();
			exec(cmd);
			if(lg != null) {
				lg.logmsg(out);
				lg.logmsg(err);
			}
			endMsg();
			fu = new FileUtil();
			if(out.length() > 0)
				fu.writeToFile(out_file,out);
			if(err.length() > 0)
				fu.writeToFile(err_file,err);
			return(errCode);
		}catch(Exception e){
			errCode = ERR_RUN_PGM;
			if (lg != null)
				lg.logmsg("Error executing " + cmd);
			throw e;
		}
	}
	
	/**
	 * These variants write nothing to files; the captured text is only in out, err and lg.
	 */
	public static int run(int progtype, String pathname, String args, LogUtil lg) throws Exception { 
		try {
			setName(progtype, pathname, args);
			startMsg();
			exec(cmd);
			if(lg != null) {
				lg.logmsg(out);
				lg.logmsg(err);
			}
			endMsg();
			return(errCode);
		}catch(Exception e){
			errCode = ERR_RUN_PGM;
			if (lg != null)
				lg.logmsg("Error executing " + cmd);
			throw e;
		}
	}
	
	public static int run(int progtype, String pathname, LogUtil lg) throws Exception { 
		try {
			setName(progtype, pathname);
			startMsg();
			exec(cmd);
			if(lg != null) {
				lg.logmsg(out);
				lg.logmsg(err);
			}
			endMsg();
			return(errCode);
		}catch(Exception e){
			errCode = ERR_RUN_PGM;
			if (lg != null)
				lg.logmsg("Error executing " + cmd);
			throw e;
		}
	}
	
	public static int run(int progtype, String pathname) throws Exception { 
		try {
			setName(progtype, pathname);
			startMsg();
			exec(cmd);
			endMsg();
			return(errCode);
		}catch(Exception e){
			errCode = ERR_RUN_PGM;
			throw e; 
		}
	}
	
	/**
	 * The shell wrapper passes the whole command line through ksh or cmd.exe as one argument.
	 */
	public static void execSysCmd(String cmd) throws Exception {
		String[] newcmd = null;
		try {
			// isWindows and isUnix stay false until OSutil detection has run, for example through
			// OSutil.setAll. Without it, this throws "Unsupported OS".
			if(os.isWindows())
				newcmd = new String[] {"cmd.exe", "/C", cmd};
			else if(os.isUnix()) {
				newcmd = new String[] {"/usr/bin/ksh", "-c", cmd};
			}else
				throw new Exception("Unsupported OS");
			exec(newcmd);
		}catch(Exception e){
			if (log != null)
				log.logmsg("Error executing " + cmd);
			throw e; 
		}
	}

	/**
	 * A single string is split at whitespace; several strings are handed on one argument each.
	 */
	private static void exec(String... pgm) throws Exception {
		StringBuffer sb = new StringBuffer(); 
		final StringBuffer eb = new StringBuffer();
		try {
			rt = Runtime.getRuntime();
			// Runtime.exec with one string splits the command at whitespace, so a path containing
			// spaces breaks into separate arguments.
			proc = (pgm.length == 1) ? rt.exec(pgm[0]) : rt.exec(pgm);
			// standard error is read in a thread of its own while standard output is read here,
			// so that neither pipe can fill and block the program
			final InputStream es = proc.getErrorStream();
			Thread et = new Thread() {
				public void run() {
					try {
						read(es, eb);
					} catch (IOException e) {
						eb.append(e.getMessage());
					}
				}
			};
			et.start();
			read(proc.getInputStream(), sb);
			// join waits for the error thread, so eb is complete before it is copied into err.
			et.join();
			out = sb.toString();
			err = eb.toString();
			// wait for the process so its exit value can be returned
			proc.waitFor();
			errCode     = proc.exitValue();
		}catch(Exception e){
			throw e; 
		}finally{
			// the process and its pipes are released whether or not the run worked
			if (proc != null)
				proc.destroy();
		}
	}
	
	private static void read(InputStream is, StringBuffer sb) throws IOException {
		BufferedReader r = new BufferedReader(new InputStreamReader(is));
		String line;
		// Line breaks are normalised, so "a\r\nb" read on Unix is stored as "a\nb\n".
		while ((line = r.readLine()) != null)
			sb.append(line + LS);
		r.close();
	}

	/**
	 * log is the one given to ProgUtil(LogUtil); with no log nothing is written.
	 */
	public static void end(int lc) throws Exception { 
		// An error count above zero reports the number of errors; otherwise it reports success.
		// The end message is logged in both cases.
		if(log != null && LogUtil.errCount > 0)
			log.logmsg("Number of errors = " + LogUtil.getErrCount() + LS);
		else if(log != null)
			log.logmsg("Program " + cmd + " completed successfully.");
		endMsg();
	}
}

/*
 * Detects the running operating system from the JVM's os.name and os.version properties and keeps
 * the result in static fields that the is… tests read. setOSN classifies the OS family, setOSType
 * turns that into a Windows or Unix flag, and setOSNV adds the version, each calling the step
 * before it. The tests only give true answers after a detection call such as setAll, getOSNV or
 * getOSV has run. The class also exposes the JVM separators, the temp directory and the default
 * locale.
 */
package com.ibm.cm.cfgutil;

import java.util.Locale;
import java.util.StringTokenizer;

public class OSutil
{
	private static final String OSN_WIN    = "Win";
	private static final String OSN_AIX    = "Aix";
	private static final String OSN_SUN    = "SunOS";
	private static final String OSN_LINUX    = "Linux";

	private static final String OSNV_WINNT = "WinNT";
	private static final String OSNV_WIN2K = "Win2000";
	private static final String OSNV_WINXP = "WinXP";
	private static final String OSNV_AIX4  = "Aix4";
	private static final String OSNV_AIX5  = "Aix5";
	private static final String OSNV_SUN8  = "SunOS28";
	private static final String OSNV_SUN9  = "SunOS29";
	private static final String OSNV_LNX  = "Linux";
	


	private static final String OSV_WINNT  = "NT";
	private static final String OSV_WIN2K  = "2000";
	private static final String OSV_WINXP  = "XP";
	private static final String OSV_AIX4   = "4";
	private static final String OSV_AIX5   = "5";
	private static final String OSV_SUN8   = "8";
	private static final String OSV_SUN9   = "9";
	private static final String OSV_LNX   = "";
	

	private static final String WIN_TMP_DIR = "C:\\temp";
	private static final String UNX_TMP_DIR = "/tmp"; 

	private static final String LS = System.getProperty("line.separator");
    private static final String PS = System.getProperty("path.separator");
    private static final String FS = System.getProperty("file.separator");

	/**
	 * These stay empty until detection runs, so every isAIX…isSol9 test returns false before then.
	 */
	private static String osn    = "";
	private static String osnv   = "";
	private static String osv    = "";
	
	private static boolean windows = false;
	private static boolean unix    = false;

	private static String tmpDir = "";
	private static Locale locale = null;
	private static String[] driveNameList;

     /**
      * Matches os.name by prefix; for example "Windows XP" starts with "Win" and gives osn "Win".
      * AIX is matched on the upper-case "AIX" but stored as OSN_AIX. Any unmatched name throws.
      */
     private static void setOSN() throws Exception
	{
		String curos;

		curos=System.getProperty("os.name");
		System.out.println("setOSN: curos = " + curos);
		if (curos.startsWith(OSN_WIN))
			osn = OSN_WIN;
		else if (curos.startsWith("AIX"))
			osn = OSN_AIX;
		else if (curos.startsWith(OSN_SUN))
			osn = OSN_SUN;
		else if (curos.startsWith(OSN_LINUX))
			osn = OSN_LINUX;
		else 
			throw new Exception("Fatal Exception: Current OS " +curos+ " not supported!");
	}

	public static String getOSN() throws Exception
	{
		setOSN();
		return(osn);
	}

	/**
	 * Any detected OS other than Windows counts as Unix. The flags are only ever set to true,
	 * never cleared.
	 */
	private static void setOSType() throws Exception
	{
		setOSN();
		if (osn.equals(OSN_WIN))
			windows = true;
		else 
			unix = true;
	}
	
	/**
	 * Both flags are false until setOSType has run through setOSNV or setAll.
	 */
	public static boolean isWindows()	{ return windows; }
	public static boolean isUnix()		{ return unix;    } 
	public static boolean isAIX()		{ return osn.equals(OSN_AIX); }
	public static boolean isSolaris()	{ return osn.equals(OSN_SUN); }
	public static boolean isLinux()     { return osn.equals(OSN_LINUX); }
	public static boolean isWinNT()		{ return osnv.equals(OSNV_WINNT); }
	public static boolean isWin2K()		{ return osnv.equals(OSNV_WIN2K); }
	public static boolean isWinXP()		{ return osnv.equals(OSNV_WINXP); }
	public static boolean isAIX4()		{ return osnv.equals(OSNV_AIX4); }
	public static boolean isAIX5()		{ return osnv.equals(OSNV_AIX5); }
	public static boolean isSol8()		{ return osnv.equals(OSNV_SUN8); }
	public static boolean isSol9()		{ return osnv.equals(OSNV_SUN9); }



	/**
	* This method sets the OSNV value (OS name+version) and the OS version.
	* If the OS version is not among the ones supported, an
	* Exception is thrown.
	*/
	private static void setOSNV() throws Exception
	{
		String curos;
		String osver;
	
		setOSType();
		
		curos=System.getProperty("os.name");
		// The Windows version is read from the end of os.name, so "Windows 2000" gives
		// Win2000/2000 and "Windows XP" gives WinXP/XP.
		if (windows) {
			if      (curos.endsWith(OSV_WINNT)) {osnv = OSNV_WINNT; osv=OSV_WINNT;}
			else if (curos.endsWith(OSV_WIN2K)) {osnv = OSNV_WIN2K; osv=OSV_WIN2K;}
			else if (curos.endsWith(OSV_WINXP)) {osnv = OSNV_WINXP; osv=OSV_WINXP;}
			else throw new Exception("Fatal Exception: Current OS version not supported!");
		}
		else if (unix) { 
			// For example, AIX with os.version "5.3" gives Aix5, and SunOS with "5.9" gives
			// SunOS29. Linux takes os.version whole, so "5.4.0" gives osnv "Linux5.4.0" and osv
			// "5.4.0".
			osver=System.getProperty("os.version");
			// The AIX tests look at the start of os.version and the SunOS tests at its end, each
			// only when osn is that OS.
			if      (osn.equals(OSN_AIX) && osver.startsWith(OSV_AIX4)) {osnv = OSNV_AIX4; osv=OSV_AIX4;}
			else if (osn.equals(OSN_AIX) && osver.startsWith(OSV_AIX5)) {osnv = OSNV_AIX5; osv=OSV_AIX5;}
			else if (osn.equals(OSN_SUN) && osver.endsWith(OSV_SUN8)) {osnv = OSNV_SUN8; osv=OSV_SUN8;}
			else if (osn.equals(OSN_SUN) && osver.endsWith(OSV_SUN9)) {osnv = OSNV_SUN9; osv=OSV_SUN9;}
			else if (curos.startsWith(OSN_LINUX)) {
				System.out.println("setOSNV: curos = " + curos);
				System.out.println("setOSNV: osver = " + osver);
				osnv=OSNV_LNX+osver; osv=osver;
			}
			else 
				throw new Exception("Fatal Exception: Current OS version not supported!");
		}
		else { 
			throw new Exception("Fatal Exception: Current OS version not supported!");
		}
	}

	/**
	 * Every call reruns full detection, including its console output, before answering.
	 */
	public static String getOSNV() throws Exception
	{
		setOSNV();
		return(osnv);
	}
	public static String getOSV() throws Exception
	{
		setOSNV();
		return(osv);
	}

	public static String getPS()	{ return PS; }
	public static String getFS()	{ return FS; }
	public static String getLS()	{ return LS; }

 	private static void setTmpDir() throws Exception
 	{
		// tmpDir comes from java.io.tmpdir rather than the fixed directory constants above.
		tmpDir= System.getProperty("java.io.tmpdir");
	}

	public static String getTmpDir() throws Exception
	{
		setTmpDir();
		return(tmpDir);
	}
	

	/**
	 * Splits at any character of sep and ends every piece with FS, the last one included; on Unix
	 * convertPath("a\\b", "\\") gives "a/b/".
	 */
	public static String convertPath(String path, String sep) 
	{
		StringTokenizer st = new StringTokenizer(path, sep);
		StringBuffer sb = new StringBuffer();

		while(st.hasMoreElements())
		{
			sb.append(st.nextElement());
			sb.append(FS);
		}
		return sb.toString();
	}

	public static void setLocale() throws Exception {
		locale = Locale.getDefault();
	}

	/**
	 * Returns null until setLocale or setAll has been called.
	 */
	public static Locale getDefaultLocale() throws Exception {
		return locale;
	}

	/**
	 * setAll runs every detection step, filling all the cached fields.
	 */
	public static void setAll() throws Exception{
		setOSN();
		setOSNV();
		setOSType();
		setTmpDir();
		setLocale();
	}
}

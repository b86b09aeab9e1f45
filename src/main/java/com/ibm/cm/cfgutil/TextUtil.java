package com.ibm.cm.cfgutil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class TextUtil
{
    // instance of this class variables
    private String[] inListA;
    private String[] validListA;
    private String logfile = "";
    private String debugMode = "debug";
    private String inTaskFile = "";
    private String validTaskFile = "";
    private int errCode = NO_ERROR;
    private boolean validateListOK = true;
    private boolean validListOK = false;

    private static final String CID = "TXU";
    private static final String  LS = System.getProperty("line.separator");

    //Exit codes
    private static final int NO_ERROR = 0;
    private static final int ERR_VALIDATE_LIST = 1;
    private static final int ERR_VALIDATE_FILE = 2;
    private static final int ERR_EXTRACT_FILE = 2;

    LogUtil log;

    FileUtil fu;
    Properties prop;
    DataInputStream dis;
    BufferedReader br;
    Vector vc;


    public TextUtil () throws Exception {
    }

    public TextUtil(LogUtil nlog) throws Exception {
    	try {
			log = nlog;

		} catch (Exception e) {
			// The returned null is discarded, so the object is still built.
			returnNullInstance();
		}
	}

	/**
	 * validateListOK starts true on every call and stays true only while each input element is
	 * in validList.
	 */
	public boolean validateList(String[] inList, String[] validList) throws Exception {
		try {
			if(validateArray(inList, validList)){
				validateListOK = true;
				for(int i=0; i< inList.length; i++){
					validListOK = false;
					for (int j=0; j < validList.length; j++)
						if (inList[i].equals( validList[j]))
							validListOK = true;
					validateListOK = validateListOK && validListOK;
				}
				return validateListOK; 
			} else throw new Exception();
		} catch (Exception e) {
			if(log!= null) {
				log.logmsg("Exception while comparing inputList with validList");
				log.logmsg(e.getMessage());
				return false; 
			}
			else throw e;
		}
	}

	/**
	 * Both lists must be non-empty, and inList must be at least as long as validList; otherwise
	 * validateList throws and logs.
	 */
	private boolean validateArray(String[] inList, String[] validList) throws Exception {
		try {
			if ((inList.length != 0) && (validList.length != 0)){
					if(inList.length < validList.length)
						return false; 
					else 
						return true; 
			} else 
				return false; 
		} catch (Exception e) {
			if(log != null){
				log.logmsg("Exception while validating intask with validtask arrays");
				log.logmsg(e.getMessage());
				return false; 
			}
			else throw e;
		}
	}
	
	public boolean validateList(String intaskf, String validtaskf) throws Exception {
		try {
			if (validateFile(intaskf) && validateFile(validtaskf)) {
				inListA = fileToArray(intaskf);
				validListA = fileToArray(validtaskf);
				return validateList(inListA, validListA);
			} else 
				throw new Exception(); 
		} catch (Exception e) {
			if(log != null){
				log.logmsg("Exception while comparing intask with validtask");
				log.logmsg(e.getMessage());
				return false; 
			}
			else throw e;
		}
	}

	private boolean validateFile(String file) throws Exception {
		try {
			fu = new FileUtil();
			if (fu == null)
				throw new Exception();
			if(fu.isReadableFile(file))
				return true;
			else 
				return false;
		} catch (Exception e) {
			if (log != null) {
				log.logmsg("Exception while validating files");
				log.logmsg(e.getMessage());
				return false; 
			}
			else throw e;
		}
	}

	/**
	 * A null from extractFileToVector causes a NullPointerException, which is caught here and
	 * turned into a null result when logging.
	 */
	private String[] fileToArray(String file) throws Exception {
		try {
			return (String[]) extractFileToVector(file).toArray(new String[0]);	
		} catch (Exception e) {
			if (log != null) {
				log.logmsg("Exception while extracting files");
				log.logmsg(e.getMessage());
				return null; 
			}
			else throw e;
		}
	}

	/**
	 * The reader is kept in a field and closed at the end of the file; every line becomes one
	 * element, empty lines included.
	 */
	public Vector extractFileToVector(String file) throws Exception {
		try {
			if((file != null) && !file.equals("")) {
				br = new BufferedReader(new FileReader(file));
				vc = new Vector(10,2);
				String line;
				while ( (line=br.readLine()) != null)
					vc.addElement(line);
				br.close();
			}
			else 
				throw new IOException("File name passed not valid");
		}
		catch(IOException e) {
			if (log != null) {
				log.logmsg("Error while extracting file " + file + " into a vector");
				return null; 
			}
			else 
				throw new Exception("Error while extracting file " + file + " into a vector");
		}
		return vc;
	}
	
	public Properties extractFileToProperty(String file) throws Exception {
		try {
			if((file != null) && !file.equals("")) {
				br = new BufferedReader(new FileReader(file));
				Properties p = new Properties();
				String line;
				int i;
				while ( (line=br.readLine()) != null) {
					// A line without "=" gives -1 and holds no key, so it is skipped.
					i = line.indexOf("="); 
					if (i > -1)
						p.setProperty(line.substring(0,i).trim(), line.substring(i+1).trim());
				}
				br.close();
			return p;
			}
			else 
				throw new IOException("File name passed not valid");
		}
		catch(IOException e) {
			if (log != null) {
				log.logmsg("Error while extracting file " + file + " into a vector");
				return null; 
			}
			else 
				throw new Exception("Error while extracting file " + file + " into a vector");
		}
	}
	
	public Hashtable extractFileToHash(String file) throws Exception {
		try {
			if((file != null) && !file.equals("")) {
				br = new BufferedReader(new FileReader(file));
				Hashtable h = new Hashtable();
				String line;
				int i;
				while ( (line=br.readLine()) != null) {
					i = line.indexOf("="); 
					// Unlike the Properties variant, keys and values are not trimmed here.
					if (i > -1)
						h.put(line.substring(0,i), line.substring(i+1));
				}
				br.close();
			return h;
			}
			else 
				throw new IOException("File name passed not valid");
		}
		catch(IOException e) {
			if (log != null) {
				log.logmsg("Error while extracting file " + file + " into a vector");
				return null; 
			}
			else 
				throw new Exception("Error while extracting file " + file + " into a vector");
		}
	}

	public String readConfFile(String confFile, String param) throws Exception {
		try {
			if((confFile != null) && !confFile.equals("") 
				&& (param != null) && !param.equals(""))	{
				String value;
				prop = new Properties();
				dis = new DataInputStream(new BufferedInputStream(
					new FileInputStream(confFile)));
				// Properties.load reads the file in the standard properties format, and a missing
				// key returns null rather than "".
				prop.load(dis);
				dis.close();
				value = prop.getProperty(param);
				return value;
			}
			else 
				throw new IOException();
		}
		catch(IOException e) {
			if (log != null) {
				log.logmsg("Error while reading param " + param 
					+ "from conf file " + confFile + LS);
				return "";
			}
			else 
				throw new Exception("Error while reading param " + param 
					+ "from conf file " + confFile + LS);
		}
	}

	/**
	 * searchXML is extracting the data between given tags 
	 * @param path = the whole file path with name
	 * @param tag = the tag name to be searched from the file
	 * @return String -> this will be the data in between tags
	 * @throws Exception
	 */
	public String searchXML(String path, String tag) throws Exception{
		if((new File(path)).exists()){
			BufferedReader br = new BufferedReader(new FileReader(path));
			String field = null;
			String line=null;
			// Only "<" is added before the tag, so "<ab" also matches a search for "a".
			tag = "<"+tag;
		
			while((line=br.readLine())!=null){
				if(line.indexOf(tag)>-1){
					// The data is taken between the first ">" and the last "<" on the matching
					// line, so the opening and closing tags must be on the same line; "<a>x</a>"
					// gives "x". An empty value, or a tag alone on its line, throws, and a file
					// without the tag returns null.
					int start = line.indexOf(">")+1;
					field = (line.lastIndexOf("<") > start) ? line.substring(start,line.lastIndexOf("<")) : "";
					if(field.length()>0){
						break;
					}
					else{
						br.close();
						throw new Exception("Unable to read this xml format");
					}
				}
			}
			br.close();
			return field;
		}
		else{
			throw new Exception("The specified xml file does not exist!");
		}
	}//end of searchXML	
	
	/**
	 * searchXML is extracting the data between given tags
	 * @param path = the whole file path and name
	 * @param tag = this will be the primary tag to be searched
	 * @param secondTag = this will be the second tag in between primary tags to be searched
	 * @return String -> this will be the data in between secondTag
	 * @throws Exception
	 */
	public String searchXML(String path, String tag, String secondTag) throws Exception{
		if((new File(path)).exists()){
			BufferedReader br = new BufferedReader(new FileReader(path));
			String field = null;
			String line=null;
			boolean flag = false;
			tag = "<"+tag;
			secondTag = "<"+secondTag+">";
			
			while((line=br.readLine())!=null){
				// Once the primary tag has been seen, the second tag is searched for in every line
				// after it, with no check for where the primary element closes.
				if(flag==false){
					if(line.indexOf(tag)>-1)
						flag = true; // primary tag found in which the 2nd tag is present
				}
				else{
					if(line.indexOf(secondTag)>-1){
						int start = line.indexOf(">")+1;
						field = (line.lastIndexOf("<") > start) ? line.substring(start,line.lastIndexOf("<")) : "";
						if(field.length()>0){
							break;
						}
						else{
							br.close();
							throw new Exception("Unable to read this xml format");
						}
					}//tag if
				}//flag test else
			}//end of while
			br.close();
			return field;
		}
		else{
			throw new Exception("The specified xml file does not exist!");
		}
	}//end of searchXML	
	
	
	/**  Shortens every path element containing a space to its
	* first six characters followed by "~1".
	* @param path
	* @return
	* @throws Exception
	*/
	private String checkWINPath(String path) throws Exception {
		// Leading and repeated backslashes are dropped by the tokenizer, so "\\a\\b" comes back as
		// "a\\b".
		StringTokenizer st = new StringTokenizer(path,"\\");
		String token1 = "";
	    String token2 = "";
	    String token = "";
	   
	    if (st.hasMoreTokens()) {
	    	token = st.nextToken();
	    	if(token.indexOf(" ") > -1) {
	    		// substring(0,6) throws if an element containing a space is shorter than six
	    		// characters; "Program Files" becomes "Progra~1".
	    		token1 = token.substring(0,6);
	    		token = token1+"~1";
	    	}
	    }
	
	    while (st.hasMoreTokens()) {
	    	token2 = st.nextToken();
	    	if(token2.indexOf(" ") > -1) {
	    		token1 = token2.substring(0,6);
	    		token2 = token1+"~1";
	    	}
	    	token = token + "\\" + token2;
	    }
	   return token;
	}

	private Object returnNullInstance() {
		return null;
	}
}

/*
 * Wraps java.io.File checks and operations on paths given as strings, and copies one file into
 * another byte by byte. fileCopy is the main path: it checks that the input can be read, checks or
 * creates the output, then calls copyFiles, which counts bytes into byteCount for fileCopy's log
 * message. Each path method stores its File in the shared field fi, and copyFiles keeps its
 * streams in fields, so calls on one instance overwrite each other's state. Errors follow one
 * pattern: with no LogUtil a new Exception naming the path is thrown, otherwise the message is
 * logged and the method returns false where it returns a value.
 */
package com.ibm.cm.cfgutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil
{
 // result
    private boolean copiedFiles;

    private static final String CID = "FLU";
    /**
     * Static, so every instance shares the separator read by the most recently built FileUtil; it
     * ends the error messages.
     */
    private static String LS;

        private static final int FILE_COPY = 1;

        // how many bytes the last fileCopy copied into output.
        private int byteCount = 0;

        // boolean verifier for readable & writable
        private boolean readableFile;
        /**
         * Together with readableFile, this holds the outcome of the checks made by the last
         * fileCopy call.
         */
        private boolean writableFile;

        // logging
         private static LogUtil log;

        // list of drive names varies from OS to OS
        private static String [] driveNameList;

        // streamers to copy
         FileInputStream fis;
         /**
          * Held as fields so that copyFiles' finally block can close them; each copy assigns new
          * streams.
          */
         FileOutputStream fos;
         FileWriter fw;

        // last file checked or changed
         File fi;
       
        //constructors
        
  public FileUtil() throws Exception {
          // OSutil state is set up before its line separator is read into LS.
          OSutil.setAll();
          LS = OSutil.getLS();
      }
  public FileUtil(LogUtil  lc) throws Exception {
        OSutil.setAll();
        LS = OSutil.getLS();
        // log is static, so this changes logging for every FileUtil, including ones later built
        // with the no-argument constructor, which leaves log unchanged.
        log=lc;
    }
        // returns array with filesystem root names
        public static String [] getRootList() throws Exception {
            // listRoots gives one File per filesystem root, and toString turns each into its path,
            // such as "/" on Unix or "C:\" on Windows.
            File [] files = File.listRoots();
            // The static array is replaced on each call and the same array is returned, so callers
            // share it.
            driveNameList = new String[files.length];

             for (int i=0; i < files.length; i++) {
                driveNameList[i] = files[i].toString();
            }

            return driveNameList;
        }
        
        public boolean fileCopy(String input, String output) throws Exception {

                try {
                    // Resetting here means a skipped copy reports false, and an earlier call's
                    // count never reaches the success message.
                    copiedFiles=false;
                    byteCount=0;
                    readableFile=isReadableFile(input);
                    // Both checks always run, and each one replaces fi, so afterwards fi refers to
                    // the output path. A missing output is created when the input can be read.
                    writableFile=isWritableFile(output) || (readableFile && createNewFile(output));

                    // If the input is unreadable, or the output is neither writable nor creatable,
                    // the copy is skipped and false is returned without logging.
                    if (readableFile && writableFile) {
                            copiedFiles=copyFiles(input,output);
                    }
                    
                    if (copiedFiles) {
                            if ( log != null)
                                log.logmsg("Successfuly copied "+byteCount+" bytes from "+input+" to "+output);
                            return true;
                    }
                    else {
                        return false;
                    }
                } catch (Exception e) {
                    // With a logger the exception is logged with its message, and control falls
                    // through to the final return false.
                    if ( log == null)
                         throw new Exception ("Error during copying"+input+" to "+output+LS);
                    else {
                    log.logmsg( "Error during copying"+input+" to "+output+LS);
                    log.logmsg(e.getMessage());
                }
             }

            return false;
        }
        // returns true if file can be read.
        public boolean isReadableFile(String input) throws Exception{
            try {
                // new File throws NullPointerException for a null path; the catch below turns that
                // into the usual error handling. canRead is false for a path that does not exist.
                fi = new File(input);
                    if (fi.canRead()) {
                         return true;
                     }
                     else {
                         return false;
                    }
             } catch (Exception e) {
                    if ( log == null) 
                        throw new Exception ("Error during isReadable check on "+input+LS);
                    else {
                       log.logmsg("Error during isReadable check on "+input+LS);
                       return false;
                    }
             }
        }

        // returns true if file can be writed.
        public boolean isWritableFile(String input) throws Exception{
            try {
                fi = new File(input);
                     // canWrite returns false for a path that does not exist yet; fileCopy then
                     // creates the output file.
                     if (fi.canWrite()) {
                         return true;
                     }
                     else {
                         return false;
                     }
             } catch (Exception e) {
                    if ( log == null) 
                        throw new Exception ("Error during isWriteable check on "+input+LS);
                    else {
                       log.logmsg("Error during isWriteable check on "+input+LS);
                       return false;
                    }
             }
        }

        // returns true if file points to the directory
        public boolean isDir(String input) throws Exception{
            try {
                fi = new File(input);
                     // False both for a regular file and for a path that does not exist.
                     if (fi.isDirectory()) {
                         return true;
                     }
                     else {
                         return false;
                     }
             } catch (Exception e) {
                    if ( log == null)
                        throw new Exception ("Error during isDirectory check on "+input+LS);
                    else {
                       log.logmsg("Error during isDirectory check on "+input+LS);
                       return false;
                    }
             }
        }

        // returns true if file points to the existing file
        public boolean isFile(String input) throws Exception{
            try {
                fi = new File(input);
                     // isFile() is false for directories, so only a regular file passes.
                     if (fi.isFile()) {
                         return true;
                     }
                     else {
                         return false;
                     }
             } catch (Exception e) {
                    if ( log == null)
                        throw new Exception ("Error during isFile check on "+input+LS);
                    else {
                       log.logmsg("Error during isFile check on "+input+LS);
                       return false;
                    }
             }
        }

        // create new file
        public boolean createNewFile(String input) throws Exception{
            try {
                fi = new File(input);
                     // Returns false when the file already exists; an I/O failure such as a
                     // missing parent directory throws IOException, which goes to the catch.
                     return fi.createNewFile();
             } catch (Exception e) {
                    if ( log == null)
                        throw new Exception ("Error while creating file "+input+LS);
                    else {
                       log.logmsg("Error while creating file "+input+LS);
                       return false;
                    }
             }
        }

        // make new dir
        public boolean mkDir(String input) throws Exception{
            try {
                fi = new File(input);
                     // mkdir creates only the last path element, so a missing parent makes it
                     // return false rather than throw.
                     return fi.mkdir();
             } catch (Exception e) {
                    if ( log == null)
                        throw new Exception ("Error while creating dir "+input+LS);
                    else {
                       log.logmsg("Error while creating dir "+input+LS);
                       return false;
                    }
             }
        }

        // remove file OR the empty  directory
        public boolean rmDir(String input) throws Exception{
            try {
                fi = new File(input);
                     // delete works on a file or an empty directory; a directory with contents
                     // gives false.
                     return fi.delete();
             } catch (Exception e) {
                    if ( log == null)
                        throw new Exception ("Error while removing dir "+input+LS);
                    else {
                       log.logmsg("Error while removing dir "+input+LS);
                       return false;
                    }
             }
        }

        // delete file
        public boolean deleteFile(String input) throws Exception{
            try {
                fi = new File(input);
                     // Same call as rmDir, so this also removes an empty directory when given one.
                     return fi.delete();
             } catch (Exception e) {
                    if ( log == null)
                        throw new Exception ("Error while deleting file "+input+LS);
                    else {
                       log.logmsg("Error while deleting file "+input+LS);
                       return false;
                    }
             }
        }

        // copies byte by byte, adding each byte to byteCount
        private boolean copyFiles(String input, String output) throws Exception {
           
            try {
                // A missing input throws FileNotFoundException, an IOException, which is handled
                // by the catch below.
                fis = new FileInputStream(input);
                // Opening the output truncates any existing content before the first byte is
                // written.
                fos = new FileOutputStream(output);

                int byteRead;
                // read() gives a value from 0 to 255 for each byte and -1 only at end of file, so
                // every byte is copied, including zero bytes.
                while ((byteRead = fis.read()) != -1) {
                    fos.write(byteRead);
                    // Each call to read() moves one byte, so byteCount, which fileCopy sets to 0,
                    // goes up by exactly one per byte written. A 3-byte file gives 3.
                    byteCount++;
                }
                return true;
            } catch (IOException ioe) {
                if ( log == null) 
                    throw new Exception ("Error during copying"+input+" to "+output+LS);
                else {
                   log.logmsg("Error during copying"+input+" to "+output+LS);
                   return false;
                }
            } finally {
                // both files are closed whether or not the copy worked
                if ( fis != null)
                    fis.close();
                if ( fos != null)
                    fos.close();
            }
        }
        // writes text to the file named filename
        public void writeToFile(String filename, String text) throws Exception{

            try {
                // Null or empty names and texts are rejected by throwing into the catch below, so
                // empty text is reported as a write error rather than producing an empty file.
                if ((filename==null) || (filename.equals("")) || (text==null) || (text.equals("")) ) {
                    throw new IOException();
                }
                // FileWriter replaces any existing content of the file with text.
                FileWriter writer = new FileWriter(filename);
                try {
                    writer.write(text);
                } finally {
                    // Closing in finally releases the file even when write throws; that
                    // IOException then reaches the outer catch.
                    writer.close();
                }
            }
            catch (IOException ioe) {
                if ( log == null) 
                    throw new Exception ("Error while writing to file "+filename);
                else {
                   log.logmsg("Error while writing to file "+filename+LS);
                }
            }
        }
         public String toString() {
        // Depth 0 is the starting indentation for a top-level object.
        return toString(0);
    }
     public String toString(int i) {

        StringBuffer out = new StringBuffer();

          // In deep-debug mode only the class name is printed; otherwise i is shifted by
          // LogUtil.getRshift() and passed to LogUtil.toHcharPrime to build the prefix.
          if (LogUtil.getDeepDebug()) {
             out.append(this.getClass().getName()+LS);
          } else {
        i+=LogUtil.getRshift();
            out.append(LogUtil.toHcharPrime(i)+" Object = "+this.getClass().getName()+LS);
          }
      return out.toString();


    }

   }

// A caller's example of the cfgutil library. After the build, from the project root:
//   java -cp target/classes example/Example.java
import java.nio.file.Files;

import com.ibm.cm.cfgutil.FileUtil;
import com.ibm.cm.cfgutil.LogUtil;
import com.ibm.cm.cfgutil.OSutil;
import com.ibm.cm.cfgutil.ProgUtil;
import com.ibm.cm.cfgutil.TextUtil;
import com.ibm.cm.cfgutil.ValidationUtil;

public class Example
{
	public static void main(String[] args) throws Exception {
		// getFS() ends the folder path with a separator, so each file name below is appended
		// directly.
		String dir = Files.createTempDirectory("cfgutil").toString() + OSutil.getFS();

		// a fresh log with its own error file
		LogUtil log = new LogUtil(true, dir + "example.log", dir + "example.err");

		// write a small key=value file, copy it and read one key back from the copy
		FileUtil fu = new FileUtil(log);
		// Each line is one key=value pair ended by the platform separator, the form readConfFile
		// reads back.
		fu.writeToFile(dir + "app.conf", "host=localhost" + OSutil.getLS() + "port=8080" + OSutil.getLS());
		fu.fileCopy(dir + "app.conf", dir + "app.conf.bak");
		// isBetween below excludes both bounds, so "0" and "65536" admit ports 1 to 65535.
		String port = new TextUtil(log).readConfFile(dir + "app.conf.bak", "port");

		// check the value
		if (ValidationUtil.isInt(port) && ValidationUtil.isBetween(port, "0", "65536"))
			log.logmsgTimed("port " + port + " is valid");
		else
			log.errmsg("port " + port + " is not a valid port number");

		// run a program with output files
		new ProgUtil(log);
		int rc = ProgUtil.run(ProgUtil.PROG_BIN, "/bin/echo", "hello from cfgutil", dir + "echo.out", dir + "echo.err", log);
		// ProgUtil.out holds the run's standard output with its trailing newline, so print adds no
		// blank line.
		System.out.print("exit code " + rc + ", output: " + ProgUtil.out);

		System.out.println("OS: " + OSutil.getOSNV());
		System.out.println("log: " + dir + "example.log");
		System.exit(0);
	}
}

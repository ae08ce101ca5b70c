/*
 * Keeps a rolling step log in the crash.step file under logDir. Messages are buffered in memory
 * and flushed in batches of TMP_LINE_SIZE lines, and before each flush the oldest lines are
 * trimmed to keep the file bounded by logcatEventsLines. A single instance is built in a static
 * initializer and shared through getInstance. initialize must set logDir before insertData,
 * clearData or readData touch the file. readData returns the file content followed by the
 * still-unflushed lines, and clearData resets both.
 */
package xcrash;

import android.util.Log;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.android.lib.dt.core.log.ThDtLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Scanner;

public class ActionHandler {

  private static ActionHandler instance;

  static {
    AppMethodBeat.i(2060);
    instance = new ActionHandler();
    AppMethodBeat.o(2060);
  }

  private String logDir;

  private int logcatEventsLines;

  private String fileName = "/crash.step";

  /**
   * Cached line count of the file; it is loaded lazily through getLineNumber while below 1, then
   * kept up to date by arithmetic instead of rereading the file.
   */
  private int mCurrentLine;

  /**
   * Pending lines not yet written, each indented by two spaces; tmpSize counts them.
   */
  private String tmp = "";

  private int tmpSize;

  private int TMP_LINE_SIZE = 50;

  public static ActionHandler getInstance() {
    return instance;
  }

  public void initialize(String logDir, int logcatEventsLines) {
    this.logDir = logDir;
    this.logcatEventsLines = logcatEventsLines;
  }

  public void insertData(String msg){
    AppMethodBeat.i(2040);
    try {
      if (Util.checkAndCreateDir(logDir)) {
        File file = new File(logDir,fileName);
        if (!file.exists()){
          file.createNewFile();
        }
        Log.i("ActionHandler", "insertData");
        if (mCurrentLine < 1) {
          mCurrentLine = getLineNumber(file);
        }
        tmp += "  " + msg + "\n";
        tmpSize++;
        Log.e("ActionHandler","ActionHanlder mCurrentLine = " + mCurrentLine + ", tmpSize = " + tmpSize + " ," + TMP_LINE_SIZE);
        if (tmpSize >= TMP_LINE_SIZE) {
          // Example with logcatEventsLines 100 and a 180-line file: linesNum is 80, and since 180
          // >= 130 it becomes 130, leaving 50 lines before the 50 buffered ones are appended, so
          // the file ends at 100.
          if (mCurrentLine - logcatEventsLines >= 0) {
            // drop the lines beyond the limit, plus room for the buffered lines when possible
            int linesNum = mCurrentLine - logcatEventsLines;
            if (mCurrentLine >= linesNum + TMP_LINE_SIZE) {
              linesNum = linesNum + TMP_LINE_SIZE;
            }
            removeFirstLine(file,linesNum);
            mCurrentLine = mCurrentLine -  linesNum;
          }
          mCurrentLine = mCurrentLine + tmpSize;
          Log.e("ActionHandler","ActionHanlder appendText");
          FileManager.getInstance().appendTextByFw(file.getAbsolutePath(),tmp);
          tmp = "";
          tmpSize = 0;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    AppMethodBeat.o(2040);
  }

  /**
   * Skips the first lines with a Scanner, copies the rest to a timestamped temp file, then deletes
   * the original and renames the temp file into its place. Skipping stops quietly at the end of
   * the file.
   */
  private void removeFirstLine(File file,int lines) {
    AppMethodBeat.i(2048);
    try {
      Scanner inFile = new Scanner(file);
      for (int i = 0;i < lines;i++){
        if (inFile.hasNextLine()){
          inFile.nextLine();
        }
      }
      File tmpFile = new File(logDir, "/tmp_" + System.currentTimeMillis());
      Log.e("ActionHandler", tmpFile.getAbsolutePath());
      FileWriter fw = new FileWriter(tmpFile);
      BufferedWriter bw = new BufferedWriter(fw);
      while (inFile.hasNextLine()) {
        String line = inFile.nextLine();
        if (line.equals("\n")){
          bw.newLine();
        }else {
          bw.write(line);
        }
        bw.newLine();
      }
      bw.close();

      file.delete();
      tmpFile.renameTo(new File(logDir,fileName));
    } catch (Exception e) {
      e.printStackTrace();
    }
    AppMethodBeat.o(2048);
  }

  /**
   * 获取文件行数
   * @param file
   *            文件
   * @return 该文件行数，若该文件不存在返回0
   */
  public int getLineNumber(File file) {
    AppMethodBeat.i(2051);
    int lines = 0;
    if (file == null || !file.exists()) {
      AppMethodBeat.o(2051);
      return lines;
    }
    try {
      FileReader in = new FileReader(file);
      LineNumberReader reader = new LineNumberReader(in);
      reader.skip(Long.MAX_VALUE);
      // skip(Long.MAX_VALUE) reads to the end so the reader has counted every line terminator, and
      // one is added for the line after the last terminator; for example, "a\nb" returns 2, while
      // an existing empty file returns 1.
      lines = reader.getLineNumber() + 1;
      in.close();
      reader.close();
    } catch (IOException e) {
      e.printStackTrace();
      lines = 0;
    }
    AppMethodBeat.o(2051);
    return lines;
  }


  public void clearData(){
    AppMethodBeat.i(2055);
    try {
      File f = new File(logDir + fileName);
      if (f.exists()) {
        f.delete();
      }
      mCurrentLine = 0;
      tmp = "";
      tmpSize = 0;
    } catch (Exception e) {
      e.printStackTrace();
    }
    AppMethodBeat.o(2055);
  }

  public String readData(){
    AppMethodBeat.i(2058);
    ThDtLog.v("ActionHanlder readData = ");
    String steps = Util.getFileContent(logDir + fileName);
    AppMethodBeat.o(2058);
    // Buffered lines go after the file content because they are newer than anything already
    // flushed.
    return steps + tmp;
  }
}

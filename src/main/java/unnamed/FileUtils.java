/*
 * Reads and writes text files whose contents pass through TextCodec. writeFile encrypts the text
 * and then overwrites the file, creating parent directories first; readFile reads the lines back
 * and decrypts them. Read and write failures are printed rather than thrown.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FileUtils {

  /**
   * Returns an empty string when the path is not a regular file or reading fails, and null when
   * decryption throws.
   */
  public static String readFile(String path) {
    try {
      StringBuilder oc = readFileText(path) ;
      if (oc == null) {
        return "" ;
      }

      return TextCodec.decrypt(oc.toString()) ;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null ;
  }
  private static StringBuilder readFileText(String pathname) {
    File file = new File(pathname) ;
    BufferedReader myReader = null ;
    StringBuilder result = new StringBuilder() ;

    if (!file.isFile()) {
      return null ;
    }

    try {
      myReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) ;
      String line = null ;
      while ((line = myReader.readLine()) != null) {
        // The separator is added only once the buffer holds text, so leading empty lines vanish:
        // lines "", "A", "B" give "A\r\nB".
        if (!result.toString().equals("")) {
          result.append("\r\n");
        }
        result.append(line);
      }

      myReader.close() ;
    }catch (IOException e) {
      e.printStackTrace();
      result = null ;
    }

    return result ;
  }

  public static void writeFile(String path, String fileConf) {
    try {
      fileConf = TextCodec.encrypt(fileConf);
      writeFileText(path, fileConf);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static void writeFileText(String path, String content) {
    if (TextUtils.isEmpty(content)) return;
    FileWriter fileWriter = null;

    try {
      // Nothing is written when the parent directory cannot be found or made; the false flag opens
      // the file for overwrite rather than append.
      if (ensureParentDir(path)) {
        fileWriter = new FileWriter(path, false);
        fileWriter.write(content);
        fileWriter.close();
      }
    } catch (IOException exception) {
      exception.printStackTrace();
    } finally {
      if (fileWriter != null) {
        try {
          fileWriter.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }


  private static String getParentPath(String path) {
    if(TextUtils.isEmpty(path))
    {
      return path;
    }
    else {
      // Cuts at the last separator: "a/b/c.txt" gives "a/b", while a bare name gives "" and
      // "/c.txt" also gives "".
      int ix = path.lastIndexOf(File.separator);
      if(ix == -1)
      {
        return "";
      }
      else {
        return path.substring(0, ix);
      }
    }
  }

  private static boolean ensureParentDir(String path) {
    boolean toRet = false;
    String parentPath = getParentPath(path);
    // An empty parent path, as for a bare file name or a file directly under the root, returns
    // false, so writeFileText skips the write.
    if(TextUtils.isEmpty(parentPath) == false) {
      File file = new File(parentPath);
      if(file.exists() && file.isDirectory())
      {
        toRet = true;
      }
      else if(file.mkdirs()) {
        toRet = true;
      }
    }
    return toRet;
  }

  public static String getFilePath(Context context, String filename) {
    return context.getFilesDir().getAbsolutePath() + File.separator + filename ;
  }
}

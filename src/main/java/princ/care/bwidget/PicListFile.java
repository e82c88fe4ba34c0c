package princ.care.bwidget;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

/**
 * The diary picture list kept on the backup server as PL.txt: one picture file name a line,
 * UTF-8. A local copy lives in the app's files folder under the same name.
 */
public class PicListFile {
	static final String FILE_NAME = "PL.txt";

	static File getFile() {
		return new File(MyApp.Instance().getFilesDir(), FILE_NAME);
	}

	/**
	 * Copies a downloaded list over the local copy. Returns false if the copy fails.
	 */
	public static boolean write(File src) {
		try {
			FileInputStream in = new FileInputStream(src);
			try {
				FileOutputStream out = new FileOutputStream(getFile());
				try {
					byte[] buf = new byte[1024];
					int read;
					while ((read = in.read(buf)) != -1) {
						out.write(buf, 0, read);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * The names in the local copy, empty lines skipped. Empty if there is no copy.
	 */
	public static ArrayList<String> readPicList() {
		ArrayList<String> list = new ArrayList<String>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(getFile()), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.length() > 0)
					list.add(line);
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Replaces the local copy with the given names.
	 */
	public static void writePicList(ArrayList<String> list) {
		try {
			Writer writer = new OutputStreamWriter(new FileOutputStream(getFile()), "UTF-8");
			try {
				for (int i = 0; i < list.size(); i++) {
					writer.write(list.get(i));
					writer.write("\n");
				}
			} finally {
				writer.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The local copy as bytes, for upload. Null if it cannot be read.
	 */
	public static byte[] readByte() {
		try {
			File file = getFile();
			byte[] data = new byte[(int) file.length()];
			FileInputStream in = new FileInputStream(file);
			int off = 0;
			int read;
			while (off < data.length && (read = in.read(data, off, data.length - off)) != -1) {
				off += read;
			}
			in.close();
			return data;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}

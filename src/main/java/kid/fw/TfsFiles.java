/*
 * Saves and restores data by relative path, using external storage when it is available and local
 * storage only otherwise. Both writers replace the whole file and drop write errors without
 * reporting them. readFile first reads one text line, then, if that line is not empty, re-reads
 * the raw bytes and tries to decode them as a length-prefixed UTF string, keeping the line if that
 * fails. A file missing from both storages, or an empty file, yields an empty string.
 */
package kid.fw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class TfsFiles {
	 /**
	  * The false flag overwrites rather than appends; when external storage is available, local
	  * storage is never written even if the external write fails.
	  */
	 public static void writeFile(String path, byte[] data) {
	        if (Gdx.files.isExternalStorageAvailable()) {
	            try {
	                Gdx.files.external(path).writeBytes(data, false);
	            } catch (GdxRuntimeException e) {
	            }
	        } else if (Gdx.files.isLocalStorageAvailable()) {
	            try {
	                Gdx.files.local(path).writeBytes(data, false);
	            } catch (GdxRuntimeException e) {
	            }
	        }

	    }

	    /**
	     * Copies the stream's remaining bytes into the file, replacing what was there.
	     */
	    public static void writeFile(String path, DataInputStream dis) {
	        if (Gdx.files.isExternalStorageAvailable()) {
	            try {
	                Gdx.files.external(path).write(dis, false);
	            } catch (GdxRuntimeException e) {
	            }
	        } else if (Gdx.files.isLocalStorageAvailable()) {
	            try {
	                Gdx.files.local(path).write(dis, false);
	            } catch (GdxRuntimeException e) {
	            }
	        }

	    }

	    public static String readFile(String path) {
	        // Starts as empty, so a read failure in either branch leaves an empty result.
	        String rs = "";
	        if (Gdx.files.isExternalStorageAvailable()) {
	            BufferedReader in = null;
	            try {
	                in = new BufferedReader(new InputStreamReader(Gdx.files.external(path).read()));
	                // Only the first line is read here; it is kept if the file's bytes don't decode.
	                rs = in.readLine();
	            } catch (GdxRuntimeException e) {
	            } catch (IOException e) {
	            } finally {
	                if (in != null) {
	                    try {
	                        in.close();
	                    } catch (IOException e) {
	                    }
	                }
	            }
	        } else if (Gdx.files.isLocalStorageAvailable()) {
	            BufferedReader in = null;
	            try {
	                in = new BufferedReader(new InputStreamReader(Gdx.files.local(path).read()));
	                rs = in.readLine();
	            } catch (GdxRuntimeException e) {
	            } catch (IOException e) {
	            } finally {
	                if (in != null) {
	                    try {
	                        in.close();
	                    } catch (IOException e) {
	                    }
	                }
	            }
	        }

	        // an empty file yields no line
	        if (rs == null) {
	            rs = "";
	        }

	        // The file's own bytes are decoded as modified UTF-8, where the first two bytes give a
	        // big-endian length that may hold a line break byte. If decoding fails, rs keeps the raw
	        // line.
	        if (!rs.equals("")) {
	            // Reads the whole file again from the same storage chosen above, because the
	            // decode needs every byte and not only the first line.
	            byte[] is = (Gdx.files.isExternalStorageAvailable() ? Gdx.files.external(path) : Gdx.files.local(path)).readBytes();
	            ByteArrayInputStream bais = new ByteArrayInputStream(is);
	            DataInputStream diss = new DataInputStream(bais);
	            try {
	                // With the bytes 00 05 followed by hello, the length 5 is read and the result
	                // is hello.
	                rs = diss.readUTF();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }

	        // Overrides everything above: if the path exists in neither storage, the result is
	        // empty.
	        if (!Gdx.files.external(path).exists() && !Gdx.files.local(path).exists()) {
	            rs = "";
	        }

	        return rs;
	    }
}

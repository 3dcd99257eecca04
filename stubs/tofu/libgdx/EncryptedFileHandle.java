package tofu.libgdx;

import com.badlogic.gdx.files.FileHandle;

import java.io.InputStream;

/**
 * STAND-IN for the maker's encrypted file reader, which is not available. It decrypts nothing:
 * read() hands on the file's bytes unchanged, and the key is not used. The data files shipped
 * with this build are plain.
 */
public class EncryptedFileHandle {

	private final FileHandle file;

	public EncryptedFileHandle(FileHandle file, String key) {
		this.file = file;
	}

	public InputStream read() {
		return file.read();
	}
}

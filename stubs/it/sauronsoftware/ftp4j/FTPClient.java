/*
 * Stand-in for ftp4j's FTPClient (ftp4j is not served by Maven Central): the members the app
 * calls, handing the FTP work on to Apache commons-net. Transfers are binary and passive.
 */
package it.sauronsoftware.ftp4j;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.io.CopyStreamAdapter;

public class FTPClient {
	public static final int TYPE_BINARY = 2;

	private final org.apache.commons.net.ftp.FTPClient ftp = new org.apache.commons.net.ftp.FTPClient();

	public String[] connect(String host, int port) throws IOException {
		ftp.connect(host, port);
		return ftp.getReplyStrings();
	}

	public void login(String username, String password) throws IOException {
		if (!ftp.login(username, password)) {
			throw new IOException("FTP login refused: " + ftp.getReplyString());
		}
		ftp.enterLocalPassiveMode();
	}

	/**
	 * The type argument is ignored and binary is always set, whereas ftp4j applies the type it is
	 * given.
	 */
	public void setType(int type) throws IOException {
		ftp.setFileType(FTP.BINARY_FILE_TYPE);
	}

	public void changeDirectory(String path) throws IOException {
		if (!ftp.changeWorkingDirectory(path)) {
			throw new IOException("FTP directory refused: " + ftp.getReplyString());
		}
	}

	public void upload(File file, final FTPDataTransferListener listener) throws IOException {
		ftp.setCopyStreamListener(listener == null ? null : new CopyStreamAdapter() {
			@Override
			public void bytesTransferred(long total, int bytes, long size) {
				listener.transferred(bytes);
			}
		});
		if (listener != null) {
			listener.started();
		}
		InputStream in = new FileInputStream(file);
		try {
			if (!ftp.storeFile(file.getName(), in)) {
				if (listener != null) {
					listener.failed();
				}
				throw new IOException("FTP upload refused: " + ftp.getReplyString());
			}
		} finally {
			in.close();
		}
		if (listener != null) {
			listener.completed();
		}
	}

	public void disconnect(boolean sendQuitCommand) throws IOException {
		if (sendQuitCommand && ftp.isConnected()) {
			ftp.logout();
		}
		ftp.disconnect();
	}
}

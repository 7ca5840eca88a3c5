/*
 * Splits a local file into fixed-size chunks, 4 MiB unless told otherwise, and works with those
 * chunks in two ways. getFileSeed reads the file once and maps each chunk's SHA-256 hex digest to
 * its start offset, in file order. getChunkFile reopens the file and returns the bytes of the
 * chunk that starts at a given offset, so a caller can fetch any chunk listed in the map. Each
 * call opens and closes its own RandomAccessFile, so no state is shared between calls.
 */
package com.lenovo.css.boxsdk.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;

import org.apache.commons.codec.binary.Hex;

public class FileUtil {
	public LinkedHashMap<String, Long> getFileSeed(String fileName) throws IOException, NoSuchAlgorithmException {
		return getFileSeed(fileName, Constant.CHUNK_LENGTH);
	}
	
	private LinkedHashMap<String, Long> getFileSeed(String fileName, int byteSize) throws IOException, NoSuchAlgorithmException {
		LinkedHashMap<String, Long> tm = new LinkedHashMap<String, Long>();
		File file = new File(fileName);
		RandomAccessFile rFile = new RandomAccessFile(file, "r");
		// The count rounds up, so a 10 MiB file with 4 MiB chunks gives 3 chunks (4, 4 and 2 MiB).
		// An empty file gives 0 chunks and an empty map.
		int count = (int) Math.ceil((double)file.length()/byteSize);
		byte[] b;
		for (long i = 0; i < count; i++) {
			if (file.length() > i * byteSize + byteSize) {
				b = new byte[byteSize];
			} else {
				b = new byte[(int) (file.length() - i * byteSize)];
			}
			
			long startPos = i * byteSize;
			rFile.seek(startPos);
			rFile.read(b);
			String seed = getSHA256(b);
			// Identical chunks have the same digest, so a later duplicate replaces the earlier
			// offset and the map can hold fewer entries than count.
			tm.put(seed, startPos);
		}
		
		rFile.close();
		return tm;
	}

	public byte[] getChunkFile(String fileName, long startPos) throws IOException, NoSuchAlgorithmException {
		return getChunkFile(fileName, startPos, Constant.CHUNK_LENGTH);
	}
	
	private byte[] getChunkFile(String fileName, long startPos, long byteSize) throws IOException, NoSuchAlgorithmException {
		File file = new File(fileName);
		RandomAccessFile rFile = new RandomAccessFile(file, "r");
		byte[] b;
		// Only the final chunk is shortened, to the bytes left after startPos: a 10 MiB file read
		// at offset 8 MiB gives 2 MiB.
		if (file.length() > startPos + byteSize) {
			b = new byte[(int) byteSize];
		} else {
			b = new byte[(int) (file.length() - startPos)];
		}
		rFile.seek(startPos);
		rFile.read(b);
		rFile.close();
		return b;
	}
	
	private static String getSHA256(byte[] b) throws NoSuchAlgorithmException {
		MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
		byte[] hash = messageDigest.digest(b);
		return Hex.encodeHexString(hash);
	}
}

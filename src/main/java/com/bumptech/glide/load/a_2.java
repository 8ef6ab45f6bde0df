/*
 * Asks a list of image header parsers, in order, for an image's orientation or type, taking the
 * first answer that is not the "unknown" value. The stream variants buffer the input when it
 * cannot mark, mark it once, and reset it after every parser so each one reads from the start. The
 * ByteBuffer variant rewinds the buffer instead. A null source returns the unknown value at once,
 * and an exception from any parser ends the search and propagates.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.util.ByteBufferUtil;

public final class a_2 {
	public static int a(ArrayPool byteArrayPool, InputStream stream, List list) throws IOException {
		int orientation = -1;
		if (stream == null) {
			return -1;
		}
		// Parsers must be able to rewind, so a stream without mark support is wrapped in a
		// buffered stream backed by the array pool.
		if (!stream.markSupported()) {
			stream = new RecyclableBufferedInputStream(stream, byteArrayPool);
		}
		// The 5242880-byte (5 MiB) read limit bounds how far any parser may read before reset is
		// still valid.
		stream.mark(5242880);
		int size = list.size();
		for (int i = 0; i < size; i++) {
			ImageHeaderParser parser = (ImageHeaderParser) list.get(i);
			int result;
			try {
				result = parser.getOrientation(stream, byteArrayPool);
			} finally {
				// Resetting in finally rewinds the stream even when a parser throws, although the
				// exception still stops the loop.
				stream.reset();
			}
			// With parsers returning -1 and then 6, the result is 6; an empty list returns -1.
			if (result != -1) {
				orientation = result;
				break;
			}
		}
		return orientation;
	}

	public static ImageHeaderParser.ImageType b(ArrayPool byteArrayPool, InputStream stream, List list) throws IOException {
		if (stream == null) {
			return ImageHeaderParser.ImageType.UNKNOWN;
		}
		if (!stream.markSupported()) {
			stream = new RecyclableBufferedInputStream(stream, byteArrayPool);
		}
		stream.mark(5242880);
		int size = list.size();
		ImageHeaderParser.ImageType type;
		for (int i = 0; i < size; i++) {
			ImageHeaderParser parser = (ImageHeaderParser) list.get(i);
			try {
				type = parser.getType(stream);
			} finally {
				stream.reset();
			}
			if (type != ImageHeaderParser.ImageType.UNKNOWN) {
				return type;
			}
		}
		type = ImageHeaderParser.ImageType.UNKNOWN;
		return type;
	}

	/**
	 * Unlike the stream variants, nothing is marked or buffered, since the buffer's position can
	 * be rewound directly.
	 */
	public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> list, ByteBuffer buffer) throws IOException {
		if (buffer == null) {
			return ImageHeaderParser.ImageType.UNKNOWN;
		}
		int size = list.size();
		ImageHeaderParser.ImageType type;
		for (int i = 0; i < size; i++) {
			ImageHeaderParser parser = list.get(i);
			try {
				type = parser.getType(buffer);
			} finally {
				// The buffer is rewound after every parser, including one that throws, before the
				// next parser reads it.
				ByteBufferUtil.rewind(buffer);
			}
			if (type != ImageHeaderParser.ImageType.UNKNOWN) {
				return type;
			}
		}
		type = ImageHeaderParser.ImageType.UNKNOWN;
		return type;
	}
}

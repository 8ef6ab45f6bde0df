package stickers.app.core;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import extract.ZipPackExtractor;

/**
 * Unpacks a pack archive, given as an open file or a path, into a folder; every file lands
 * directly in it (extract.ZipPackExtractor does the work).
 */
public class ZipExtractor {
    private final FileDescriptor fileDescriptor;
    private final String zipPath;
    private final String destDir;

    public ZipExtractor(FileDescriptor fileDescriptor, String destDir) {
        this.fileDescriptor = fileDescriptor;
        this.zipPath = null;
        this.destDir = destDir;
    }

    public ZipExtractor(String zipPath, String destDir) {
        this.fileDescriptor = null;
        this.zipPath = zipPath;
        this.destDir = destDir;
    }

    public void extract() throws IOException {
        if (fileDescriptor != null) {
            new ZipPackExtractor(fileDescriptor, destDir).extractPack();
            return;
        }
        try (FileInputStream in = new FileInputStream(zipPath)) {
            new ZipPackExtractor(in.getFD(), destDir).extractPack();
        }
    }
}

package sticker.app.common;

import android.view.View;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.pelridex.stickerapp.StickerPack;
import com.pelridex.stickerapp.StickerPackDetailsActivity3;

import d.f.d.m.h.c_2;
import stickers.app.core.PackRepository;
import stickers.app.core.ZipExtractor;

import java.io.File;

/**
 * End of a pack download by URL: as after a download from Storage, the old files of the pack go,
 * the zip is extracted into the pack's folder, contents.json is written with the queried stickers
 * and the stickers show. On an error the progress text says so.
 */
public class DownloadCallback implements OnDownloadListener {
    private final StickerPackDetailsActivity3 activity;
    private final String packId;
    private final File zipFile;

    public DownloadCallback(StickerPackDetailsActivity3 activity, String packId, File zipFile) {
        this.activity = activity;
        this.packId = packId;
        this.zipFile = zipFile;
    }

    @Override
    public void onDownloadComplete() {
        try {
            c_2.g("Downloader", "onDownloadComplete");
            File dir = c_2.Y(activity, packId);
            File[] old = dir.listFiles();
            if (old != null) {
                for (File file : old) {
                    file.delete();
                }
            }
            new ZipExtractor(zipFile.getAbsolutePath(), dir.getAbsolutePath()).extract();
            if (!activity.isFinishing()) {
                StickerPack pack = PackRepository.loadPack(activity, packId);
                pack.getStickers().clear();
                pack.setStickers(activity.stickerPack.getStickers());
                StickerPackDetailsActivity3.writePackJson(activity, pack);
                activity.showPackContents();
            }
        } catch (Exception e) {
            c_2.f("DownloadCallback", e);
            activity.progressText.setVisibility(View.VISIBLE);
            activity.progressText.setText(String.valueOf(e));
        }
    }

    @Override
    public void onError(Error error) {
        c_2.g("Downloader", "onError " + error.getServerErrorMessage());
        activity.progressText.setVisibility(View.VISIBLE);
        activity.progressText.setText(error.isServerError() ? error.getServerErrorMessage() : String.valueOf(error.getConnectionException()));
    }
}

// Stand-in for TXVideoEditer of the Tencent short-video SDK (com.tencent.ugc, LiteAV UGC), which
// no registry serves. Written from the app's caller (app.video2.VideoClipper): cuts the part
// between two times out of a video file. It copies the samples of that part with Android's
// MediaExtractor and MediaMuxer into an MP4, without re-encoding (so the bit rate and quality
// asked for are not applied), on a worker thread, and reports progress and the result to the
// listener. setVideoPath answers -100003 when the file has no track it can read.
package com.tencent.ugc;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class TXVideoEditer {
    private String path;
    private long startMs;
    private long endMs = Long.MAX_VALUE;
    private volatile boolean cancelled;
    private volatile TXVideoGenerateListener listener;

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    public TXVideoEditer(android.content.Context context) {
    }

    public int setVideoPath(String path) {
        MediaExtractor ex = new MediaExtractor();
        try {
            ex.setDataSource(path);
            if (ex.getTrackCount() == 0) {
                return -100003;
            }
            this.path = path;
            return 0;
        } catch (Exception e) {
            return -100003;
        } finally {
            ex.release();
        }
    }

    public void setCutFromTime(long startMs, long endMs) {
        this.startMs = Math.max(0, startMs);
        this.endMs = endMs;
    }

    public void setVideoBitrate(int kbps) {
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        this.listener = listener;
    }

    public void generateVideo(int quality, final String outputPath) {
        cancelled = false;
        new Thread(() -> finish(cut(outputPath)), "TXVideoEditer").start();
    }

    public void cancel() {
        cancelled = true;
    }

    public void release() {
        cancelled = true;
        listener = null;
    }

    private TXVideoEditConstants.TXGenerateResult cut(String outputPath) {
        TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
        if (path == null) {
            result.retCode = -1;
            result.descMsg = "no video";
            return result;
        }
        MediaExtractor ex = new MediaExtractor();
        MediaMuxer mux = null;
        try {
            ex.setDataSource(path);
            mux = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            Map<Integer, Integer> tracks = new HashMap<>();
            int maxSize = 1 << 20;
            for (int i = 0; i < ex.getTrackCount(); i++) {
                MediaFormat f = ex.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    ex.selectTrack(i);
                    tracks.put(i, mux.addTrack(f));
                    if (f.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        maxSize = Math.max(maxSize, f.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            long startUs = startMs * 1000;
            long endUs = endMs == Long.MAX_VALUE ? Long.MAX_VALUE : endMs * 1000;
            ex.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            mux.start();
            ByteBuffer buf = ByteBuffer.allocate(maxSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long first = -1;
            while (!cancelled) {
                int size = ex.readSampleData(buf, 0);
                long t = ex.getSampleTime();
                if (size < 0 || t > endUs) {
                    break;
                }
                if (first < 0) {
                    first = t;
                }
                Integer track = tracks.get(ex.getSampleTrackIndex());
                if (track != null) {
                    info.set(0, size, t - first, ex.getSampleFlags());
                    mux.writeSampleData(track, buf, info);
                }
                if (endUs != Long.MAX_VALUE && endUs > startUs) {
                    progress(Math.min(1f, (t - startUs) / (float) (endUs - startUs)));
                }
                ex.advance();
            }
            mux.stop();
            if (cancelled) {
                new File(outputPath).delete();
                result.retCode = -1;
                result.descMsg = "cancelled";
            } else {
                result.retCode = 0;
                result.descMsg = "ok";
            }
        } catch (Exception e) {
            new File(outputPath).delete();
            result.retCode = -1;
            result.descMsg = String.valueOf(e.getMessage());
        } finally {
            ex.release();
            if (mux != null) {
                try {
                    mux.release();
                } catch (Exception ignored) {
                }
            }
        }
        return result;
    }

    private void progress(float p) {
        TXVideoGenerateListener l = listener;
        if (l != null) {
            l.onGenerateProgress(p);
        }
    }

    private void finish(TXVideoEditConstants.TXGenerateResult r) {
        TXVideoGenerateListener l = listener;
        if (l != null) {
            l.onGenerateComplete(r);
        }
    }
}

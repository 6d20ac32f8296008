/*
 * Cuts the startMs to endMs span of a video into outputPath with the TXVideoEditer SDK and reports
 * to a ClipListener. extractClip checks the source, caps the bitrate and starts asynchronous
 * generation, after which the SDK listener forwards progress and the result. The editor is held in
 * a field so cancel can stop it, and reset releases it afterwards.
 */
package app.video2;

import android.content.Context;

import app.media2.ClipExporter;

import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;

public class VideoClipper implements ClipExporter {

  public TXVideoEditer editor;
  public TXVideoEditer.TXVideoGenerateListener generateListener;

  @Override public void extractClip(Context context, String fpath, final String outputPath, final long startMs,
      final long endMs, final ClipListener listener) {
    // A null listener is rejected before any work starts, since every outcome is reported through
    // it.
    if (listener == null) {
      throw new IllegalArgumentException("video edit listener is null");
    }
    try {
      listener.onStart();
      editor = new TXVideoEditer(context);
      int result = editor.setVideoPath(fpath);
      // -100003：视频格式不支持
      if (result != 0 && result == -100003) {
        listener.onComplete("不支持的视频格式");
        return;
      }
      TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance().getVideoFileInfo(fpath);
      if (info == null) {
        listener.onComplete("暂不支持Android 4.3以下的系统");
        return;
      }
      generateListener = new TXVideoEditer.TXVideoGenerateListener() {
        @Override public void onGenerateProgress(float progress) {
          // Progress arrives as a fraction and is passed on as a whole percent, e.g. 0.425 becomes
          // 42.
          listener.onError((int) (progress * 100));
        }

        @Override public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
          if (result.retCode == 0) {
            listener.onProgress(outputPath, startMs, endMs);
          } else {
            listener.onComplete(result.descMsg);
          }
          reset();
        }
      };
      editor.setCutFromTime(startMs, endMs);
      int bitrate = calculateBitrate(info);
      editor.setVideoBitrate(bitrate);
      // The listener must be registered before generation starts, or early callbacks would be
      // missed.
      editor.setVideoGenerateListener(generateListener);
      // 2：输出视频的压缩档位
      editor.generateVideo(2, outputPath);
    } catch (Exception e) {
      e.printStackTrace();
      listener.onComplete("视频编辑失败");
      reset();
    }
  }

  @Override public void cancel() {
    if (editor != null) {
      editor.cancel();
    }
    reset();
  }

  /**
   * 清除回调并释放编辑器
   */
  private void reset() {
    generateListener = null;
    if (editor != null) {
      // Detaching the listener before release keeps late SDK callbacks from reaching this object.
      editor.setVideoGenerateListener(null);
      editor.release();
      editor = null;
    }
  }

  /**
   * 将码率限制在 0~1500 之间
   */
  private int calculateBitrate(final TXVideoEditConstants.TXVideoInfo info) {
    final int MIN_VIDEO_BITRATE = 0;
    final int MAX_VIDEO_BITRATE = 1500;

    // For example, a source bitrate of 2400 becomes 1500 and a negative value becomes 0, in
    // whatever units the SDK reports.
    int videoBitrate = info.bitrate;
    videoBitrate = Math.max(MIN_VIDEO_BITRATE, videoBitrate);
    videoBitrate = Math.min(MAX_VIDEO_BITRATE, videoBitrate);

    return videoBitrate;
  }
}

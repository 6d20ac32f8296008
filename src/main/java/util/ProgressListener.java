package util;

/** Told when a background job (the offline data download) reaches a step; what is its code. */
public interface ProgressListener {

    void onProgress(int what, Object obj);
}

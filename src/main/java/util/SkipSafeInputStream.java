/*
 * Wraps a stream so that skip keeps calling the inner skip until n bytes are passed or a call
 * skips nothing.
 */
package util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * skip 时循环调用底层流，直到跳过所需字节数或无法继续跳过为止
 */
public class SkipSafeInputStream extends FilterInputStream {

    public SkipSafeInputStream(InputStream in) {
        super(in);
    }

    @Override
    public long skip(long n) throws IOException {
        long totalSkipped = 0;
        while (totalSkipped < n) {
            long skipped = in.skip(n - totalSkipped);
            // A zero from the inner skip ends the loop, so at end of stream fewer than n is
            // returned. For n of 0 or less the loop never runs and 0 is returned.
            if (skipped == 0) {
                break; // 无法继续跳过
            }
            totalSkipped += skipped;
        }
        return totalSkipped;
    }

}

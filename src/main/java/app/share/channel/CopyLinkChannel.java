/*
 * Share channel "8" that copies the share entity's link to the clipboard, shows a copied toast and
 * dismisses the share dialog.
 */
package app.share.channel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.quarinex.kwmoduleshare.R;

import app.share2.ShareChannel;
import app.share2.ShareDialogListener;
import app.common2.ImageFileUtils;
import share.ShareBuilder.ShareTypeResolver;
import share.model.ShareConfig;

public class CopyLinkChannel implements ShareChannel {
    public ShareTypeResolver shareConfig;

    public CopyLinkChannel(ShareTypeResolver shareConfig) {
        this.shareConfig = shareConfig;
    }

    @Override
    public int getIcon() {
        // Resolver ids above zero override the copy-link icon; getTitle falls back the same way.
        int resId = shareConfig != null ? shareConfig.getFirstId("8") : 0;
        return resId > 0 ? resId : R.drawable.share_icon_copyurl;
    }

    @Override
    public int getTitle() {
        int resId = shareConfig != null ? shareConfig.getSecondId("8") : 0;
        return resId > 0 ? resId : R.string.share_share_copy_url;
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }

    @Override
    public String getChannel() {
        return "8";
    }

    @Override
    public boolean share(Fragment fragment, ShareConfig config, String shareId, ShareDialogListener dialogListener) {
        final Context context = fragment.getContext();
        // When the fragment is detached, has no context, or the link is null or empty, nothing is
        // copied, no toast shows and the dialog stays open, though true is still returned.
        if (!fragment.isAdded() || context == null) {
            return true;
        }
        String link = config.getShareEntity().getLink();
        if (TextUtils.isEmpty(link)) {
            return true;
        }
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            // The link serves as both the clip label and its text.
            clipboardManager.setPrimaryClip(ClipData.newPlainText(link, link));
        }
        // The success toast shows even when no clipboard service was returned.
        ImageFileUtils.showToastRes(context, R.string.share_copy_success);
        dialogListener.onDismiss2();
        return true;
    }
}

/*
 * Lifecycle wiring that gives each eligible activity a ShareFeedbackView, cached under a fixed
 * key, and registers no fragment callbacks.
 */
package lifecycle;

import androidx.fragment.app.FragmentManager;

import com.quarinex.component.base.KidBaseActivity;

import app.share3.LifecycleListener;
import app.share3.ShareFeedbackView;

import java.util.List;

public class ScreenshotLifecycle extends DelegateCallbacks {
    /**
     * The field is static but not final, so reassigning it changes the key used by later lookups.
     */
    public static String DELEGATE_KEY = "kw_activity_screenshot_delegate";

    @Override
    public String getDelegateKey() {
        return DELEGATE_KEY;
    }

    @Override
    public LifecycleListener createDelegate(KidBaseActivity activity) {
        return new ShareFeedbackView(activity);
    }

    @Override
    public List<FragmentManager.FragmentLifecycleCallbacks> createFragmentCallbacks() {
        return null;
    }
}

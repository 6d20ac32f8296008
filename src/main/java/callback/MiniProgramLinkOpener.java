package callback;

import com.daldenia.onlineops.model.OnlineOpsRecActivityModel;
import com.daldenia.onlineops.ui.view.OnlineOpsRecommendActivityLayout;
import com.quarinex.router.Router;

/**
 * Opens a recommended activity's mini-program link once the user has agreed to leave for it.
 */
public class MiniProgramLinkOpener implements Runnable {

    public final OnlineOpsRecommendActivityLayout.RecommendPagerAdapter adapter;
    public final OnlineOpsRecActivityModel.RecActivityBean data;

    public MiniProgramLinkOpener(OnlineOpsRecommendActivityLayout.RecommendPagerAdapter adapter, OnlineOpsRecActivityModel.RecActivityBean data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void run() {
        Router.getInstance().build(data.getLink()).navigation(null);
    }
}

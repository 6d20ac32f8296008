/*
 * A selectable timer option for seckill that changes no request data. execute only hands its title
 * and duration to the presenter's view through showTimeLimit.
 */
package app.marketing;

import com.quarinex.decoration.marketing.presenter.SecKillPresenter;

/**
 * 秒杀的定时选项
 */
public class SecKillItem extends SelectableItem {

    public SecKillPresenter presenter;
    public long duration;
    public String title;

    public SecKillItem(SecKillPresenter presenter, long duration, String title) {
        this.presenter = presenter;
        this.duration = duration;
        this.title = title;
    }

    @Override
    public void execute() {
        presenter.getView().showTimeLimit(title, duration);
    }

    @Override
    public String getTitle() {
        return title;
    }

}

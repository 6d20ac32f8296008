/*
 * Shows an optional title above a four-column icon grid, with margins that depend on the model's
 * decorate mode. setData checks for a MiniCmsModel31031 with data, sets this view's and the inner
 * root's margins, shows or hides the title, then converts the item list into a Cms4Model20013 for
 * the embedded Cms4ViewVertical20013. The stored listener goes to that grid on every setData, so
 * it should be set first.
 */
package com.quarinex.module_cms_miniapp.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import ui.adapter.DataChangeListener;

import app.common2.DisplayUtil;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.module_cms_miniapp.R;
import com.quarinex.module_cms_miniapp.model.MiniCmsModel31031;
import com.quarinex.template.model.Cms4Model20013;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.style.ContainerStyleEntity;
import com.quarinex.template.model.style.ItemStyleEntity;
import com.quarinex.template.view.Cms4ViewVertical20013;
import com.quarinex.template.view.CmsView;
import com.quarinex.template.view.CmsViewListener;

import java.util.ArrayList;
import java.util.List;

import app.module.meta.ComponentModule;

/**
 * Description: 标题+四宫格模版
 */
@ComponentModule(moduleId = "31031")
public class MiniCmsView31031 extends LinearLayout implements CmsView {

    /**
     * 根视图
     */
    public LinearLayout llRoot;

    /**
     * Holds what inflate returns, which is this view itself because it is the root the layout is
     * attached to.
     */
    public View view;

    public CmsViewListener cmsViewListener;

    /**
     * 标题
     */
    public TypeFaceTextView tvTitle;

    /**
     * 列表数据
     */
    public Cms4ViewVertical20013 llList;

    public MiniCmsView31031(Context context) {
        this(context, null);
    }

    public MiniCmsView31031(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniCmsView31031(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private void initView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.mini_cms_mine_view_31031, this);
        llRoot = view.findViewById(R.id.ll_root_view);
        tvTitle = view.findViewById(R.id.tv_title);
        llList = view.findViewById(R.id.items);
    }

    @Override
    public void setCmsViewListener(CmsViewListener cmsViewListener) {
        this.cmsViewListener = cmsViewListener;
    }

    @Override
    public void setData(CmsModel cmsModel, DataChangeListener dataChangeListener) {
        // A null model, another model type or missing data returns before any margin, title or
        // list change, leaving the previous content.
        if (cmsModel == null) {
            return;
        }
        if (!(cmsModel instanceof MiniCmsModel31031)) {
            return;
        }
        MiniCmsModel31031 model = (MiniCmsModel31031) cmsModel;
        MiniCmsModel31031.Data data = model.getData();
        if (data == null) {
            return;
        }

        boolean isDecorateMode = model.isDecorateMode();

        MiniCmsModel31031.Data.Info info = data.getInfo();
        List<MiniCmsModel31031.Data.Item> list = data.getList();
        // Decorate mode zeroes the side margins of the inner root and the margins that the other
        // branch puts on this view. Otherwise this view gets a 10dp top margin and 12dp side
        // margins.
        if (isDecorateMode) {
            // Only the inner root's side margins are cleared; its top margin is untouched.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llRoot
                    .getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            llRoot.setLayoutParams(layoutParams);
            // Own params are null until a parent or caller sets them, and this branch skips them
            // then.
            if (getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams ownParams = (MarginLayoutParams) getLayoutParams();
                ownParams.topMargin = 0;
                ownParams.leftMargin = 0;
                ownParams.rightMargin = 0;
                setLayoutParams(ownParams);
            }
        } else {
            // Existing params must be MarginLayoutParams for this cast; null params are replaced
            // with full-width, wrap-height margin params.
            ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                        .LayoutParams.WRAP_CONTENT);
            }
            layoutParams.topMargin = DisplayUtil.dpToPx(getContext(), 10);
            layoutParams.leftMargin = DisplayUtil.dpToPx(getContext(), 12);
            layoutParams.rightMargin = DisplayUtil.dpToPx(getContext(), 12);
            setLayoutParams(layoutParams);
        }


        // Hides the title when info is missing or its title is null or empty.
        if (info == null || TextUtils.isEmpty(info.getTitle())) {
            tvTitle.setVisibility(GONE);
        } else {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(info.getTitle());
        }

        // An empty list still shows the grid and converts to a model with no entries; only null
        // hides it.
        if (list == null) {
            llList.setVisibility(GONE);
        } else {
            llList.setVisibility(VISIBLE);
            // Forwarded before setData so the grid holds the current listener when it gets the new
            // data.
            llList.setCmsViewListener(cmsViewListener);
            // No DataChangeListener is passed on to the grid.
            llList.setData(convertObject(list), null);
        }


    }

    /**
     * Builds a new Cms4Model20013 on each call, so no objects from an earlier conversion are
     * reused.
     */
    private CmsModel convertObject(List<MiniCmsModel31031.Data.Item> itemList) {

        //data entity
        Cms4Model20013 cmsModel20013 = new Cms4Model20013();
        Cms4Model20013.DataEntity data = new Cms4Model20013.DataEntity();
        cmsModel20013.setData(data);
        ArrayList<Cms4Model20013.DataEntity.ImageEntity> imageEntities = new ArrayList<>();

        data.setList(imageEntities);

        // style entity
        Cms4Model20013.StyleEntity style = new Cms4Model20013.StyleEntity();
        ContainerStyleEntity container = new ContainerStyleEntity();
        // Four columns per row; the style sizes below are fixed and do not come from the source
        // model.
        container.setColumn(4);
        style.setContainer(container);


        Cms4Model20013.StyleEntity.TitleEntity title = new Cms4Model20013.StyleEntity.TitleEntity();
        title.setFontSize(24);
        title.setPaddingTop(20);
        style.setTitle(title);

        ItemStyleEntity item =  new ItemStyleEntity();
        item.setPaddingTop(20);
        item.setPaddingBottom(20);
        style.setItem(item);

        Cms4Model20013.StyleEntity.IconEntity iconEntity = new Cms4Model20013.StyleEntity.IconEntity();
        iconEntity.setHeight(40);
        style.setIcon(iconEntity);

        cmsModel20013.setStyle(style);

        // Each item copies only its title and icon, in list order; elements must be non-null,
        // since a null one throws NullPointerException at getTitle.
        for (MiniCmsModel31031.Data.Item e : itemList) {
            Cms4Model20013.DataEntity.ImageEntity entity = new Cms4Model20013.DataEntity.ImageEntity();
            entity.setTitle(e.getTitle());
            entity.setIcon(e.getIcon());
            imageEntities.add(entity);
        }
        return cmsModel20013;
    }
}

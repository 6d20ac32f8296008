/*
 * Shows the page's CMS modules in a RecyclerView, each row wrapping the module's real view with a
 * title, an enable switch and an edit button. Subclasses supply the list and root views,
 * onViewCreated attaches the EditAdapter, and setCmsData feeds it. The adapter's spKey is shared
 * by the switch handler and the editor launch. The switch handler rewrites the page JSON stored
 * under that key and sets isChange; the editor launch passes the key on, so the editor works on
 * the same stored page. Module views report float-view clicks to this fragment as their listener.
 */
package com.quarinex.decoration.theme.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.presenter.DecorationEditPresenter;
import com.quarinex.decoration.theme.model.CMSPackingModel;
import com.quarinex.router.Router;
import com.quarinex.template.CmsViewFactoryImpl2;
import com.quarinex.template.model.CmsBaseModel;
import com.quarinex.template.view.CmsView;
import com.quarinex.template.view.CmsViewFake;
import com.quarinex.template.core.floating.CmsFloatViewClickListener;

import app.common3.PreferenceHelper;
import app.log.AppLog;

import decoration.DecorationLogicRegistry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Base of the CMS page editor: lists the page's modules, each drawn by its CMS view under a bar
 * with its title, an on/off switch (written into the page JSON kept under the adapter's key) and
 * an edit button that opens the module's editor (or its marketing menu) on that key.
 */
public abstract class DecorationEditBaseFragment<V extends BSBaseView, P extends BSBasePresenter<V>> extends BSBaseFragment<V, P>
        implements CmsFloatViewClickListener {

    /**
     * Created in onViewCreated; a setCmsData call before then would fail on null.
     */
    public EditAdapter adapter;

    public abstract RecyclerView getRecyclerView();

    public abstract ViewGroup getRootView();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new EditAdapter();
        getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        getRecyclerView().setAdapter(adapter);
    }

    public EditAdapter getAdapter() {
        return adapter;
    }

    public void setCmsData(List<CMSPackingModel> models) {
        adapter.setData(models);
    }

    public class EditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<CMSPackingModel> data = new ArrayList<>();
        /**
         * Must be set before a switch is toggled or an edit is opened, because both use the stored
         * page under this key.
         */
        public String spKey;
        /**
         * Set to true when a switch write is stored; only setIsChange resets it.
         */
        public boolean isChange;
        public boolean refreshFloatButton = true;

        public void setData(List<CMSPackingModel> data) {
            // The list itself is kept; null is allowed and shows no rows.
            this.data = data;
            notifyDataSetChanged();
        }

        public void setSpKey(String spKey) {
            this.spKey = spKey;
        }

        public void setRefreshFloatButton(boolean refreshFloatButton) {
            this.refreshFloatButton = refreshFloatButton;
        }

        public boolean getIsChange() {
            return isChange;
        }

        public void setIsChange(boolean isChange) {
            this.isChange = isChange;
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The module's view type is also the row type, so a recycled row holds a module view
            // made for the same type.
            return data.get(position).getCmsData().getViewType();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(mContext).inflate(R.layout.decoration_cms_edit_item, parent, false);
            // When the factory has no view for this type, a CmsViewFake fills the slot so it is
            // never left empty.
            View moduleView = CmsViewFactoryImpl2.createRealView(mContext, viewType, "");
            ((FrameLayout) row.findViewById(R.id.fl_module)).addView(moduleView == null ? new CmsViewFake(mContext) : moduleView);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CMSPackingModel model = data.get(position);
            int moduleId = model.getCmsData().getModuleId();
            ((TextView) holder.itemView.findViewById(R.id.tv_module_title)).setText(DecorationLogicRegistry.getTitle(moduleId));
            // Child 0 is the module view added in onCreateViewHolder; only a CmsView receives the
            // listener and the model's data.
            View moduleView = ((FrameLayout) holder.itemView.findViewById(R.id.fl_module)).getChildAt(0);
            if (moduleView instanceof CmsView) {
                ((CmsView) moduleView).setCmsViewListener(DecorationEditBaseFragment.this);
                ((CmsView) moduleView).setData(model.getCmsData(), null);
            }
            Switch enableSwitch = holder.itemView.findViewById(R.id.sw_module_enable);
            // The old listener is removed before setChecked; otherwise binding a recycled row
            // would fire the previous model's listener and store its switch with this model's
            // state.
            enableSwitch.setOnCheckedChangeListener(null);
            enableSwitch.setChecked(model.isEnable());
            // The switch is hidden for modules that cannot be switched, but its checked state is
            // still set.
            enableSwitch.setVisibility(model.isSwitchable() ? View.VISIBLE : View.GONE);
            enableSwitch.setOnCheckedChangeListener((button, checked) -> {
                // The model is updated first, so a rebind shows the new state.
                model.setEnable(checked);
                saveEnable(model, checked);
            });
            ImageView editButton = holder.itemView.findViewById(R.id.iv_edit);
            // Shown when the module is editable itself or has a marketing editor.
            editButton.setVisibility(model.isEdit() || DecorationLogicRegistry.hasMarketingLogic(moduleId) ? View.VISIBLE : View.GONE);
            editButton.setOnClickListener(v -> openEditor(model));
        }

        /**
         * Writes the module's switch into data.setting._enable of the stored page.
         */
        public void saveEnable(CMSPackingModel model, boolean enable) {
            try {
                // The page is reread from storage on each toggle, so earlier writes by other rows
                // or by the editor are kept.
                JSONObject page = new JSONObject(PreferenceHelper.getString(spKey));
                JSONObject module = DecorationEditPresenter.findModule(page, ((CmsBaseModel) model.getCmsData()).get_id());
                JSONObject content = module.optJSONObject("data");
                JSONObject setting = content == null ? null : content.optJSONObject("setting");
                // A missing setting object is created; when data itself is missing, nothing is
                // written and isChange stays as it was. For example, {"data":{}} becomes
                // {"data":{"setting":{"_enable":false}}} after switching off.
                if (setting == null && content != null) {
                    setting = new JSONObject();
                    content.put("setting", setting);
                }
                if (setting != null) {
                    setting.put("_enable", enable);
                    // The whole page JSON is written back under the same key.
                    PreferenceHelper.putString(spKey, page.toString());
                    isChange = true;
                }
            } catch (Exception e) {
                // Any failure, including stored text that is not valid JSON, is only logged.
                AppLog.error("error", e);
            }
        }

        public void openEditor(CMSPackingModel model) {
            int moduleId = model.getCmsData().getModuleId();
            Bundle bundle = new Bundle();
            // The editor gets the module id, the module's _id within the page and the preference
            // key, so it can find that module in the same stored page.
            bundle.putString("decoration_edit_module_id", String.valueOf(moduleId));
            bundle.putString("decoration_edit_module_item_id", ((CmsBaseModel) model.getCmsData()).get_id());
            bundle.putString("decoration_edit_logic_data_key", spKey);
            // A non-empty marketing edit page wins; otherwise the module's normal edit page opens.
            String page = DecorationLogicRegistry.getMarketingEditPage(moduleId);
            Router.getInstance().build(TextUtils.isEmpty(page) ? DecorationLogicRegistry.getEditPage(moduleId) : page)
                    .with(bundle).navigation(mContext);
        }
    }
}
